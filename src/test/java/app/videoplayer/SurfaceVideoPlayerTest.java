package app.videoplayer;

import static org.junit.Assert.*;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;

import io.flutter.view.TextureRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import playercore.PlayerContext;
import playercore.PlayerOptions;

@RunWith(RobolectricTestRunner.class)
public class SurfaceVideoPlayerTest {
    private final MediaItem item = MediaItem.fromUri("file:///video.mp4");
    private final ExoPlayer player = new ExoPlayer();
    /**
     * Not final, so a test can change which surface the producer hands out.
     */
    private Surface surface = new Surface(new SurfaceTexture(0));
    private Object callback;
    /**
     * Records, at the producer's release, whether the player was already released.
     */
    private Boolean playerReleasedFirst;

    // Flutter's producer: hands out its current surface and is released by the video player.
    private final TextureRegistry.SurfaceProducer producer = new TextureRegistry.SurfaceProducer() {
        public long id() {
            return 1;
        }

        public Surface getSurface() {
            return surface;
        }

        public void setCallback(Callback c) {
            callback = c;
        }

        public boolean handlesCropAndRotation() {
            return true;
        }

        public void release() {
            playerReleasedFirst = player.isReleased();
        }
    };

    private SurfaceVideoPlayer newVideoPlayer() {
        // The supplier returns the test's own player so its state can be checked.
        return new SurfaceVideoPlayer(new PlayerContext(), item, new PlayerOptions(), producer, () -> player);
    }

    @Test
    public void playsIntoTheProducersSurface() {
        Surface first = surface;
        SurfaceVideoPlayer video = newVideoPlayer();
        assertEquals(item, player.getCurrentMediaItem());
        assertEquals(Player.STATE_READY, player.getPlaybackState());
        // Construction sets the item, reaches READY, attaches the producer's surface and registers
        // as the producer's callback.
        assertSame(first, player.getVideoSurface());
        assertSame(video, callback);
        surface = new Surface(new SurfaceTexture(1));
        video.onSurfaceAvailable();
        // While a surface is attached, onSurfaceAvailable keeps it even though the producer now
        // has a new one.
        assertSame(first, player.getVideoSurface());
        video.onSurfaceCleanup();
        assertNull(player.getVideoSurface());
        video.onSurfaceAvailable();
        // After cleanup, the next onSurfaceAvailable attaches the producer's current surface.
        assertSame(surface, player.getVideoSurface());
        video.dispose();
        // dispose releases the player before the producer.
        assertTrue(playerReleasedFirst);
    }

    @Test
    public void eventListenerNeedsAProducer() {
        SurfaceVideoPlayer video = newVideoPlayer();
        IllegalArgumentException e = assertThrows(IllegalArgumentException.class,
                () -> video.createEventListener(player, null));
        // A null producer is rejected with exactly this message.
        assertEquals("surfaceProducer cannot be null to create an ExoPlayerEventListener for TextureVideoPlayer.",
                e.getMessage());
    }
}
