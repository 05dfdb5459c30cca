package com.dream.yx_ads;

import static com.dream.yx_ads.YxAdsPlugin.BANNER_CHANNEL;
import static com.dream.yx_ads.YxAdsPlugin.BANNER_VIEW_ID;
import static com.dream.yx_ads.YxAdsPlugin.INTERSTITIAL_CHANNEL;
import static com.dream.yx_ads.YxAdsPlugin.MAIN_CHANNEL;
import static com.dream.yx_ads.YxAdsPlugin.NATIVE_CHANNEL;
import static com.dream.yx_ads.YxAdsPlugin.NATIVE_VIEW_ID;
import static com.dream.yx_ads.YxAdsPlugin.REWARD_CHANNEL;
import static com.dream.yx_ads.YxAdsPlugin.SPLASH_CHANNEL;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.dream.sunshine.DartCalls;
import com.dream.sunshine.MainActivity;
import com.youxiao.ssp.core.SSPSdk;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.platform.PlatformViewsController;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

@RunWith(RobolectricTestRunner.class)
public class YxAdsPluginTest {
    /**
     * The failure every ad reports when it loads before a successful init.
     */
    private static final String NOT_INIT = " onAdFailed {code=-1, message=SSPSdk not initialised}";
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private FlutterEngine engine;
    private PlatformViewsController views;
    private final List<String> sent = new ArrayList<>();

    @Before
    public void startApp() {
        // Starts MainActivity as the launcher would, so both plugins attach to its engine.
        controller = Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.dream.sunshine")).setup();
        activity = controller.get();
        engine = activity.getFlutterEngine();
        views = engine.getPlatformViewsController();
        engine.getDartExecutor().setDartReceiver((channel, call, reply) -> {
            // Only ad channels start with "com.yuntu". Arguments pass through a TreeMap so their
            // keys appear sorted in the strings.
            if (channel.startsWith("com.yuntu")) {
                sent.add(channel + " " + call.method + (call.arguments == null ? "" : " " + new TreeMap<>((Map<?, ?>) call.arguments)));
            }
        });
    }

    @Test
    public void initSetsUpTheSdkOnlyForANewAppIdOrChannelId() {
        // An empty appId answers null but leaves the SDK uninitialised, as the next load shows.
        assertNull(call(MAIN_CHANNEL, "init", map("appId", "", "userId", "u0")));
        call(INTERSTITIAL_CHANNEL, "load", ad("i1", "ip"));
        // A request that the SDK fails reports only the failure, and the ad is never ready.
        assertEquals(false, call(INTERSTITIAL_CHANNEL, "isReady", map("uniqId", "i1")));
        assertEquals(List.of("com.yuntu/interstitial.i1" + NOT_INIT), events());
        assertNull(call(MAIN_CHANNEL, "init", map("appId", "a1", "userId", "u1", "debug", true)));
        assertEquals(List.of("a1", "u1"), List.of(SSPSdk.getAppId(), SSPSdk.getUserId()));
        // A channelId that is not given stays null.
        assertNull(SSPSdk.getChannelId());
        // The same ids again: no new init, so no login either.
        call(MAIN_CHANNEL, "init", map("appId", "a1", "userId", "u2"));
        assertEquals("u1", SSPSdk.getUserId());
        // A new channelId counts as a change, so init runs again and takes the new userId.
        call(MAIN_CHANNEL, "init", map("appId", "a1", "channelId", "c1", "userId", "u2"));
        assertEquals(List.of("a1", "c1", "u2"), List.of(SSPSdk.getAppId(), SSPSdk.getChannelId(), SSPSdk.getUserId()));
        assertNull(call(MAIN_CHANNEL, "setCustomBid", null));
        assertNull(call(MAIN_CHANNEL, "setGDPRStatus", null));
        // login is not a method the channel handles.
        assertEquals("not implemented", call(MAIN_CHANNEL, "login", null));
        call(INTERSTITIAL_CHANNEL, "load", ad("i1", "ip"));
        assertTrue(events().contains("com.yuntu/interstitial.i1 onAdExposure"));
    }

