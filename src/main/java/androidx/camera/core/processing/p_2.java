/*
 * Wraps one object for use as either a future resolver or a transformation-info listener.
 * attachCompleter picks between SurfaceEdge.SettableSurface.d and SurfaceOutputImpl.a by selector.
 * The listener ignores the selector and passes b, as a Map, to SurfaceProcessorNode.b with each
 * update.
 */
package androidx.camera.core.processing;

import androidx.camera.core.SurfaceRequest;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import java.util.Map;

public final class p_2 implements CallbackToFutureAdapter.Resolver, SurfaceRequest.TransformationInfoListener {
    // Selects which wrapped call attachCompleter() forwards to.
    public final int a;
    public final Object b;

    @Override // androidx.concurrent.futures.CallbackToFutureAdapter.Resolver
    public Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        // Only 0 selects the settable-surface path; all other values use SurfaceOutputImpl.
        switch (this.a) {
            case 0:
                return SurfaceEdge.SettableSurface.d((SurfaceEdge.SettableSurface) this.b, completer);
            default:
                return SurfaceOutputImpl.a((SurfaceOutputImpl) this.b, completer);
        }
    }

    @Override // androidx.camera.core.SurfaceRequest.TransformationInfoListener
    public void onTransformationInfoUpdate(SurfaceRequest.TransformationInfo transformationInfo) {
        // The cast fails unless b was captured as a Map, and the selector does not enforce this.
        SurfaceProcessorNode.b((Map) this.b, transformationInfo);
    }

    public p_2(Object obj, int i) {
        this.a = i;
        this.b = obj;
    }
}
