package app.bridge;

import static org.junit.Assert.*;

import android.view.Surface;

import androidx.media3.common.MediaItem;
import androidx.media3.exoplayer.ExoPlayer;

import app.videoplayer.SurfaceVideoPlayer;

import com.dream.sunshine.DartCalls;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.EventChannel;
import io.flutter.view.TextureRegistry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import playercore.PlayerContext;
import playercore.PlayerOptions;

@RunWith(RobolectricTestRunner.class)
public class EventStreamHandlerTest {
    /**
     * Replies to Dart on this channel are recorded in received as [channel, method, arguments].
     */
    private static final String CHANNEL = "video_player/events";
    private final DartExecutor dart = new DartExecutor();
    private final PlayerContext context = new PlayerContext();
    private final List<List<Object>> received = new ArrayList<>();

    private void dartCalls(String method) {
        // The stream handler answers listen and cancel with a null success.
        assertNull(DartCalls.call(dart, CHANNEL, method, null));
    }

    // A new player becomes ready as it is built.
    private void newReadyPlayer() {
        // The producer hands out no surface, yet the player still reaches READY.
        new SurfaceVideoPlayer(context, MediaItem.fromUri("file:///video.mp4"), new PlayerOptions(),
                new TextureRegistry.SurfaceProducer() {
                    public long id() {
                        return 1;
                    }

                    public Surface getSurface() {
                        return null;
                    }

                    public void setCallback(Callback callback) {
                    }

                    public boolean handlesCropAndRotation() {
                        return false;
                    }

                    public void release() {
                    }
                }, ExoPlayer::new);
    }

    private void assertReadyEvents(int count) {
        List<Object> ready = List.of(CHANNEL, "success", new PlaybackStateChangeEvent(PlaybackState.READY));
        assertEquals(Collections.nCopies(count, ready), received);
    }

    @Test
    public void stateChangesReachDartWhileItListens() {
        dart.setDartReceiver((channel, call, reply) -> received.add(List.of(channel, call.method, call.arguments)));
        new EventChannel(dart, CHANNEL).setStreamHandler(new EventStreamHandler(context));
        newReadyPlayer();
        // A player that becomes ready while nothing listens sends nothing.
        assertReadyEvents(0);
        dartCalls("listen");
        // Each listen delivers one READY event at once, even for a player that was ready before
        // it.
        assertReadyEvents(1);
        newReadyPlayer();
        assertReadyEvents(2);
        dartCalls("cancel");
        newReadyPlayer();
        // After cancel, newly ready players send nothing.
        assertReadyEvents(2);
        dartCalls("listen");
        assertReadyEvents(3);
    }

    @Test
    public void stateEventsEqualByState() {
        // Events compare by state alone. Equal states give equal objects and hash codes. Another
        // event type or null is never equal.
        PlaybackStateChangeEvent ready = new PlaybackStateChangeEvent(PlaybackState.READY);
        PlaybackStateChangeEvent alsoReady = new PlaybackStateChangeEvent(PlaybackState.READY);
        assertEquals(ready, alsoReady);
        assertEquals(ready.hashCode(), alsoReady.hashCode());
        assertNotEquals(ready, new PlaybackStateChangeEvent(PlaybackState.ENDED));
        assertNotEquals(ready, new PlaybackEvent() {
        });
        assertNotEquals(ready, null);
        assertEquals("PlaybackStateChangeEvent(state=READY)", ready.toString());
    }
}
