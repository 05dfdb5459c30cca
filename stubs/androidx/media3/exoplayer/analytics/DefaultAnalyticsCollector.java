// Stand-in for media3's DefaultAnalyticsCollector: no published build has the members `Q` and `p0`
// this project calls.
package androidx.media3.exoplayer.analytics;

import androidx.media3.common.FlagSet;

public final class DefaultAnalyticsCollector {
    public static void Q(AnalyticsListener.EventTime eventTime, int width, int height, AnalyticsListener listener) {
        listener.onSurfaceSizeChanged(eventTime, width, height);
    }

    public static void p0(AnalyticsListener listener, FlagSet flags) {
        listener.onEvents(flags);
    }
}