    @Test
    public void splashShowsOverTheActivityAndClosesOnTap() {
        init();
        assertNull(call(SPLASH_CHANNEL, "loadAdAndShow", ad("s1", "sp")));
        // loadAdAndShow answers null. The succeed and exposure events follow on the looper.
        assertEquals(List.of("com.yuntu/splash.s1 onAdSucceed", "com.yuntu/splash.s1 onAdExposure"), events());
        View ad = placeholder("ad_sp");
        // The splash view is added two levels below the decor view, over the whole window.
        assertSame(activity.getWindow().getDecorView(), ad.getParent().getParent());
        assertEquals(true, call(SPLASH_CHANNEL, "isReady", map("uniqId", "s1")));
        ad.performClick();
        // A tap reports a click and then a close, removes the view, and the ad stops being ready.
        assertEquals(List.of("com.yuntu/splash.s1 onAdClicked", "com.yuntu/splash.s1 onAdClose"), events());
        assertNull(placeholder("ad_sp"));
        assertEquals(false, call(SPLASH_CHANNEL, "isReady", map("uniqId", "s1")));

        call(SPLASH_CHANNEL, "loadAdAndShow", map("uniqId", "s2"));
        String failure = " {code=1001, message=splash activity or adId empty}";
        // Without a request map there is no adId. Present fails before load, both with code 1001.
        assertEquals(List.of("com.yuntu/splash.s2 onAdFailedToPresent" + failure, "com.yuntu/splash.s2 onAdFailed" + failure), events());

        call(SPLASH_CHANNEL, "load", ad("s3", "sq"));
        // load alone sends nothing. showAd then loads and shows.
        assertEquals(List.of(), events());
        call(SPLASH_CHANNEL, "showAd", ad("s3", "sq"));
        assertEquals(List.of("com.yuntu/splash.s3 onAdSucceed", "com.yuntu/splash.s3 onAdExposure"), events());
        assertNull(call(SPLASH_CHANNEL, "destroy", map("uniqId", "s3")));
        assertNull(placeholder("ad_sq"));
    }

    @Test
    public void interstitialLoadsOnceUntilDestroyed() {
        init();
        call(INTERSTITIAL_CHANNEL, "load", ad("i1", "ip"));
        String i1 = "com.yuntu/interstitial.i1 ";
        List<String> loaded = List.of(i1 + "onAdSucceed", i1 + "onAdExposure");
        assertEquals(loaded, events());
        placeholder("ad_ip").performClick();
        assertEquals(List.of(i1 + "onAdClicked", i1 + "onAdClose"), events());
        call(INTERSTITIAL_CHANNEL, "showAd", ad("i1", "ip"));
        // After a close, showAd for the same uniqId sends nothing until destroy. After destroy it
        // loads again with the same events.
        assertEquals(List.of(), events());
        call(INTERSTITIAL_CHANNEL, "destroy", map("uniqId", "i1"));
        call(INTERSTITIAL_CHANNEL, "showAd", ad("i1", "ip"));
        assertEquals(loaded, events());
    }

    @Test
    public void bannerReportsItsRoundedSizeAndDropsARequestWhenItsViewGoes() {
        init();
        views.createView(BANNER_VIEW_ID, 1, map("uniqId", "b1"));
        // Sizes round to nearest: 320.6 becomes 321 and 50.4 becomes 50.
        call(BANNER_CHANNEL, "load", ad("b1", "bp", "width", 320.6, "height", 50.4));
        String size = " {height=50, width=321}";
        assertEquals(List.of("com.yuntu/banner.b1 onAdSucceed" + size, "com.yuntu/banner.b1 onAdExposure" + size), events());
        placeholder("ad_bp").performClick();
        // A banner tap reports a click but no close.
        assertEquals(List.of("com.yuntu/banner.b1 onAdClicked"), events());

        call(BANNER_CHANNEL, "load", ad("b1", "bp"));
        // Run only one task so the second load is still pending when its view goes. It then sends
        // nothing and leaves no placeholder.
        shadowOf(Looper.getMainLooper()).runOneTask();
        views.disposeView(1);
        assertEquals(List.of(), events());
        assertNull(placeholder("ad_bp"));
    }

    @Test
    public void nativePutsTheSdkViewIntoItsContainer() {
        views.createView(NATIVE_VIEW_ID, 2, map("uniqId", "n1"));
        // Before init, the load sends the not-initialised failure and a render failure with the
        // same code.
        call(NATIVE_CHANNEL, "load", ad("n1", "np", "width", 300, "height", 100));
        assertEquals(List.of("com.yuntu/native.n1" + NOT_INIT,
                "com.yuntu/native.n1 onAdRenderFail {code=-1, message=SSPSdk not initialised}"), events());
        init();
        call(NATIVE_CHANNEL, "load", ad("n1", "np", "width", 300, "height", 100));
        List<String> events = events();
        View container = (View) placeholder("ad_np").getParent();
        String size = " {height=" + container.getHeight() + ", width=" + container.getWidth() + "}";
        // Two render-success events both carry the container's laid-out size.
        assertEquals(List.of("com.yuntu/native.n1 onAdSucceed", "com.yuntu/native.n1 onAdExposure",
                "com.yuntu/native.n1 onAdRenderSuccess" + size, "com.yuntu/native.n1 onAdRenderSuccess" + size), events);
        assertNull(call(NATIVE_CHANNEL, "getAppInfo", map("uniqId", "n1")));
    }

