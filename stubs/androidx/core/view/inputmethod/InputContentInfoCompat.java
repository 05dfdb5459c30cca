// Stand-in for androidx.core's InputContentInfoCompat: androidx.core's input-method compat is a
// stand-in whole here, since no published build has the renamed InputConnectionCompat.a.
package androidx.core.view.inputmethod;

import android.content.ClipDescription;
import android.net.Uri;

public final class InputContentInfoCompat {
    final Uri contentUri;
    final ClipDescription description;
    final Uri linkUri;
    public boolean permissionRequested;

    public InputContentInfoCompat(Uri contentUri, ClipDescription description, Uri linkUri) {
        this.contentUri = contentUri;
        this.description = description;
        this.linkUri = linkUri;
    }
}
