package androidx.camera.core.processing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import androidx.camera.core.DynamicRange;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.media3.common.AdViewProvider;
import androidx.media3.common.Format;
import androidx.media3.common.MediaItem;
import androidx.media3.common.Timeline;
import androidx.media3.common.TrackGroup;
import androidx.media3.exoplayer.hls.HlsInterstitialsAdsLoader;
import androidx.media3.exoplayer.source.MediaLoadData;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.MediaSourceEventListener;
import androidx.media3.exoplayer.source.ads.AdsMediaSource;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/**
 * b_2 takes a target, an int tag and two values; the tag picks which call is made.
 */
public class B2DispatchTest {
    @Test
    public void acceptTagsPickTheAdsLoaderCallbackOrTheSourceEvent() {
        MediaItem item = MediaItem.fromUri("https://example.com/live.m3u8");
        Timeline timeline = new Timeline() {};
        AdViewProvider views = new AdViewProvider() {};
        List<Object> calls = new ArrayList<>();
        HlsInterstitialsAdsLoader.Listener listener = new HlsInterstitialsAdsLoader.Listener() {
            @Override
            public void onStart(MediaItem m, Object adsId, AdViewProvider p) {
                calls.add(List.of("start", m, adsId, p));
            }

            @Override
            public void onContentTimelineChanged(MediaItem m, Object adsId, Timeline t) {
                calls.add(List.of("timeline", m, adsId, t));
            }
        };
        // Tag 1 with an AdsMediaSource gives onContentTimelineChanged; tag 2 gives onStart. The
        // assert checks both, in call order.
        new b_2(new AdsMediaSource(item), 1, "ads", timeline).accept(listener);
        new b_2(item, 2, "ads", views).accept(listener);

        MediaSource.MediaPeriodId period = new MediaSource.MediaPeriodId();
        MediaLoadData data = new MediaLoadData();
        MediaSourceEventListener sourceListener = (window, p, d) -> calls.add(List.of(window, p, d));
        // Tag 7 forwards to the source listener, with the dispatcher's window index 3 first.
        new b_2(new MediaSourceEventListener.EventDispatcher(3), 7, period, data).accept(sourceListener);

        assertEquals(List.of(
                List.of("timeline", item, "ads", timeline),
                List.of("start", item, "ads", views),
                List.of(3, period, data)), calls);
    }

    @Test
    public void createBuildsOneEntryPerTrackWhateverTheTag() {
        TrackGroup group = new TrackGroup(new Format(), new Format());
        // Two formats give two entries. The second has trackIndex 1, support 0 from the array, and
        // both languages.
        List<DefaultTrackSelector.TrackInfo> infos =
                new b_2(new DefaultTrackSelector.Parameters(), 1, "en", "de").create(2, group, new int[] {4, 0});

        assertEquals(2, infos.size());
        DefaultTrackSelector.TrackInfo second = infos.get(1);
        assertEquals(1, second.trackIndex);
        assertEquals(0, second.formatSupport);
        assertEquals(List.of("en", "de"), second.languages);
    }

    @Test
    public void attachCompleterSetsUpTheProcessorAndCompletes() throws Exception {
        DefaultSurfaceProcessor processor = new DefaultSurfaceProcessor(new DynamicRange());
        DynamicRange range = new DynamicRange();
        ShaderProvider shader = new ShaderProvider() {};

        // b_2 acts as the attach-completer here; the future completes with the range.
        Object done = CallbackToFutureAdapter.getFuture(new b_2(processor, 2, range, shader)).get();

        assertSame(range, done);
        assertSame(range, processor.dynamicRange);
        assertSame(shader, processor.shaderProvider);
    }
}
