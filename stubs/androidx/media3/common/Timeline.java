// Stand-in for media3's Timeline: media3 is a stand-in whole (no published build has the members
// this project calls); the project only passes timelines along.
package androidx.media3.common;

public abstract class Timeline {
}
