// Stand-in for an outlined framework call of a minified build (`new PictureInPictureParams.Builder()`
// moved into a renamed class); no published jar has this class.
package com.google.crypto.tink.jwt;

import android.app.PictureInPictureParams;

public final class b_2 {
    public static PictureInPictureParams.Builder d() {
        return new PictureInPictureParams.Builder();
    }
}
