// Stand-in for the Flutter embedding's FlutterJNI: only the outlined logger of a minified build.
package io.flutter.embedding.engine;

import android.util.Log;

public class FlutterJNI {
    /** The ReLinker logger's body: logs its text. */
    public static void a(String message) {
        Log.v("FlutterJNI", message);
    }
}
