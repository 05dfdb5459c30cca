// Stand-in for media3's DecoderReuseEvaluation: media3 is a stand-in whole (no published build has
// the members this project calls); the project only passes evaluations along.
package androidx.media3.exoplayer;

public final class DecoderReuseEvaluation {
}
