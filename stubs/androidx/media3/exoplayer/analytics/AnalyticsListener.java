// Stand-in for media3's AnalyticsListener: media3 is a stand-in whole (no published build has the
// members this project calls).
package androidx.media3.exoplayer.analytics;

import androidx.media3.common.FlagSet;

public interface AnalyticsListener {
    default void onSurfaceSizeChanged(EventTime eventTime, int width, int height) {
    }

    // The stand-in hands the event flags over as they are, with no Events wrapper.
    default void onEvents(FlagSet events) {
    }

    // When an event happened; the project only passes it along.
    final class EventTime {
    }
}
