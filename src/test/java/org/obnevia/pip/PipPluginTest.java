package org.obnevia.pip;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.PictureInPictureParams;
import android.app.RemoteAction;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Build;
import android.util.Rational;

import app.pip.PipActionReceiver;
import app.pip.PipController;
import com.dream.sunshine.DartCalls;
import com.dream.sunshine.MainActivity;
import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.engine.dart.DartExecutor;

import java.time.Duration;
import java.util.*;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class PipPluginTest {
    /**
     * Each call the plugin sends to Dart on its channel, as "method {sorted arguments}".
     */
    private final List<String> sent = new ArrayList<>();
    private DartExecutor dart;

    @Before
    public void supportPip() {
        // Runs before each test; the isSupported assertion relies on the feature being declared.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE, true);
    }

    private <T extends FlutterActivity> T start(ActivityController<T> controller) {
        T activity = controller.setup().get();
        dart = activity.getFlutterEngine().getDartExecutor();
        // Calls on other channels are dropped. Arguments must be a map: null or another type
        // throws here. TreeMap sorts the keys, which fixes the order in the expected strings.
        dart.setDartReceiver((channel, call, reply) -> {
            if (channel.equals("org.obnevia.pip")) {
                sent.add(call.method + " " + new TreeMap<>((Map<?, ?>) call.arguments));
            }
        });
        return activity;
    }

    private ActivityController<MainActivity> app() {
        return Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.dream.sunshine"));
    }

    private Object call(String method, Object args) {
        return DartCalls.call(dart, "org.obnevia.pip", method, args);
    }

    private static PipController controller(FlutterActivity activity) {
        // Reads the plugin's controller directly to check state that the channel does not return.
        return ((PipPlugin) activity.getFlutterEngine().getPlugins().get(PipPlugin.class)).controller;
    }

    @Test
    public void setupThenEnterPutsTheAppIntoPipAndThePollReportsItOnce() {
        MainActivity activity = start(app());
        assertEquals(true, call("isSupported", null));
        // Before setup, enter reports false.
        assertEquals(false, call("enter", null));
        // Numbers may arrive as ints or doubles, and both must be read: 90.0 gives a Rect bottom
        // of 90.
        assertNull(call("setup", Map.of("aspectRatio", List.of(16, 9), "sourceRectHint", List.of(0, 0, 160, 90.0),
                "autoEnter", true, "pollInterval", 200.0)));
        assertEquals(true, call("enter", null));
        assertTrue(activity.isInPictureInPictureMode());
        PictureInPictureParams params = controller(activity).paramsBuilder.build();
        assertEquals(new Rational(16, 9), params.getAspectRatio());
        assertEquals(new Rect(0, 0, 160, 90), params.getSourceRectHint());
        assertTrue(params.isAutoEnterEnabled());
        // At a 200 ms interval, two seconds allow about ten polls, yet only one change may be
        // reported.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(List.of("stateChanged {state=0}"), sent);
        assertEquals(true, call("isActive", null));
    }

    @Test
    public void windowButtonsReachDartAsPipActions() throws Exception {
        MainActivity activity = start(app());
        call("setup", Map.of("seekSeconds", 15.0));
        call("setPlaying", Map.of("isPlaying", true));
        // Actions run rewind, play/pause, forward, in the order of the messages below, so index 1
        // is play/pause.
        List<RemoteAction> actions = controller(activity).paramsBuilder.build().getActions();
        // While playing, the middle button shows pause.
        assertEquals(android.R.drawable.ic_media_pause, actions.get(1).getIcon().getResId());
        for (RemoteAction action : actions) {
            action.getActionIntent().send();
        }
        // The broadcasts reach the receiver only when the main looper runs.
        shadowOf(getMainLooper()).idle();
        call("setPlaying", Map.of("isPlaying", false));
        RemoteAction playPause = controller(activity).paramsBuilder.build().getActions().get(1);
        assertEquals(android.R.drawable.ic_media_play, playPause.getIcon().getResId());
        playPause.getActionIntent().send();
        shadowOf(getMainLooper()).idle();
        // A seekSeconds of 15.0 reaches Dart as 15, a whole number.
        assertEquals(List.of("pipAction {action=rewind, seekSeconds=15}", "pipAction {action=pause}",
                "pipAction {action=forward, seekSeconds=15}", "pipAction {action=play}"), sent);
    }

    @Test
    public void disposeOrDetachStopsThePollAndClearsTheParams() {
        ActivityController<MainActivity> app = app();
        MainActivity activity = start(app);
        PipController controller = controller(activity);
        call("setup", Map.of("pollInterval", 100));
        shadowOf(getMainLooper()).idle();
        // After dispose, enter fails, and entering PiP by hand brings no poll messages.
        assertNull(call("dispose", null));
        assertNull(controller.params);
        assertEquals(false, call("enter", null));
        activity.enterPictureInPictureMode(new PictureInPictureParams.Builder().build());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(List.of(), sent);

        // Set up again so that detaching has params, a handler and a receiver to clear.
        call("setup", Map.of());
        app.pause().stop().destroy();
        assertNull(controller.params);
        assertNull(controller.handler);
        // Destroying must also unregister the action receiver.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream()
                .noneMatch(w -> w.broadcastReceiver instanceof PipActionReceiver));
    }

    @Test
    public void pipActivityReportsModeChangesDeclinesSystemRequestsAndEntersOnLeaveHintBelowApi31() {
        PipActivity activity = start(Robolectric.buildActivity(PipActivity.class));
        // The activity and the plugin share one controller.
        assertSame(controller(activity), activity.pipController);
        call("setup", Map.of("autoEnter", true));
        activity.onPictureInPictureModeChanged(true, new Configuration());
        activity.onPictureInPictureModeChanged(false, new Configuration());
        // With suppressEvents the next mode change sends nothing. Above, state 0 goes with
        // entering PiP and 1 with leaving.
        call("setup", Map.of("autoEnter", true, "suppressEvents", true));
        activity.onPictureInPictureModeChanged(true, new Configuration());
        assertEquals(List.of("stateChanged {state=0}", "stateChanged {state=1}"), sent);
        // System requests to enter are declined.
        assertFalse(activity.onPictureInPictureRequested());

        // At the test's default SDK the leave hint does not enter PiP; at 30 it does.
        activity.onUserLeaveHint();
        assertFalse(activity.isInPictureInPictureMode());
        int sdk = Build.VERSION.SDK_INT;
        // SDK_INT is static, so it is restored in finally, or later tests would see API 30.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 30);
        try {
            activity.onUserLeaveHint();
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        assertTrue(activity.isInPictureInPictureMode());
    }
}