    @Test
    public void rewardVideoRewardsOnceAndClosesOnTap() {
        init();
        call(REWARD_CHANNEL, "load", map("uniqId", "r1",
                "request", map("pid", "rp", "userId", "u9", "options", map("extraData", "x"))));
        String r1 = "com.yuntu/reward.r1 ";
        assertEquals(List.of(r1 + "onAdSucceed", r1 + "onAdExposure",
                r1 + "onAdReward {adId=ad_rp, desc=reward, extraData=x, isComplete=true, title=AD, userId=u9}",
                r1 + "onVideoComplete"), events());
        placeholder("ad_rp").performClick();
        assertEquals(List.of(r1 + "onAdClicked", r1 + "onAdClose"), events());
        assertNull(placeholder("ad_rp"));
    }

    @Test
    public void activityChangesReachEveryAdAndEngineDetachUnsetsTheHandlers() {
        init();
        views.createView(BANNER_VIEW_ID, 1, map("uniqId", "b1"));
        call(BANNER_CHANNEL, "load", ad("b1", "bp"));
        events();
        // Detaching the activity removes the shown banner. Loads fail with 1001 until it is
        // reattached.
        engine.detachFromActivityForConfigChanges();
        assertNull(placeholder("ad_bp"));
        call(INTERSTITIAL_CHANNEL, "load", ad("i1", "ip"));
        assertEquals(List.of("com.yuntu/interstitial.i1 onAdFailed {code=1001, message=interstitial activity or adId empty}"), events());
        engine.reattachToActivityAfterConfigChange(activity);
        call(INTERSTITIAL_CHANNEL, "load", ad("i1", "ip"));
        assertTrue(events().contains("com.yuntu/interstitial.i1 onAdExposure"));
        // Destroying the activity unregisters every ad channel.
        controller.destroy();
        assertTrue(engine.getDartExecutor().getChannels().stream().noneMatch(c -> c.startsWith("com.yuntu")));
    }

    @Test
    public void callbacksOfInvalidatedReplacedOrDestroyedRequestsAreDropped() {
        init();
        call(SPLASH_CHANNEL, "loadAdAndShow", ad("s1", "sp"));
        events();
        View splash = placeholder("ad_sp");
        splash.performClick();
        assertEquals(2, events().size());
        // A second tap on a closed splash reports nothing.
        splash.performClick();
        assertEquals(List.of(), events());

        views.createView(BANNER_VIEW_ID, 1, map("uniqId", "b1"));
        call(BANNER_CHANNEL, "load", ad("b1", "bp"));
        events();
        View replaced = placeholder("ad_bp");
        call(BANNER_CHANNEL, "load", ad("b1", "bp"));
        events();
        // A banner replaced by a newer load stops reporting. Only the new view does.
        replaced.performClick();
        assertEquals(List.of(), events());
        placeholder("ad_bp").performClick();
        assertEquals(List.of("com.yuntu/banner.b1 onAdClicked"), events());

        views.createView(NATIVE_VIEW_ID, 2, map("uniqId", "n1"));
        call(NATIVE_CHANNEL, "load", ad("n1", "np"));
        events();
        View destroyed = placeholder("ad_np");
        call(NATIVE_CHANNEL, "destroy", map("uniqId", "n1"));
        // A destroyed native ad's view reports nothing.
        destroyed.performClick();
        assertEquals(List.of(), events());
    }

    @Test
    public void argumentsFallBackToDefaults() {
        init();
        views.createView(BANNER_VIEW_ID, 1, map("uniqId", "b1"));
        call(BANNER_CHANNEL, "load", ad("b1", "bp"));
        // Without width and height, a banner reports 360 by 55.
        String size = " {height=55, width=360}";
        assertEquals(List.of("com.yuntu/banner.b1 onAdSucceed" + size, "com.yuntu/banner.b1 onAdExposure" + size), events());
        // Without a request map there is no placement id.
        call(BANNER_CHANNEL, "load", map("uniqId", "b1"));
        assertEquals(List.of("com.yuntu/banner.b1 onAdFailed {code=1001, message=banner activity or adId empty}"), events());
        call(REWARD_CHANNEL, "load", ad("r1", "rp"));
        // A missing userId or extraData becomes an empty string.
        assertTrue(events().contains("com.yuntu/reward.r1 onAdReward {adId=ad_rp, desc=reward, extraData=, isComplete=true, title=AD, userId=}"));
    }

