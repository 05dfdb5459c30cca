// Stand-in for media3's DebugViewProvider: no published build has the member `a` this project calls.
package androidx.media3.common;

import android.view.SurfaceView;

public interface DebugViewProvider {
    SurfaceView getDebugPreviewSurfaceView(int width, int height);

    // The provider that shows no debug view: a SurfaceView needs a Context, which this static
    // has none of, so it answers null (no debug preview) for every size.
    static SurfaceView a(int width, int height) {
        return null;
    }
}
