package playercore;

import static org.junit.Assert.*;

import androidx.media3.common.Player;

import app.bridge.EventSinkWrapper;
import app.bridge.PlaybackState;
import app.bridge.PlaybackStateChangeEvent;

import io.flutter.plugin.common.EventChannel;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class PlayerContextTest {
    private static PlaybackStateChangeEvent event(PlaybackState state) {
        return new PlaybackStateChangeEvent(state);
    }

    @Test
    public void eventsWaitForASinkThenUpdateSendsThemInOrder() {
        List<Object> sent = new ArrayList<>();
        PlayerContext context = new PlayerContext();
        // With no sink yet, these events are held, not dropped.
        context.onPlaybackStateChanged(Player.STATE_BUFFERING);
        context.onPlaybackStateChanged(Player.STATE_READY);
        context.eventSinkHolder.setSink(new EventSinkWrapper(new EventChannel.EventSink() {
            public void success(Object event) {
                sent.add(event);
            }

            public void error(String code, String message, Object details) {
            }

            public void endOfStream() {
            }
        }));
        // Setting the sink alone sends nothing; update() flushes the held events in order.
        assertTrue(sent.isEmpty());
        context.eventSinkHolder.update();
        // A second update must not send them again.
        context.eventSinkHolder.update();
        assertEquals(List.of(event(PlaybackState.BUFFERING), event(PlaybackState.READY)), sent);
        // Once the sink has been flushed, later events go out at once.
        context.onPlaybackStateChanged(Player.STATE_ENDED);
        context.onPlaybackStateChanged(Player.STATE_IDLE);
        assertEquals(List.of(event(PlaybackState.BUFFERING), event(PlaybackState.READY),
                event(PlaybackState.ENDED), event(PlaybackState.IDLE)), sent);
    }
}
