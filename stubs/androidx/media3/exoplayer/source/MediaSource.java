// Stand-in for media3's MediaSource: media3 is a stand-in whole (no published build has the
// members this project calls); the project only passes sources and period ids along.
package androidx.media3.exoplayer.source;

public interface MediaSource {
    final class MediaPeriodId {
    }
}
