// Stand-in for the Flutter embedding's TextureRegistry: only the surface producer type, whose
// caller supplies it (no renderer here).
package io.flutter.view;

import android.view.Surface;

public interface TextureRegistry {
    interface SurfaceProducer {
        long id();

        Surface getSurface();

        void setCallback(Callback callback);

        boolean handlesCropAndRotation();

        void release();

        interface Callback {
            void onSurfaceAvailable();

            void onSurfaceCleanup();
        }
    }
}
