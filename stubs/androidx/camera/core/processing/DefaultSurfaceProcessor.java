// Stand-in for CameraX's DefaultSurfaceProcessor: no published build has the renamed lambda
// members (a, b, d, f, g, i, k, l) that this project calls. It renders nothing: it keeps the
// inputs, outputs, snapshots and renderer settings it is handed.
package androidx.camera.core.processing;

import androidx.camera.core.DynamicRange;
import androidx.camera.core.SurfaceOutput;
import androidx.camera.core.SurfaceRequest;
import androidx.concurrent.futures.CallbackToFutureAdapter.Completer;

import java.util.ArrayList;
import java.util.List;

public class DefaultSurfaceProcessor {
    /** Runs of the empty task that wakes the GL thread. */
    static int wakeUps;
    DynamicRange dynamicRange;
    ShaderProvider shaderProvider;
    final List<SurfaceRequest> inputs = new ArrayList<>();
    final List<SurfaceOutput> outputs = new ArrayList<>();
    final List<PendingSnapshot> pendingSnapshots = new ArrayList<>();

    public DefaultSurfaceProcessor(DynamicRange dynamicRange) {
        // Starts no thread, unlike CameraX's constructor, which starts a GL thread and sets up its
        // renderer.
        this.dynamicRange = dynamicRange;
    }

    public static final class PendingSnapshot {
        final int jpegQuality;
        final int rotationDegrees;
        final Completer<Object> completer;

        PendingSnapshot(int jpegQuality, int rotationDegrees, Completer<Object> completer) {
            this.jpegQuality = jpegQuality;
            this.rotationDegrees = rotationDegrees;
            this.completer = completer;
        }
    }

    static void a() {
        wakeUps++;
    }

    /** Queues a snapshot; its completer waits for a frame, which this stand-in never draws. */
    static Object b(DefaultSurfaceProcessor processor, int jpegQuality, int rotationDegrees, Completer<Object> completer) {
        f(processor, new PendingSnapshot(jpegQuality, rotationDegrees, completer));
        return "DefaultSurfaceProcessor#snapshot";
    }

    static void d(DefaultSurfaceProcessor processor, SurfaceRequest request) {
        processor.inputs.add(request);
    }

    static void f(DefaultSurfaceProcessor processor, PendingSnapshot snapshot) {
        processor.pendingSnapshots.add(snapshot);
    }

    static Object g(DefaultSurfaceProcessor processor, DynamicRange range, ShaderProvider shader, Completer<Object> completer) {
        i(processor, range, shader, completer);
        return "Init GlRenderer";
    }

    /** Sets the renderer up for the range and shader, and completes with the range. */
    static void i(DefaultSurfaceProcessor processor, DynamicRange range, ShaderProvider shader, Completer<Object> completer) {
        processor.dynamicRange = range;
        processor.shaderProvider = shader;
        completer.set(range);
    }

    static void k(DefaultSurfaceProcessor processor, SurfaceOutput output) {
        processor.outputs.add(output);
    }

    /** Runs the task; if it fails, runs the failure task instead. */
    static void l(DefaultSurfaceProcessor processor, Runnable task, Runnable onFailure) {
        // Runs on the caller's thread; CameraX runs the task on its GL thread and runs onFailure
        // once the processor is released.
        try {
            task.run();
        } catch (RuntimeException e) {
            onFailure.run();
        }
    }
}
