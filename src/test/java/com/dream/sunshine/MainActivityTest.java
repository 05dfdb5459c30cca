package com.dream.sunshine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.dream.yx_ads.YxAdsPlugin;

import io.flutter.embedding.engine.FlutterEngine;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.obnevia.pip.PipPlugin;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void launcherIntentStartsMainActivityWithBothPluginsAttached() {
        // The launcher entry for the package must resolve to MainActivity.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.dream.sunshine");
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        FlutterEngine engine = activity.getFlutterEngine();

        assertTrue(engine.getPlugins().has(YxAdsPlugin.class));
        assertTrue(engine.getPlugins().has(PipPlugin.class));
        // The ads plugin registers its main channel and banner view factory on this engine.
        assertTrue(engine.getDartExecutor().getChannels().contains(YxAdsPlugin.MAIN_CHANNEL));
        assertTrue(engine.getPlatformViewsController().getViewTypes().contains(YxAdsPlugin.BANNER_VIEW_ID));
        // Both plugins hold the activity: the PiP plugin answers from its controller, and an ad
        // request passes canRequest(), which needs it.
        List<String> sent = new ArrayList<>();
        // Records every message sent to Dart as "channel method".
        engine.getDartExecutor().setDartReceiver((channel, call, reply) -> sent.add(channel + " " + call.method));
        assertEquals(true, DartCalls.call(engine.getDartExecutor(), "org.obnevia.pip", "isAutoEnterSupported", null));
        // init comes first, because a load before it reports a not-initialised failure.
        DartCalls.call(engine.getDartExecutor(), YxAdsPlugin.MAIN_CHANNEL, "init", Map.of("appId", "app"));
        // load answers null at once. Its events arrive through the main looper, hence the idle.
        assertEquals(null, DartCalls.call(engine.getDartExecutor(), YxAdsPlugin.INTERSTITIAL_CHANNEL, "load",
                Map.of("uniqId", "a", "request", Map.of("pid", "p"))));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("com.yuntu/interstitial.a onAdSucceed", sent.get(0));
    }
}
