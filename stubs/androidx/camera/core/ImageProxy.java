// Stand-in for CameraX's ImageProxy: CameraX is a stand-in whole here, since no published build
// has the renamed members this project calls. Holds no image; close() marks it closed.
package androidx.camera.core;

/**
 * A class here; CameraX's ImageProxy is an interface.
 */
public class ImageProxy {
    public boolean closed;

    public void close() {
        closed = true;
    }
}
