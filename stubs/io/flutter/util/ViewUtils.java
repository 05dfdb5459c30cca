// Stand-in for the Flutter embedding's ViewUtils: the view visitor type and the two visitor
// bodies of a minified build.
package io.flutter.util;

import android.view.View;

public final class ViewUtils {
    public interface ViewVisitor {
        boolean run(View view);
    }

    /** Whether the view has focus. */
    public static boolean a(View view) {
        return view.hasFocus();
    }

    /** Whether the view is of one of the types. */
    public static boolean b(Class<?>[] types, View view) {
        for (Class<?> type : types) {
            if (type.isInstance(view)) {
                return true;
            }
        }
        return false;
    }
}
