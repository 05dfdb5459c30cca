// Stand-in for media3's AdsMediaSource: media3 is a stand-in whole (no published build has the
// members this project calls). It holds the content's media item and loads nothing.
package androidx.media3.exoplayer.source.ads;

import androidx.media3.common.MediaItem;
import androidx.media3.exoplayer.source.MediaSource;

public final class AdsMediaSource implements MediaSource {
    private final MediaItem mediaItem;

    public AdsMediaSource(MediaItem mediaItem) {
        this.mediaItem = mediaItem;
    }

    public MediaItem getMediaItem() {
        return mediaItem;
    }
}
