/*
 * Owns the five ad objects and the two view factories for one engine attachment and handles the
 * main channel. The constructor builds each ad, opens its own channel and registers the banner and
 * native view factories; setActivity and clearActivity pass the activity to all of them, and
 * dispose closes the ad channels before clearing it. On the main channel only init does work: it
 * starts the SSP SDK and skips repeat calls with the same ids.
 */
package com.dream.yx_ads;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.youxiao.ssp.core.SSPSdk;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.platform.PlatformViewRegistry;

class YxAdsPluginDelegate implements MethodChannel.MethodCallHandler {
    private final FlutterPlugin.FlutterPluginBinding binding;
    private final BannerAd bannerAd;
    private final NativeAd nativeAd;
    private final RewardVideoAd rewardVideoAd;
    private final InterstitialAd interstitialAd;
    private final SplashAd splashAd;
    private final YxAdViewFactory bannerViewFactory;
    private final YxAdViewFactory nativeViewFactory;
    private Activity activity;
    /**
     * Ids of the last SDK init that ran; both start empty, and since an empty appId is rejected,
     * the first valid init always runs.
     */
    private String initializedMediaId;
    private String initializedChannelId;

    public YxAdsPluginDelegate(@NonNull FlutterPlugin.FlutterPluginBinding binding) {
        this.initializedMediaId = "";
        this.initializedChannelId = "";
        this.binding = binding;
        this.bannerAd = new BannerAd(binding);
        this.nativeAd = new NativeAd(binding);
        this.rewardVideoAd = new RewardVideoAd(binding);
        this.interstitialAd = new InterstitialAd(binding);
        this.splashAd = new SplashAd(binding);

        this.bannerAd.onAttachedToEngine();
        this.nativeAd.onAttachedToEngine();
        this.rewardVideoAd.onAttachedToEngine();
        this.interstitialAd.onAttachedToEngine();
        this.splashAd.onAttachedToEngine();

        // Both factories receive both ads; each one uses only the ad matching its view id.
        this.bannerViewFactory = new YxAdViewFactory(YxAdsPlugin.BANNER_VIEW_ID, bannerAd, nativeAd);
        this.nativeViewFactory = new YxAdViewFactory(YxAdsPlugin.NATIVE_VIEW_ID, bannerAd, nativeAd);

        final PlatformViewRegistry registry = binding.getPlatformViewRegistry();
        registry.registerViewFactory(YxAdsPlugin.BANNER_VIEW_ID, bannerViewFactory);
        registry.registerViewFactory(YxAdsPlugin.NATIVE_VIEW_ID, nativeViewFactory);
    }

    private Object initSdk(MethodCall call) {
        final String mediaId = call.argument("appId");
        final String channelId = call.argument("channelId");
        final Boolean debug = call.argument("debug");

        // Without appId nothing is initialized, yet the caller still gets null as success.
        if (TextUtils.isEmpty(mediaId)) {
            return null;
        }

        // A null channelId counts as empty. For example, appId "a" with no channelId inits through
        // the three-argument overload; the same call again is skipped; appId "a" with channelId
        // "c" differs and inits again through the four-argument overload.
        final String nextChannelId = channelId == null ? "" : channelId;
        if (!mediaId.equals(initializedMediaId) || !nextChannelId.equals(initializedChannelId)) {
            final Context applicationContext = binding.getApplicationContext();
            SSPSdk.setReqPermission(false);
            if (TextUtils.isEmpty(nextChannelId)) {
                // A null debug flag is treated as false.
                SSPSdk.init(applicationContext, mediaId, debug != null && debug);
            } else {
                SSPSdk.init(applicationContext, mediaId, nextChannelId, debug != null && debug);
            }

            SSPSdk.setReqPermission(false);

            // Login happens only when init runs, so a call with unchanged ids and a new userId
            // does not log in.
            final String userId = call.argument("userId");
            if (!TextUtils.isEmpty(userId)) {
                SSPSdk.login(userId);
            }
            initializedMediaId = mediaId;
            initializedChannelId = nextChannelId;
        }

        return null;
    }

    public void clearActivity() {
        activity = null;
        bannerAd.clearActivity();
        nativeAd.clearActivity();
        rewardVideoAd.clearActivity();
        interstitialAd.clearActivity();
        splashAd.clearActivity();

        bannerViewFactory.setActivity(null);
        nativeViewFactory.setActivity(null);
    }

    public void dispose() {
        bannerAd.onDetachedFromEngine();
        nativeAd.onDetachedFromEngine();
        rewardVideoAd.onDetachedFromEngine();
        interstitialAd.onDetachedFromEngine();
        splashAd.onDetachedFromEngine();
        // The activity is cleared after every ad channel has been closed.
        clearActivity();
    }

    @Override
    public void onMethodCall(@NonNull MethodCall call, @NonNull MethodChannel.Result result) {
        switch (call.method) {
            case "init":
                result.success(initSdk(call));
                break;
            // Accepted and answered with null without any action.
            case "setCustomBid":
            case "setGDPRStatus":
                result.success(null);
                break;
            default:
                // Ad-specific calls do not arrive here; they go to each ad's own channel.
                result.notImplemented();
                break;
        }
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
        bannerAd.setActivity(activity);
        nativeAd.setActivity(activity);
        rewardVideoAd.setActivity(activity);
        interstitialAd.setActivity(activity);
        splashAd.setActivity(activity);
        bannerViewFactory.setActivity(activity);
        nativeViewFactory.setActivity(activity);
    }
}
