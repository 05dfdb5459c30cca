// Stand-in for CameraX's SurfaceOutputImpl: no published build has the renamed members a and c
// that this project calls.
package androidx.camera.core.processing;

import android.view.Surface;

import androidx.camera.core.SurfaceOutput;
import androidx.concurrent.futures.CallbackToFutureAdapter.Completer;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

public final class SurfaceOutputImpl implements SurfaceOutput {
    final Surface surface;

    public SurfaceOutputImpl(Surface surface) {
        this.surface = surface;
    }

    /** Completes the completer with the output's surface. */
    static Object a(SurfaceOutputImpl output, Completer<Object> completer) {
        completer.set(output.surface);
        return "SurfaceOutputImpl future";
    }

    /** Asks the listener held in the reference to close this output. */
    static void c(SurfaceOutputImpl output, AtomicReference<Consumer<SurfaceOutput>> closeListener) {
        closeListener.get().accept(output);
    }
}
