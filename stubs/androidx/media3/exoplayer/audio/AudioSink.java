// Stand-in for media3's AudioSink: media3 is a stand-in whole (no published build has the members
// this project calls).
package androidx.media3.exoplayer.audio;

public interface AudioSink {
    interface Listener {
        void onAudioTrackReleased(AudioTrackConfig audioTrackConfig);
    }

    // How an audio track was set up; the project only passes it along.
    final class AudioTrackConfig {
    }
}
