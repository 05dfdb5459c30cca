/*
 * Packages one of eight static calls as a Runnable. They span surface and image processing
 * classes, two Util helpers, audio and DRM event dispatchers, and a preload manager. The
 * constructor captures a receiver and two arguments, and run() casts them according to the
 * selector. Callers must therefore store objects whose types fit the chosen case.
 */
package androidx.camera.core.processing;

import androidx.camera.core.ImageProcessor;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.media3.common.Format;
import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.DecoderReuseEvaluation;
import androidx.media3.exoplayer.audio.AudioRendererEventListener;
import androidx.media3.exoplayer.drm.DrmSessionEventListener;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.preload.BasePreloadManager;
import androidx.media3.exoplayer.source.preload.PreloadException;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;

import java.util.Map;

public final class f implements Runnable {
    // Selects which wrapped call run() performs.
    public final int a;
    public final Object b;
    public final Object c;
    public final Object d;

    @Override // java.lang.Runnable
    public final void run() {
        // Cases 0 through 6 are named; every other value runs the BasePreloadManager.c branch.
        switch (this.a) {
            case 0:
                DefaultSurfaceProcessor.l((DefaultSurfaceProcessor) this.b, (Runnable) this.c, (Runnable) this.d);
                return;
            case 1:
                InternalImageProcessor.b((InternalImageProcessor) this.b, (ImageProcessor.Request) this.c, (CallbackToFutureAdapter.Completer) this.d);
                return;
            case 2:
                SurfaceProcessorNode.a((SurfaceProcessorNode) this.b, (SurfaceEdge) this.c, (Map.Entry) this.d);
                return;
            case 3:
                Util.c((ListenableFuture) this.b, (SettableFuture) this.c, (AsyncFunction) this.d);
                return;
            case 4:
                // d is forwarded without a cast, so any value, null included, is passed on as is.
                Util.a((SettableFuture) this.b, (Runnable) this.c, this.d);
                return;
            case 5:
                AudioRendererEventListener.EventDispatcher.h((AudioRendererEventListener.EventDispatcher) this.b, (Format) this.c, (DecoderReuseEvaluation) this.d);
                return;
            case 6:
                DrmSessionEventListener.EventDispatcher.e((DrmSessionEventListener.EventDispatcher) this.b, (DrmSessionEventListener) this.c, (Exception) this.d);
                return;
            default:
                BasePreloadManager.c((BasePreloadManager) this.b, (PreloadException) this.c, (MediaSource) this.d);
                return;
        }
    }

    /**
     * The receiver comes first and the selector second, the same order as the b_2 constructor.
     */
    public f(Object obj, int i, Object arg1, Object arg2) {
        this.a = i;
        this.b = obj;
        this.c = arg1;
        this.d = arg2;
    }
}
