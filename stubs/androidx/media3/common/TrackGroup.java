// Stand-in for media3's TrackGroup: media3 is a stand-in whole (no published build has the members
// this project calls).
package androidx.media3.common;

public final class TrackGroup {
    public final int length;
    private final Format[] formats;

    public TrackGroup(Format... formats) {
        // Empty groups pass here; media3 rejects them.
        this.formats = formats.clone();
        this.length = formats.length;
    }

    public Format getFormat(int index) {
        return formats[index];
    }
}
