// Stand-in for media3's Mp3Extractor: no published build has the member `b` this project calls.
// It decodes nothing.
package androidx.media3.extractor.mp3;

public final class Mp3Extractor {
    // Whether the ID3 frame is a comment frame, the one an MP3 file's gapless info sits in:
    // "COMM", or "COM" in ID3v2.2 (where id3 is not read).
    public static boolean b(int majorVersion, int id0, int id1, int id2, int id3) {
        return id0 == 'C' && id1 == 'O' && id2 == 'M' && (majorVersion == 2 || id3 == 'M');
    }
}
