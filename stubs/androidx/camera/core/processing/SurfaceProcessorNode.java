// Stand-in for CameraX's SurfaceProcessorNode: no published build has the renamed members a and b
// that this project calls. Keeps the edges it links.
package androidx.camera.core.processing;

import androidx.camera.core.SurfaceRequest;

import java.util.LinkedHashMap;
import java.util.Map;

public final class SurfaceProcessorNode {
    SurfaceEdge input;
    final Map<Object, SurfaceEdge> outputs = new LinkedHashMap<>();

    /** Links the output edge of the entry, under its key, to the input edge. */
    static void a(SurfaceProcessorNode node, SurfaceEdge input, Map.Entry<Object, SurfaceEdge> output) {
        node.input = input;
        node.outputs.put(output.getKey(), output.getValue());
    }

    /** Hands the new transformation to every output edge. */
    static void b(Map<?, SurfaceEdge> outputs, SurfaceRequest.TransformationInfo info) {
        for (SurfaceEdge edge : outputs.values()) {
            SurfaceEdge.d(edge, info.rotationDegrees, info.targetRotation);
        }
    }
}
