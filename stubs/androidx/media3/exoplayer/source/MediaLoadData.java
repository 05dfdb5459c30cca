// Stand-in for media3's MediaLoadData: media3 is a stand-in whole (no published build has the
// members this project calls); the project only passes load data along.
package androidx.media3.exoplayer.source;

public final class MediaLoadData {
}
