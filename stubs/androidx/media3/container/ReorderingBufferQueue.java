// Stand-in for media3's ReorderingBufferQueue: media3 is a stand-in whole (no published build has
// the members this project calls); the project uses only its output interface.
package androidx.media3.container;

public final class ReorderingBufferQueue {
    public interface OutputConsumer<T> {
        void consume(long presentationTimeUs, T sample);
    }
}
