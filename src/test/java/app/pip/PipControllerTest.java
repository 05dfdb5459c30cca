package app.pip;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.PictureInPictureParams;
import android.content.Intent;
import android.content.pm.PackageManager;

import app.bindings.PluginBinding;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugins.urllauncher.WebViewActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.obnevia.pip.PipPlugin;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

// The controller's and the action receiver's rules, on plain activities.
@RunWith(RobolectricTestRunner.class)
public class PipControllerTest {
    /**
     * Every call the plugin sends on its channel, recorded as "method arguments".
     */
    private final List<String> sent = new ArrayList<>();
    private final PipPlugin plugin = new PipPlugin();
    private final ShadowLooper looper = shadowOf(getMainLooper());
    private Activity activity;

    @Before
    public void bind() {
        // PiP support is a system feature. Each test starts with it on.
        setPipFeature(true);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private void openChannel() {
        DartExecutor dart = new DartExecutor();
        dart.setDartReceiver((channel, call, reply) -> sent.add(call.method + " " + call.arguments));
        // The plugin sends only on the channel it holds. Until this is set it holds none.
        plugin.channel = new MethodChannel(dart, "org.obnevia.pip");
    }

    private static void setPipFeature(boolean supported) {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE, supported);
    }

    private PipController configured() {
        PipController controller = new PipController(activity, new PluginBinding(plugin));
        // The last argument, 500, is the poll interval in milliseconds that the poll test times
        // against.
        controller.params = new PipParams(null, null, null, null, null, 500);
        controller.paramsBuilder = new PictureInPictureParams.Builder();
        return controller;
    }

    @Test
    public void pollReportsOnlyChangesEveryPollInterval() {
        openChannel();
        PipController controller = configured();
        controller.handler.post(new StatePollTask(controller));
        // The first poll runs at once and sends nothing, because nothing has changed yet.
        looper.idle();
        activity.enterPictureInPictureMode(controller.paramsBuilder.build());
        looper.idleFor(Duration.ofMillis(499));
        // 499 ms after the change, no poll has run yet.
        assertEquals(List.of(), sent);
        looper.idleFor(Duration.ofMillis(1));
        looper.idleFor(Duration.ofSeconds(5));
        // The change goes out at 500 ms. Five more seconds without a change send nothing.
        assertEquals(List.of("stateChanged {state=0}"), sent);
        activity.moveTaskToBack(true);
        looper.idleFor(Duration.ofMillis(500));
        // The next change is reported by the following poll, 500 ms later.
        assertEquals(List.of("stateChanged {state=0}", "stateChanged {state=1}"), sent);
    }

    @Test
    public void enterPipNeedsSupportAndParamsAndSucceedsWhenAlreadyInPip() {
        setPipFeature(false);
        // Without the system feature, enterPip fails and the activity stays out of PiP.
        assertFalse(configured().enterPip());
        assertFalse(activity.isInPictureInPictureMode());

        setPipFeature(true);
        PipController controller = configured();
        controller.params = null;
        // Missing params fail, and so does a missing builder.
        assertFalse(controller.enterPip());
        controller.params = new PipParams(null, null, null, null, null, null);
        controller.paramsBuilder = null;
        assertFalse(controller.enterPip());
        assertFalse(activity.isInPictureInPictureMode());

        controller.paramsBuilder = new PictureInPictureParams.Builder();
        assertTrue(controller.enterPip());
        assertTrue(activity.isInPictureInPictureMode());
        controller.params = null;
        // Once the activity is in PiP, enterPip succeeds even without params.
        assertTrue(controller.enterPip());
    }

    @Test
    public void actionsBeforeAChannelExistsAreIgnored() {
        PipActionReceiver receiver = new PipActionReceiver(plugin, 0);
        Intent rewind = new Intent("org.obnevia.pip.action.REWIND");
        // With no channel the action is dropped, not queued, so only the second receive reaches
        // Dart.
        receiver.onReceive(activity, rewind);
        openChannel();
        receiver.onReceive(activity, rewind);
        assertEquals(List.of("pipAction {action=rewind, seekSeconds=0}"), sent);
    }

    @Test
    public void closeActionFinishesTheWebViewActivity() {
        WebViewActivity webView = Robolectric.buildActivity(WebViewActivity.class).setup().get();
        // Broadcasts are delivered on the main looper, hence the idle. Only the "close action"
        // action finishes the activity.
        webView.sendBroadcast(new Intent("other action").setPackage(webView.getPackageName()));
        looper.idle();
        assertFalse(webView.isFinishing());
        webView.sendBroadcast(new Intent("close action").setPackage(webView.getPackageName()));
        looper.idle();
        assertTrue(webView.isFinishing());
    }
}
