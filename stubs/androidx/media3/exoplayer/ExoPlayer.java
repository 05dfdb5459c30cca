// Stand-in for media3's ExoPlayer: media3 is a stand-in whole (no published build has the members
// this project calls). A player that holds its item, surface, listeners and state and tells its
// listeners when the state changes; it decodes and renders nothing.
package androidx.media3.exoplayer;

import android.view.Surface;

import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;

import java.util.ArrayList;
import java.util.List;

public class ExoPlayer implements Player {
    private final List<Player.Listener> listeners = new ArrayList<>();
    private MediaItem mediaItem;
    private Surface videoSurface;
    private int playbackState = STATE_IDLE;
    private boolean playWhenReady;
    private boolean playing;
    private boolean released;

    public void setMediaItem(MediaItem mediaItem) {
        this.mediaItem = mediaItem;
    }

    public MediaItem getCurrentMediaItem() {
        return mediaItem;
    }

    // With an item set, the player is ready at once: there is nothing to buffer.
    public void prepare() {
        // Goes straight to READY; ExoPlayer first enters BUFFERING and reaches READY only once
        // media has loaded.
        if (mediaItem != null && playbackState == STATE_IDLE) {
            playbackState = STATE_READY;
            for (Player.Listener listener : new ArrayList<>(listeners)) {
                listener.onPlaybackStateChanged(playbackState);
            }
            updatePlaying();
        }
    }

    public void play() {
        playWhenReady = true;
        updatePlaying();
    }

    public void pause() {
        playWhenReady = false;
        updatePlaying();
    }

    public boolean isPlaying() {
        return playing;
    }

    public int getPlaybackState() {
        return playbackState;
    }

    public void addListener(Player.Listener listener) {
        listeners.add(listener);
    }

    public void removeListener(Player.Listener listener) {
        listeners.remove(listener);
    }

    // Null detaches the video output.
    public void setVideoSurface(Surface surface) {
        videoSurface = surface;
    }

    // Stand-in only: where the video would go.
    public Surface getVideoSurface() {
        return videoSurface;
    }

    public void release() {
        listeners.clear();
        playbackState = STATE_IDLE;
        playWhenReady = false;
        playing = false;
        released = true;
    }

    // Stand-in only.
    public boolean isReleased() {
        return released;
    }

    private void updatePlaying() {
        boolean now = playWhenReady && playbackState == STATE_READY;
        if (now != playing) {
            playing = now;
            for (Player.Listener listener : new ArrayList<>(listeners)) {
                listener.onIsPlayingChanged(now);
            }
        }
    }
}
