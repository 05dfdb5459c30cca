// Stand-in for CameraX's SurfaceRequest: CameraX is a stand-in whole here, since no published
// build has the renamed members this project calls.
package androidx.camera.core;

public final class SurfaceRequest {
    /**
     * Public fields here; CameraX's TransformationInfo is abstract and read through getters.
     */
    public static final class TransformationInfo {
        public final int rotationDegrees;
        public final int targetRotation;

        public TransformationInfo(int rotationDegrees, int targetRotation) {
            this.rotationDegrees = rotationDegrees;
            this.targetRotation = targetRotation;
        }
    }

    public interface TransformationInfoListener {
        void onTransformationInfoUpdate(TransformationInfo transformationInfo);
    }
}
