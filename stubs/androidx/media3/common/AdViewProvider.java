// Stand-in for media3's AdViewProvider: media3 is a stand-in whole (no published build has the
// members this project calls); the project only passes this type along.
package androidx.media3.common;

public interface AdViewProvider {
}