    @Test
    public void coreAdNeedsAUniqIdNamesAChannelPerTypeAndKeepsTheLatestInstance() {
        // A missing or empty uniqId fails the call with the error code YX_<TYPE>_CREATE_ERROR.
        assertEquals("YX_BANNER_CREATE_ERROR", call(BANNER_CHANNEL, "load", map("request", map("pid", "bp"))));
        assertEquals("YX_REWARD_CREATE_ERROR", call(REWARD_CHANNEL, "load", map("uniqId", "")));
        DartExecutor dart = new DartExecutor();
        dart.setDartReceiver((channel, call, reply) -> sent.add(channel));
        FlutterPlugin.FlutterPluginBinding binding = new FlutterPlugin.FlutterPluginBinding(activity, dart, views);
        YxCoreAd<YxBaseAd> core = new YxCoreAd<>();
        List<YxBaseAd> made = new ArrayList<>();
        // One instance per AdType under the same uniqId. Each sends on
        // "com.yuntu/<type>.<uniqId>", in AdType order.
        for (YxCoreAd.AdType type : YxCoreAd.AdType.values()) {
            made.add(core.createAdInstance(YxBaseAd.class, map("uniqId", "u"), binding, type, activity));
            made.get(made.size() - 1).invokeEmptyEvent("e");
        }
        assertEquals(List.of("com.yuntu/banner.u", "com.yuntu/native.u", "com.yuntu/reward.u",
                "com.yuntu/interstitial.u", "com.yuntu/splash.u"), sent);
        // The latest instance replaces the earlier ones under the uniqId without destroying them.
        assertSame(made.get(4), core.getAdInstance("u"));
        assertFalse(made.get(0).isDestroyed());
    }

    @Test
    public void bannerAndNativeWaitForAttachAndIgnoreAStaleContainer() {
        init();
        int id = 1;
        for (String[] type : new String[][] {{BANNER_VIEW_ID, BANNER_CHANNEL}, {NATIVE_VIEW_ID, NATIVE_CHANNEL}}) {
            String succeed = type[1] + ".v onAdSucceed";
            call(type[1], "load", ad("v", "vp"));
            // A load before its platform view exists sends nothing. Creating the view with that
            // uniqId runs it.
            assertEquals(List.of(), events());
            views.createView(type[0], id, map("uniqId", "v"));
            assertTrue(events().stream().anyMatch(e -> e.startsWith(succeed)));
            // Flutter disposes the old view only after a new one for the same id exists.
            call(type[1], "destroy", map("uniqId", "v"));
            views.createView(type[0], id + 1, map("uniqId", "v"));
            views.disposeView(id);
            call(type[1], "load", ad("v", "vp"));
            assertTrue(events().stream().anyMatch(e -> e.startsWith(succeed)));
            // The old view's dispose must not drop the load now shown in the new view.
            assertNotNull(placeholder("ad_vp"));
            views.disposeView(id + 1);
            id += 2;
        }
    }

    private void init() {
        call(MAIN_CHANNEL, "init", map("appId", "app"));
    }

    private Object call(String channel, String method, Object args) {
        return DartCalls.call(engine.getDartExecutor(), channel, method, args);
    }

    private List<String> events() {
        // Runs posted ad callbacks, then returns and clears what was sent.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> events = new ArrayList<>(sent);
        sent.clear();
        return events;
    }

    /**
     * Ad views are found by the content description "ad_" plus pid. Returns null when none is
     * attached.
     */
    private View placeholder(String adId) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, adId, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        return found.isEmpty() ? null : found.get(0);
    }

    private static Map<String, Object> ad(String uniqId, String pid, Object... more) {
        Map<String, Object> args = map(more);
        // Extra pairs go in first, so uniqId and request always override them.
        args.put("uniqId", uniqId);
        args.put("request", map("pid", pid));
        return args;
    }

    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new HashMap<>();
        // Arguments are key, value pairs. An odd count throws ArrayIndexOutOfBoundsException at
        // the last key.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }
}
