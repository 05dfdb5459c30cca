/*
 * The Flutter host activity for the app, using the defaults of FlutterActivity unchanged.
 */
package com.dream.sunshine;

import io.flutter.embedding.android.FlutterActivity;

public final class MainActivity extends FlutterActivity {
}
