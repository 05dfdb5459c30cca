// Stand-in for media3's BinarySearchSeeker: media3 is a stand-in whole (no published build has the
// members this project calls); the project uses only its converter interface.
package androidx.media3.extractor;

public final class BinarySearchSeeker {
    public interface SeekTimestampConverter {
        long timeUsToTargetTime(long timeUs);
    }
}
