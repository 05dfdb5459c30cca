// Stand-in for media3's DefaultAudioSink: no published build has the member `c` this project calls.
package androidx.media3.exoplayer.audio;

import android.media.AudioTrack;
import android.os.Handler;

public final class DefaultAudioSink {
    // Releases the track, then tells the listener on the handler's thread.
    public static void c(AudioTrack audioTrack, AudioSink.Listener listener, Handler handler, AudioSink.AudioTrackConfig config) {
        audioTrack.release();
        handler.post(() -> listener.onAudioTrackReleased(config));
    }
}
