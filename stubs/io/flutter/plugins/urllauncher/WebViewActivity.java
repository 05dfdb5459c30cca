// Stand-in for the URL launcher plugin's web view activity: the plugin is not served by any registry
// here. It only closes on the "close action" broadcast while it lives; it shows no web page.
package io.flutter.plugins.urllauncher;

import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;

import app.pip.PipActionReceiver;

public class WebViewActivity extends Activity {
    private final PipActionReceiver closeReceiver = new PipActionReceiver(this, 1);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerReceiver(closeReceiver, new IntentFilter("close action"), Context.RECEIVER_NOT_EXPORTED);
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(closeReceiver);
        super.onDestroy();
    }
}
