// Stand-in for media3's Format: media3 is a stand-in whole (no published build has the members
// this project calls); the project only passes formats along.
package androidx.media3.common;

public final class Format {
}
