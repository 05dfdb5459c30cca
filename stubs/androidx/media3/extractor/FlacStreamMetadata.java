// Stand-in for media3's FlacStreamMetadata: media3 is a stand-in whole (no published build has the
// members this project calls).
package androidx.media3.extractor;

public final class FlacStreamMetadata {
    public final int sampleRate;

    public FlacStreamMetadata(int sampleRate) {
        this.sampleRate = sampleRate;
    }

    // The sample playing at the time, counted from the stream's start.
    public long getSampleNumber(long timeUs) {
        return timeUs * sampleRate / 1_000_000L;
    }
}
