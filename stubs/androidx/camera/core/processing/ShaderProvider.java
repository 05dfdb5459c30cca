// Stand-in for CameraX's ShaderProvider: CameraX is a stand-in whole here, since no published
// build has the renamed members this project calls; only its identity is used.
package androidx.camera.core.processing;

/**
 * No methods here; CameraX's can supply a fragment shader.
 */
public interface ShaderProvider {
}
