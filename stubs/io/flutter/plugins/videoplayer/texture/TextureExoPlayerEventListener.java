// Stand-in for the video_player plugin's TextureExoPlayerEventListener: the plugin is not served by
// any registry here. The listener for a player drawing into a texture's surface.
package io.flutter.plugins.videoplayer.texture;

import androidx.media3.exoplayer.ExoPlayer;

import io.flutter.plugins.videoplayer.ExoPlayerEventListener;

import playercore.PlayerContext;

public final class TextureExoPlayerEventListener extends ExoPlayerEventListener {
    // No video size or rotation is reported here, so the player and whether the producer handles
    // crop and rotation change nothing.
    public TextureExoPlayerEventListener(ExoPlayer exoPlayer, PlayerContext playerContext,
            boolean handlesCropAndRotation) {
        super(playerContext);
    }
}
