package androidx.camera.core.processing;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.SurfaceTexture;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import android.view.View;

import androidx.camera.core.DynamicRange;
import androidx.camera.core.ImageProcessor;
import androidx.camera.core.SurfaceOutput;
import androidx.camera.core.SurfaceRequest;
import androidx.camera.core.processing.DefaultSurfaceProcessor.PendingSnapshot;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.concurrent.futures.CallbackToFutureAdapter.Completer;
import androidx.media3.common.FlagSet;
import androidx.media3.common.Format;
import androidx.media3.common.Player;
import androidx.media3.datasource.DataSpec;
import androidx.media3.exoplayer.DecoderReuseEvaluation;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.audio.AudioRendererEventListener;
import androidx.media3.exoplayer.audio.AudioSink;
import androidx.media3.exoplayer.drm.DrmSessionEventListener;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.preload.BasePreloadManager;
import androidx.media3.exoplayer.source.preload.PreloadException;
import androidx.media3.extractor.mp3.Mp3Extractor;
import androidx.media3.extractor.mp4.FragmentedMp4Extractor;
import androidx.window.area.WindowAreaControllerImpl.RearDisplayPresentationSessionConsumer;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

@RunWith(RobolectricTestRunner.class)
public class ProcessingDispatchTest {
    private final DefaultSurfaceProcessor processor = new DefaultSurfaceProcessor(new DynamicRange());
    private final List<Object> calls = new ArrayList<>();
    private Completer<Object> completer;
    private ListenableFuture<Object> future;

    /**
     * Stores both the completer and the future; each call replaces them, so asserts read the
     * latest pair.
     */
    private Completer<Object> newCompleter() {
        future = CallbackToFutureAdapter.getFuture(c -> completer = c);
        return completer;
    }

    @Test
    public void c2() {
        // Tag 0 adds the snapshot to the processor's pending list.
        PendingSnapshot snapshot = new PendingSnapshot(90, 0, null);
        new c_2(0, processor, snapshot).run();
        assertEquals(List.of(snapshot), processor.pendingSnapshots);
        SurfaceOutputImpl output = new SurfaceOutputImpl(null), output2 = new SurfaceOutputImpl(null);
        // Tag 1 hands the output to the consumer held in the reference.
        new c_2(1, output, new AtomicReference<Consumer<SurfaceOutput>>(calls::add)).run();
        assertEquals(List.of(output), calls);
        SurfaceRequest request = new SurfaceRequest(), request2 = new SurfaceRequest();
        SurfaceProcessorWithExecutor wrapper = new SurfaceProcessorWithExecutor(processor);
        // Tags 2 to 5 deliver outputs and requests directly or through the wrapper; the lists keep
        // call order.
        new c_2(2, processor, output).run();
        new c_2(3, processor, request).run();
        new c_2(4, wrapper, request2).run();
        new c_2(5, wrapper, output2).run();
        assertEquals(List.of(output, output2), processor.outputs);
        assertEquals(List.of(request, request2), processor.inputs);
    }

    @Test
    public void d() {
        // attachCompleter returns a label. The queued snapshot records quality 85, rotation 270
        // and the completer.
        assertEquals("DefaultSurfaceProcessor#snapshot", new d(processor, 85, 270).attachCompleter(newCompleter()));
        PendingSnapshot snapshot = processor.pendingSnapshots.get(0);
        assertEquals(List.of(85, 270, completer), List.of(snapshot.jpegQuality, snapshot.rotationDegrees, snapshot.completer));
        AnalyticsListener.EventTime time = new AnalyticsListener.EventTime();
        new d(time, 640, 480).invoke(new AnalyticsListener() {
            @Override
            public void onSurfaceSizeChanged(EventTime eventTime, int width, int height) {
                calls.addAll(List.of(eventTime, width, height));
            }
        });
        assertEquals(List.of(time, 640, 480), calls);
    }

    @Test
    public void e() {
        // wakeUps is static and shared, so the test compares with the value read before.
        int before = DefaultSurfaceProcessor.wakeUps;
        new e().run();
        assertEquals(before + 1, DefaultSurfaceProcessor.wakeUps);
    }

    @Test
    public void f() throws Exception {
        // Tag 0 runs only the task; the failure runnable never adds to calls.
        new f(processor, 0, (Runnable) () -> calls.add("task"), (Runnable) () -> calls.add("failure")).run();
        ImageProcessor.Request request = new ImageProcessor.Request() {};
        new f(new InternalImageProcessor(r -> List.of("processed", r)), 1, request, newCompleter()).run();
        assertEquals(List.of("processed", request), future.get());
        SurfaceProcessorNode node = new SurfaceProcessorNode();
        SurfaceEdge in = new SurfaceEdge(), out = new SurfaceEdge();
        new f(node, 2, in, Map.entry("out", out)).run();
        assertSame(in, node.input);
        assertEquals(Map.of("out", out), node.outputs);
        SettableFuture<Object> chained = SettableFuture.create(), set = SettableFuture.create();
        // Tag 3 chains 2 through x * 10, so chained holds 20.
        new f(Futures.immediateFuture(2), 3, chained, (AsyncFunction<Integer, Object>) x -> Futures.immediateFuture(x * 10)).run();
        // Tag 4 runs the runnable, then sets the future to "value".
        new f(set, 4, (Runnable) () -> calls.add("ran"), "value").run();
        assertEquals(List.of(20, "value"), List.of(chained.get(), set.get()));
        Format format = new Format();
        DecoderReuseEvaluation evaluation = new DecoderReuseEvaluation();
        new f(new AudioRendererEventListener.EventDispatcher((fm, ev) -> calls.addAll(List.of(fm, ev))), 5, format, evaluation).run();
        MediaSource.MediaPeriodId period = new MediaSource.MediaPeriodId();
        PreloadException preload = new PreloadException("failed");
        new f(new DrmSessionEventListener.EventDispatcher(3, period), 6, (DrmSessionEventListener) (w, p, x) -> calls.addAll(List.of(w, p, x)), preload).run();
        MediaSource source = new MediaSource() {};
        // preload shows up twice in the expected list: once from the DRM dispatcher (tag 6) and
        // once from the preload manager (tag 7).
        new f(new BasePreloadManager((x, s) -> calls.addAll(List.of(x, s))), 7, preload, source).run();
        assertEquals(List.of("task", "ran", format, evaluation, 3, period, preload, preload, source), calls);
    }

