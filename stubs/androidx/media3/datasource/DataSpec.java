// Stand-in for media3's DataSpec: media3 is a stand-in whole (no published build has the members
// this project calls).
package androidx.media3.datasource;

import android.net.Uri;

public final class DataSpec {
    public final Uri uri;
    // Null when the data has no custom cache key.
    public final String key;

    public DataSpec(Uri uri, String key) {
        this.uri = uri;
        this.key = key;
    }
}
