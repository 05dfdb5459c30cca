// Stand-in for media3's Id3Decoder: no published build has the member `a` this project calls.
package androidx.media3.extractor.metadata.id3;

public final class Id3Decoder {
    public interface FramePredicate {
        boolean evaluate(int majorVersion, int id0, int id1, int id2, int id3);
    }

    // Whether the frame id is well formed: upper-case letters and digits, four of them, or three
    // in ID3v2.2 (where id3 is not read).
    public static boolean a(int majorVersion, int id0, int id1, int id2, int id3) {
        return idChar(id0) && idChar(id1) && idChar(id2) && (majorVersion == 2 || idChar(id3));
    }

    private static boolean idChar(int c) {
        return (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9');
    }
}
