/*
 * Wraps one of six static calls as a Runnable, chosen by the selector, and each call gets the two
 * captured objects in order. A caller can post this work to an executor and have it run later with
 * those values.
 */
package androidx.camera.core.processing;

import androidx.camera.core.SurfaceOutput;
import androidx.camera.core.SurfaceRequest;

import java.util.concurrent.atomic.AtomicReference;

public final class c_2 implements Runnable {
    // Selects which wrapped call run() performs.
    public final int a;
    public final Object b;
    public final Object c;

    @Override // java.lang.Runnable
    public final void run() {
        // Selectors 0 to 4 are named; any other value, negative ones included, runs the
        // SurfaceProcessorWithExecutor.a branch.
        switch (this.a) {
            case 0:
                DefaultSurfaceProcessor.f((DefaultSurfaceProcessor) this.b, (DefaultSurfaceProcessor.PendingSnapshot) this.c);
                return;
            case 1:
                SurfaceOutputImpl.c((SurfaceOutputImpl) this.b, (AtomicReference) this.c);
                return;
            case 2:
                DefaultSurfaceProcessor.k((DefaultSurfaceProcessor) this.b, (SurfaceOutput) this.c);
                return;
            case 3:
                DefaultSurfaceProcessor.d((DefaultSurfaceProcessor) this.b, (SurfaceRequest) this.c);
                return;
            case 4:
                SurfaceProcessorWithExecutor.b((SurfaceProcessorWithExecutor) this.b, (SurfaceRequest) this.c);
                return;
            default:
                SurfaceProcessorWithExecutor.a((SurfaceProcessorWithExecutor) this.b, (SurfaceOutput) this.c);
                return;
        }
    }

    /**
     * Here the selector is the first constructor argument, unlike b_2 and f.
     */
    public c_2(int i, Object obj, Object arg) {
        this.a = i;
        this.b = obj;
        this.c = arg;
    }
}
