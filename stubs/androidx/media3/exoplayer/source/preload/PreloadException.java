// Stand-in for media3's PreloadException: media3 is a stand-in whole (no published build has the
// members this project calls).
package androidx.media3.exoplayer.source.preload;

public final class PreloadException extends Exception {
    public PreloadException(String message) {
        super(message);
    }
}
