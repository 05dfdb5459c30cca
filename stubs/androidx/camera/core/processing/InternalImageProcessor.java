// Stand-in for CameraX's InternalImageProcessor: no published build has the renamed member b that
// this project calls.
package androidx.camera.core.processing;

import androidx.camera.core.ImageProcessor;
import androidx.concurrent.futures.CallbackToFutureAdapter.Completer;

public final class InternalImageProcessor {
    final ImageProcessor processor;

    public InternalImageProcessor(ImageProcessor processor) {
        this.processor = processor;
    }

    /** Completes the completer with the wrapped processor's response, or with its failure. */
    static void b(InternalImageProcessor wrapper, ImageProcessor.Request request, Completer<Object> completer) {
        try {
            // Runs on the caller's thread, while CameraX uses the effect's executor.
            completer.set(wrapper.processor.process(request));
        } catch (Exception e) {
            completer.setException(e);
        }
    }
}
