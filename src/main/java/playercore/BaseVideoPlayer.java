package playercore;

import androidx.media3.common.MediaItem;
import androidx.media3.exoplayer.ExoPlayer;

import io.flutter.plugins.videoplayer.ExoPlayerEventListener;
import io.flutter.view.TextureRegistry;

import playerview.ViewHolder;

public abstract class BaseVideoPlayer {
    protected final PlayerContext playerContext;
    protected final TextureRegistry.SurfaceProducer surfaceProducer;
    protected final ExoPlayer exoPlayer;

    /**
     * The player comes from viewHolder; this constructor only configures and prepares it.
     */
    protected BaseVideoPlayer(PlayerContext playerContext, MediaItem mediaItem, PlayerOptions options,
            TextureRegistry.SurfaceProducer surfaceProducer, ViewHolder viewHolder) {
        this.playerContext = playerContext;
        this.surfaceProducer = surfaceProducer;
        exoPlayer = viewHolder.get();
        exoPlayer.setMediaItem(mediaItem);
        // The listener is added before prepare() so it hears the player become ready.
        exoPlayer.addListener(createEventListener(exoPlayer, surfaceProducer));
        // With no surface producer, no video surface is set, but the player is still prepared.
        if (surfaceProducer != null) {
            exoPlayer.setVideoSurface(surfaceProducer.getSurface());
            // A subclass that implements Callback registers itself for surface events.
            if (this instanceof TextureRegistry.SurfaceProducer.Callback) {
                surfaceProducer.setCallback((TextureRegistry.SurfaceProducer.Callback) this);
            }
        }
        exoPlayer.prepare();
    }

    /**
     * Called from the base constructor before subclass fields are set, so implementations must not
     * rely on them.
     */
    protected abstract ExoPlayerEventListener createEventListener(ExoPlayer exoPlayer,
            TextureRegistry.SurfaceProducer surfaceProducer);

    public void dispose() {
        // Releases the player handed out by viewHolder; it cannot be used afterwards.
        exoPlayer.release();
    }
}
