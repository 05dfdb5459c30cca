// Stand-in for media3's HlsInterstitialsAdsLoader: no published build has the members `a` and `h`
// this project calls.
package androidx.media3.exoplayer.hls;

import androidx.media3.common.AdViewProvider;
import androidx.media3.common.MediaItem;
import androidx.media3.common.Timeline;
import androidx.media3.exoplayer.source.ads.AdsMediaSource;

public final class HlsInterstitialsAdsLoader {
    public interface Listener {
        default void onStart(MediaItem mediaItem, Object adsId, AdViewProvider adViewProvider) {
        }

        default void onContentTimelineChanged(MediaItem mediaItem, Object adsId, Timeline timeline) {
        }
    }

    public static void a(MediaItem mediaItem, Object adsId, AdViewProvider adViewProvider, Listener listener) {
        listener.onStart(mediaItem, adsId, adViewProvider);
    }

    public static void h(AdsMediaSource adsMediaSource, Object adsId, Timeline timeline, Listener listener) {
        listener.onContentTimelineChanged(adsMediaSource.getMediaItem(), adsId, timeline);
    }
}
