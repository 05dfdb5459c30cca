// Stand-in for CameraX's WaitForRepeatingRequestStart: no published build has the renamed member
// b (the start-streaming resolver) that this project calls. Drives no camera.
package androidx.camera.camera2.internal.compat.workaround;

import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class WaitForRepeatingRequestStart {
    /** Completes the completer with this waiter: no repeating request is pending here. */
    public static Object b(WaitForRepeatingRequestStart waiter, CallbackToFutureAdapter.Completer<Object> completer) {
        completer.set(waiter);
        return "WaitForRepeatingRequestStart[" + waiter + "]";
    }
}
