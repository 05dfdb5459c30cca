// Stand-in for media3's BasePreloadManager: no published build has the member `c` this project
// calls. It preloads nothing; it holds the listener that its errors go to.
package androidx.media3.exoplayer.source.preload;

import androidx.media3.exoplayer.source.MediaSource;

import java.util.function.BiConsumer;

public class BasePreloadManager {
    private final BiConsumer<PreloadException, MediaSource> errorListener;

    public BasePreloadManager(BiConsumer<PreloadException, MediaSource> errorListener) {
        this.errorListener = errorListener;
    }

    // Reports that preloading the source failed.
    public static void c(BasePreloadManager manager, PreloadException error, MediaSource mediaSource) {
        manager.errorListener.accept(error, mediaSource);
    }
}
