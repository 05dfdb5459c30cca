/*
 * A video player that renders into a Flutter SurfaceProducer and re-attaches the ExoPlayer output
 * when the producer recycles its surface. Construction is delegated to the base player. The event
 * listener it builds passes on whether the producer handles crop and rotation. onSurfaceCleanup
 * clears the video surface and sets surfaceDetached; the next onSurfaceAvailable then takes a
 * fresh surface from the producer and gives it to the player.
 */
package app.videoplayer;

import playercore.BaseVideoPlayer;
import playercore.PlayerContext;
import playercore.PlayerOptions;

import android.view.Surface;

import androidx.media3.common.MediaItem;
import androidx.media3.exoplayer.ExoPlayer;

import playerview.ViewHolder;

import io.flutter.plugins.videoplayer.ExoPlayerEventListener;
import io.flutter.plugins.videoplayer.texture.TextureExoPlayerEventListener;
import io.flutter.view.TextureRegistry;

public final class SurfaceVideoPlayer extends BaseVideoPlayer
    implements TextureRegistry.SurfaceProducer.Callback {

  public SurfaceVideoPlayer(
      PlayerContext playerContext,
      MediaItem mediaItem,
      PlayerOptions options,
      TextureRegistry.SurfaceProducer surfaceProducer,
      ViewHolder viewHolder) {
    super(playerContext, mediaItem, options, surfaceProducer, viewHolder);
  }

  @Override
  public final ExoPlayerEventListener createEventListener(
      ExoPlayer exoPlayer,
      TextureRegistry.SurfaceProducer surfaceProducer) {
    // A null producer fails fast here with a clear message, instead of failing later at
    // handlesCropAndRotation.
    if (surfaceProducer == null) {
      throw new IllegalArgumentException(
          "surfaceProducer cannot be null to create an ExoPlayerEventListener for TextureVideoPlayer.");
    }
    return new TextureExoPlayerEventListener(
        exoPlayer, playerContext, surfaceProducer.handlesCropAndRotation());
  }

  @Override
  public final void dispose() {
    super.dispose();
    // The producer is released only after super.dispose() has run.
    surfaceProducer.release();
  }

  // Set when the surface was cleaned up, so the next available surface is re-attached to the player.
  public boolean surfaceDetached;

  @Override
  public final void onSurfaceAvailable() {
    // This acts only after a cleanup has happened; the flag is cleared once the new surface is
    // set, so repeated availability callbacks do nothing.
    if (surfaceDetached) {
      Surface surface = surfaceProducer.getSurface();
      exoPlayer.setVideoSurface(surface);
      surfaceDetached = false;
    }
  }

  @Override
  public final void onSurfaceCleanup() {
    exoPlayer.setVideoSurface(null);
    surfaceDetached = true;
  }
}
