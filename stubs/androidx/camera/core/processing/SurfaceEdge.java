// Stand-in for CameraX's SurfaceEdge: no published build has the renamed members (d, and
// SettableSurface.d) that this project calls. Keeps its transformation; draws nothing.
package androidx.camera.core.processing;

import android.view.Surface;

import androidx.concurrent.futures.CallbackToFutureAdapter.Completer;

public class SurfaceEdge {
    int rotationDegrees;
    int targetRotation;

    static void d(SurfaceEdge edge, int rotationDegrees, int targetRotation) {
        edge.rotationDegrees = rotationDegrees;
        edge.targetRotation = targetRotation;
    }

    public static final class SettableSurface {
        final Surface surface;

        public SettableSurface(Surface surface) {
            this.surface = surface;
        }

        /** Completes the completer with the surface this one holds. */
        static Object d(SettableSurface settable, Completer<Object> completer) {
            completer.set(settable.surface);
            return "SettableSurface future";
        }
    }
}
