// Stand-in for an outlined framework call of a minified build (`builder.setAutoEnterEnabled(false)`
// moved into a renamed class); no published jar has this class.
package io.flutter.plugin.platform;

import android.app.PictureInPictureParams;

public final class e {
    public static PictureInPictureParams.Builder b(PictureInPictureParams.Builder builder) {
        return builder.setAutoEnterEnabled(false);
    }
}
