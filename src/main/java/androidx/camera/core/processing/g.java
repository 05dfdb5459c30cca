/*
 * Runnable that carries a selector and four captured objects. Selector 0 forwards a processor,
 * DynamicRange, ShaderProvider and completer to DefaultSurfaceProcessor.i. Any other value
 * forwards an AudioTrack, a listener, a Handler and a track config to DefaultAudioSink.c.
 */
package androidx.camera.core.processing;

import android.media.AudioTrack;
import android.os.Handler;

import androidx.camera.core.DynamicRange;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.media3.exoplayer.audio.AudioSink;
import androidx.media3.exoplayer.audio.DefaultAudioSink;

public final class g implements Runnable {
    // Selects which wrapped call run() performs.
    public final int a;
    public final Object b;
    public final Object c;
    public final Object d;
    public final Object e;

    @Override // java.lang.Runnable
    public final void run() {
        // Any nonzero selector, for example 1 or -1, takes the audio branch.
        switch (this.a) {
            case 0:
                DefaultSurfaceProcessor.i((DefaultSurfaceProcessor) this.b, (DynamicRange) this.c, (ShaderProvider) this.d, (CallbackToFutureAdapter.Completer) this.e);
                return;
            default:
                DefaultAudioSink.c((AudioTrack) this.b, (AudioSink.Listener) this.c, (Handler) this.d, (AudioSink.AudioTrackConfig) this.e);
                return;
        }
    }

    /**
     * The constructor does not check that the four objects fit the selector; a wrong pairing fails
     * only when run() casts them.
     */
    public g(int i, Object arg0, Object arg1, Object arg2, Object arg3) {
        this.a = i;
        this.b = arg0;
        this.c = arg1;
        this.d = arg2;
        this.e = arg3;
    }
}
