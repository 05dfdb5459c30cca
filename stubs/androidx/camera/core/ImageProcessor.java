// Stand-in for CameraX's ImageProcessor: CameraX is a stand-in whole here, since no published
// build has the renamed members this project calls.
package androidx.camera.core;

public interface ImageProcessor {
    Object process(Request request) throws Exception;

    /**
     * Empty here; CameraX's request carries the input image and output format.
     */
    interface Request {
    }
}
