package playercore;

import androidx.media3.common.Player;

import app.bridge.PlaybackState;
import app.bridge.PlaybackStateChangeEvent;

// A player's callbacks and the sink its events go out through.
public final class PlayerContext {
    public final EventSinkHolder eventSinkHolder = new EventSinkHolder();

    public void onPlaybackStateChanged(int playbackState) {
        // An unknown state throws before anything is queued or sent.
        PlaybackState state = switch (playbackState) {
            case Player.STATE_IDLE -> PlaybackState.IDLE;
            case Player.STATE_BUFFERING -> PlaybackState.BUFFERING;
            case Player.STATE_READY -> PlaybackState.READY;
            case Player.STATE_ENDED -> PlaybackState.ENDED;
            default -> throw new IllegalArgumentException("Unknown playback state " + playbackState);
        };
        // Waits in the holder if no sink is set yet.
        eventSinkHolder.send(new PlaybackStateChangeEvent(state));
    }
}
