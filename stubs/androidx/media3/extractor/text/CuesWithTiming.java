// Stand-in for media3's CuesWithTiming: media3 is a stand-in whole (no published build has the
// members this project calls); the project only passes cues along.
package androidx.media3.extractor.text;

/**
 * Holds no cues, start or duration, unlike media3's CuesWithTiming.
 */
public final class CuesWithTiming {
}
