// Stand-in for androidx.core's InputConnectionCompat: no published build has the renamed member a
// that this project calls.
package androidx.core.view.inputmethod;

import android.content.ClipData;
import android.os.Bundle;
import android.view.ContentInfo;
import android.view.View;
import android.view.inputmethod.InputConnection;

public final class InputConnectionCompat {
    private InputConnectionCompat() {
    }

    public interface OnCommitContentListener {
        boolean onCommitContent(InputContentInfoCompat inputContentInfo, int flags, Bundle opts);
    }

    /**
     * Hands the committed content to the view's receive-content handling; answers whether the view
     * took all of it. A read-permission flag first requests the permission.
     */
    public static boolean a(View view, InputContentInfoCompat info, int flags, Bundle opts) {
        if ((flags & InputConnection.INPUT_CONTENT_GRANT_READ_URI_PERMISSION) != 0) {
            // Only marks it; androidx.core requests permission, answering false if that throws.
            info.permissionRequested = true;
        }
        ClipData clip = new ClipData(info.description, new ClipData.Item(info.contentUri));
        ContentInfo payload = new ContentInfo.Builder(clip, ContentInfo.SOURCE_INPUT_METHOD)
                .setLinkUri(info.linkUri).setExtras(opts).build();
        return view.performReceiveContent(payload) == null;
    }
}
