// Stand-in for CameraX's SurfaceOutput: CameraX is a stand-in whole here, since no published build
// has the renamed members this project calls.
package androidx.camera.core;

/**
 * No methods here; CameraX's gives the output Surface and close().
 */
public interface SurfaceOutput {
}
