// Stand-in for media3's ParsableByteArray: media3 is a stand-in whole (no published build has the
// members this project calls); the project only passes these samples along.
package androidx.media3.common.util;

public final class ParsableByteArray {
}