    @Test
    public void g() throws Exception {
        DynamicRange range = new DynamicRange();
        ShaderProvider shader = new ShaderProvider() {};
        new g(0, processor, range, shader, newCompleter()).run();
        assertSame(range, future.get());
        assertSame(range, processor.dynamicRange);
        assertSame(shader, processor.shaderProvider);
        AudioTrack track = new AudioTrack(AudioManager.STREAM_MUSIC, 44100, AudioFormat.CHANNEL_OUT_STEREO, AudioFormat.ENCODING_PCM_16BIT, 4096, AudioTrack.MODE_STREAM);
        AudioSink.AudioTrackConfig config = new AudioSink.AudioTrackConfig();
        // Tag 1 delivers the config through the handler, so the looper is idled before the
        // asserts.
        new g(1, track, (AudioSink.Listener) calls::add, new Handler(Looper.getMainLooper()), config).run();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(AudioTrack.STATE_UNINITIALIZED, track.getState());
        assertEquals(List.of(config), calls);
    }

    @Test
    public void i() throws Exception {
        DynamicRange range = new DynamicRange();
        assertSame(range, ((DefaultSurfaceProcessor) new i(0).apply(range)).dynamicRange);
        new i(0).invoke(new Player.Listener() {
            @Override
            public void onRenderedFirstFrame() {
                calls.add("first frame");
            }
        });
        FlagSet flags = new FlagSet();
        new i(0).invoke(new AnalyticsListener() {
            @Override
            public void onEvents(FlagSet events) {
                calls.add(events);
            }
        }, flags);
        assertEquals(List.of("first frame", flags), calls);
        float[] gains = new float[4];
        // Position 25 of 100 is a quarter of the way; each tag from 3 to 6 gives a different
        // factor there.
        for (int tag = 3; tag <= 6; tag++) gains[tag - 3] = new i(tag).getGainFactorAt(25, 100);
        assertArrayEquals(new float[] {0.5f, 0.0625f, 0.75f, 0.25f}, gains, 1e-6f);
        assertEquals(Mp3Extractor.class, new i(9).getConstructor().getDeclaringClass());
        assertEquals(FragmentedMp4Extractor.class, new i(0).getConstructor().getDeclaringClass());
        // The same arguments pass with tag 11 and fail with tag 0.
        assertTrue(new i(11).evaluate(3, 'T', 'I', 'T', '2'));
        assertFalse(new i(0).evaluate(3, 'T', 'I', 'T', '2'));
        assertEquals("key", new i(0).buildCacheKey(new DataSpec(Uri.parse("file:///a"), "key")));
        View view = new View(RuntimeEnvironment.getApplication());
        // The view must be able to take focus for run(view) to return true.
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        assertTrue(new i(0).run(view));
        new i(0).log("loading flutter");
        // The message is logged under the FlutterJNI tag, which ShadowLog captures.
        assertEquals("loading flutter", ShadowLog.getLogsForTag("FlutterJNI").get(0).msg);
    }

    @Test
    public void m2() {
        SurfaceEdge edge = new SurfaceEdge();
        // The edge form sets rotation 90 and target rotation 1.
        new m_2(edge, 90, 1).run();
        assertEquals(List.of(90, 1), List.of(edge.rotationDegrees, edge.targetRotation));
        RearDisplayPresentationSessionConsumer consumer = new RearDisplayPresentationSessionConsumer();
        // The int-first form sets the consumer's previous status to 2 and its status to 1.
        new m_2(2, 1, consumer).run();
        assertEquals(List.of(2, 1), List.of(consumer.previousStatus, consumer.status));
    }

    @Test
    public void p2() throws Exception {
        Surface surface = new Surface(new SurfaceTexture(0));
        assertEquals("SettableSurface future", new p_2(new SurfaceEdge.SettableSurface(surface), 0).attachCompleter(newCompleter()));
        assertSame(surface, future.get());
        assertEquals("SurfaceOutputImpl future", new p_2(new SurfaceOutputImpl(surface), 1).attachCompleter(newCompleter()));
        assertSame(surface, future.get());
        SurfaceEdge edge = new SurfaceEdge();
        // The update is applied to each edge in the map.
        new p_2(Map.of("out", edge), 0).onTransformationInfoUpdate(new SurfaceRequest.TransformationInfo(180, 3));
        assertEquals(List.of(180, 3), List.of(edge.rotationDegrees, edge.targetRotation));
    }
}
