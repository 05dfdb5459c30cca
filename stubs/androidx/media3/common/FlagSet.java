// Stand-in for media3's FlagSet: media3 is a stand-in whole (no published build has the members
// this project calls); the project only passes flag sets along.
package androidx.media3.common;

public final class FlagSet {
}
