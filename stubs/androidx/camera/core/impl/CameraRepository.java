// Stand-in for CameraX's CameraRepository: no published build has the renamed member b (the
// de-init resolver) that this project calls. Holds camera ids, opens no camera.
package androidx.camera.core.impl;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import java.util.ArrayList;
import java.util.List;

public final class CameraRepository {
    public final List<String> cameraIds;

    public CameraRepository(List<String> cameraIds) {
        // Keeps only ids; CameraX's repository keeps the cameras themselves.
        this.cameraIds = new ArrayList<>(cameraIds);
    }

    /** Releases the cameras and completes the completer with the ids released. */
    public static Object b(CameraRepository repository, CallbackToFutureAdapter.Completer<Object> completer) {
        List<String> released = new ArrayList<>(repository.cameraIds);
        repository.cameraIds.clear();
        completer.set(released);
        return "CameraRepository-deinit";
    }
}
