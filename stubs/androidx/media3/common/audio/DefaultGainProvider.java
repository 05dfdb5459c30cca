// Stand-in for media3's DefaultGainProvider: no published build has the fade curves `a`..`d` this
// project calls.
package androidx.media3.common.audio;

public final class DefaultGainProvider {
    public interface FadeProvider {
        float getGainFactorAt(long positionUs, long durationUs);
    }

    // Each curve maps the fade's progress (position / duration, held in [0, 1]) to a gain in [0, 1].
    // Linear fade in.
    public static float a(long positionUs, long durationUs) {
        return progress(positionUs, durationUs);
    }

    // Linear fade out.
    public static float b(long positionUs, long durationUs) {
        return 1f - progress(positionUs, durationUs);
    }

    // Square fade in: slow start.
    public static float c(long positionUs, long durationUs) {
        float p = progress(positionUs, durationUs);
        return p * p;
    }

    // Square-root fade in: fast start.
    public static float d(long positionUs, long durationUs) {
        return (float) Math.sqrt(progress(positionUs, durationUs));
    }

    // A fade with no duration is already complete.
    private static float progress(long positionUs, long durationUs) {
        return durationUs <= 0 ? 1f : Math.max(0f, Math.min(1f, (float) positionUs / durationUs));
    }
}
