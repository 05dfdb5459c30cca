/*
 * Binds a selector and three captured values so one object can act as a media3 Consumer, a
 * track-info factory or a future resolver. Each of these forwards the captured values, plus its
 * own argument, to a static method elsewhere. accept() casts the captured slots differently for
 * each selector, so the objects stored in b, c and d must fit the selector passed to the
 * constructor; a mismatch shows up only as a ClassCastException when the call runs. create() and
 * attachCompleter() ignore the selector and always cast the same way.
 */
package androidx.camera.core.processing;

import androidx.camera.core.DynamicRange;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.media3.common.AdViewProvider;
import androidx.media3.common.MediaItem;
import androidx.media3.common.Timeline;
import androidx.media3.common.TrackGroup;
import androidx.media3.common.util.Consumer;
import androidx.media3.exoplayer.hls.HlsInterstitialsAdsLoader;
import androidx.media3.exoplayer.source.MediaLoadData;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.MediaSourceEventListener;
import androidx.media3.exoplayer.source.ads.AdsMediaSource;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;

import java.util.List;

public final class b_2 implements CallbackToFutureAdapter.Resolver, Consumer, DefaultTrackSelector.TrackInfo.Factory {
    // Selects which wrapped call accept() forwards to.
    public final int a;
    /**
     * Its expected type depends on which method, and which selector case, reads it.
     */
    public final Object b;
    public final Object c;
    public final Object d;

    @Override // androidx.media3.common.util.Consumer
    public void accept(Object obj) {
        // Only 1 and 2 are named; every other selector value, 0 included, falls to the
        // event-dispatcher branch.
        switch (this.a) {
            case 1:
                AdsMediaSource adsMediaSource = (AdsMediaSource) this.b;
                Timeline timeline = (Timeline) this.d;
                HlsInterstitialsAdsLoader.Listener listener = (HlsInterstitialsAdsLoader.Listener) obj;
                // c is passed without a cast, so any object type gets through here.
                HlsInterstitialsAdsLoader.h(adsMediaSource, this.c, timeline, listener);
                return;
            case 2:
                MediaItem mediaItem = (MediaItem) this.b;
                AdViewProvider adViewProvider = (AdViewProvider) this.d;
                HlsInterstitialsAdsLoader.Listener listener2 = (HlsInterstitialsAdsLoader.Listener) obj;
                HlsInterstitialsAdsLoader.a(mediaItem, this.c, adViewProvider, listener2);
                return;
            default:
                // Here the consumer's argument is the listener itself, while the dispatcher, the
                // period id and the load data all come from the captured slots.
                MediaSourceEventListener mediaSourceEventListener = (MediaSourceEventListener) obj;
                MediaSourceEventListener.EventDispatcher.d((MediaSourceEventListener.EventDispatcher) this.b, (MediaSource.MediaPeriodId) this.c, (MediaLoadData) this.d, mediaSourceEventListener);
                return;
        }
    }

    @Override // androidx.media3.exoplayer.trackselection.DefaultTrackSelector.TrackInfo.Factory
    public List create(int i, TrackGroup trackGroup, int[] values) {
        // The three callback arguments are appended after the captured parameters, and c and d
        // must both be Strings or null, or the cast fails.
        return DefaultTrackSelector.f((DefaultTrackSelector.Parameters) this.b, (String) this.c, (String) this.d, i, trackGroup, values);
    }

    @Override // androidx.concurrent.futures.CallbackToFutureAdapter.Resolver
    public Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        return DefaultSurfaceProcessor.g((DefaultSurfaceProcessor) this.b, (DynamicRange) this.c, (ShaderProvider) this.d, completer);
    }

    /**
     * The first object lands in b and the selector comes second, so the argument order differs
     * from the field order.
     */
    public b_2(Object obj, int i, Object arg1, Object arg2) {
        this.a = i;
        this.b = obj;
        this.c = arg1;
        this.d = arg2;
    }
}
