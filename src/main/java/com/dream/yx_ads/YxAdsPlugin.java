/*
 * Plugin entry point that ties the Flutter engine and activity lifecycles to one
 * YxAdsPluginDelegate. Engine attach creates the delegate and binds the main channel to it;
 * activity attach, detach and config-change callbacks pass the current activity, or its loss, to
 * the delegate, and engine detach unbinds the channel and disposes the delegate.
 */
package com.dream.yx_ads;

import androidx.annotation.NonNull;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.plugin.common.MethodChannel;

public class YxAdsPlugin implements FlutterPlugin, ActivityAware {
    /**
     * Channel names the Dart side must match; the per-ad-type names serve the ad classes' own
     * channels, as SplashAd does with SPLASH_CHANNEL.
     */
    public static final String MAIN_CHANNEL = "com.yuntu.ad";
    public static final String SPLASH_CHANNEL = "com.yuntu/splash";
    public static final String INTERSTITIAL_CHANNEL = "com.yuntu/interstitial";
    public static final String BANNER_CHANNEL = "com.yuntu/banner";
    public static final String NATIVE_CHANNEL = "com.yuntu/native";
    public static final String REWARD_CHANNEL = "com.yuntu/reward";

    /**
     * View type ids under which the delegate registers its two view factories and by which
     * YxAdViewFactory chooses banner or native.
     */
    public static final String BANNER_VIEW_ID = "flutter_yuntu_ads_banner";
    public static final String NATIVE_VIEW_ID = "flutter_yuntu_ads_native";

    /**
     * Method names sent back to Dart through invokeEvent and invokeEmptyEvent in the ad classes.
     */
    public static final String EVENT_AD_SUCCEED = "onAdSucceed";
    public static final String EVENT_AD_FAILED = "onAdFailed";
    public static final String EVENT_AD_FAILED_TO_PRESENT = "onAdFailedToPresent";
    public static final String EVENT_AD_CLICKED = "onAdClicked";
    public static final String EVENT_AD_EXPOSURE = "onAdExposure";
    public static final String EVENT_AD_CLOSE = "onAdClose";
    public static final String EVENT_AD_RENDER_SUCCESS = "onAdRenderSuccess";
    public static final String EVENT_AD_RENDER_FAIL = "onAdRenderFail";
    public static final String EVENT_AD_DID_DISLIKE = "onAdDidDislike";
    public static final String EVENT_AD_VIDEO_COMPLETE = "onVideoComplete";
    public static final String EVENT_AD_REWARD = "onAdReward";

    private MethodChannel channel;
    private YxAdsPluginDelegate delegate;

    @Override
    public void onAttachedToActivity(@NonNull ActivityPluginBinding binding) {
        // The null check covers activity callbacks arriving before engine attach or after engine
        // detach, when delegate is null.
        if (delegate != null) {
            delegate.setActivity(binding.getActivity());
        }
    }

    @Override
    public void onAttachedToEngine(@NonNull FlutterPluginBinding binding) {
        delegate = new YxAdsPluginDelegate(binding);
        channel = new MethodChannel(binding.getBinaryMessenger(), MAIN_CHANNEL);
        channel.setMethodCallHandler(delegate);
    }

    @Override
    public void onDetachedFromActivity() {
        if (delegate != null) {
            delegate.clearActivity();
        }
    }

    @Override
    public void onDetachedFromActivityForConfigChanges() {
        // A config change clears the activity here, and onReattachedToActivityForConfigChanges
        // supplies the new one.
        if (delegate != null) {
            delegate.clearActivity();
        }
    }

    @Override
    public void onDetachedFromEngine(@NonNull FlutterPluginBinding binding) {
        // The handler is removed before dispose so no call reaches a disposed delegate.
        if (channel != null) {
            channel.setMethodCallHandler(null);
            channel = null;
        }
        if (delegate != null) {
            delegate.dispose();
            delegate = null;
        }
    }

    @Override
    public void onReattachedToActivityForConfigChanges(@NonNull ActivityPluginBinding binding) {
        if (delegate != null) {
            delegate.setActivity(binding.getActivity());
        }
    }
}
