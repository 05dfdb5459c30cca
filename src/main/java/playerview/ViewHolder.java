package playerview;

import androidx.media3.exoplayer.ExoPlayer;

// Hands out the player that a video player plays through; its caller supplies it.
public interface ViewHolder {
    /**
     * BaseVideoPlayer calls this once, in its constructor.
     */
    ExoPlayer get();
}
