// Stand-in for CameraX's LiveDataObservable: no published build has the renamed member a (the
// fetch resolver) that this project calls. Holds its value itself.
package androidx.camera.core.impl;

import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class LiveDataObservable {
    final Object value;

    public LiveDataObservable(Object value) {
        this.value = value;
    }

    /** Completes the completer with the value observed. */
    public static Object a(LiveDataObservable observable, CallbackToFutureAdapter.Completer<Object> completer) {
        // Completes at once, while CameraX reads its LiveData on the main thread.
        completer.set(observable.value);
        return "LiveDataObservable fetch";
    }
}
