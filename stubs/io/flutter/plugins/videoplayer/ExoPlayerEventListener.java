// Stand-in for the video_player plugin's ExoPlayerEventListener: the plugin is not served by any
// registry here. It reports the player's state changes to the PlayerContext.
package io.flutter.plugins.videoplayer;

import androidx.media3.common.Player;

import playercore.PlayerContext;

public abstract class ExoPlayerEventListener implements Player.Listener {
    private final PlayerContext playerContext;

    protected ExoPlayerEventListener(PlayerContext playerContext) {
        this.playerContext = playerContext;
    }

    /**
     * Player errors go unreported, unlike in the plugin.
     */
    @Override
    public void onPlaybackStateChanged(int playbackState) {
        playerContext.onPlaybackStateChanged(playbackState);
    }
}
