// Stand-in for media3's MediaItem: media3 is a stand-in whole (no published build has the members
// this project calls). An item is its URI: equal URIs make equal items.
package androidx.media3.common;

public final class MediaItem {
    private final String uri;

    private MediaItem(String uri) {
        this.uri = uri;
    }

    public static MediaItem fromUri(String uri) {
        return new MediaItem(uri);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof MediaItem && ((MediaItem) o).uri.equals(uri);
    }

    @Override
    public int hashCode() {
        return uri.hashCode();
    }

    @Override
    public String toString() {
        return "MediaItem(" + uri + ")";
    }
}
