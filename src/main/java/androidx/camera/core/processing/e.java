/*
 * Runnable that calls DefaultSurfaceProcessor.a and captures no state.
 */
package androidx.camera.core.processing;

public final class e implements Runnable {
    @Override // java.lang.Runnable
    public final void run() {
        DefaultSurfaceProcessor.a();
    }
}
