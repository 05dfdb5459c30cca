// Stand-in for CameraX's SurfaceProcessorWithExecutor: no published build has the renamed members
// a and b that this project calls. Hands each surface to the processor it wraps.
package androidx.camera.core.processing;

import androidx.camera.core.SurfaceOutput;
import androidx.camera.core.SurfaceRequest;

public final class SurfaceProcessorWithExecutor {
    final DefaultSurfaceProcessor processor;

    public SurfaceProcessorWithExecutor(DefaultSurfaceProcessor processor) {
        this.processor = processor;
    }

    static void a(SurfaceProcessorWithExecutor wrapper, SurfaceOutput output) {
        DefaultSurfaceProcessor.k(wrapper.processor, output);
    }

    static void b(SurfaceProcessorWithExecutor wrapper, SurfaceRequest request) {
        DefaultSurfaceProcessor.d(wrapper.processor, request);
    }
}
