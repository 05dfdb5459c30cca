/*
 * Serves interstitial ads from the ad SDK to Flutter over the com.yuntu/interstitial method
 * channel. The instance that owns the channel keeps a store of instances keyed by uniqId. Each
 * call is routed to its instance after the current activity and arguments are pushed into it. load
 * starts one SDK request and relays its callbacks as events, with ready showing whether a loaded
 * ad is available. showAd loads only when no load has started yet.
 */
package com.dream.yx_ads;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.youxiao.ssp.ad.bean.SSPAd;
import com.youxiao.ssp.ad.listener.AdLoadAdapter;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

class InterstitialAd extends YxBaseAd implements MethodChannel.MethodCallHandler {
    private final YxCoreAd<InterstitialAd> adStore = new YxCoreAd<>();
    private final FlutterPlugin.FlutterPluginBinding rootBinding;
    private MethodChannel channel;
    /**
     * Set by load and cleared only by destroyInternal; while it is set, showAd does not issue a
     * second request.
     */
    private boolean requestStarted = false;

    public InterstitialAd(FlutterPlugin.FlutterPluginBinding binding) {
        this.rootBinding = binding;
    }

    public InterstitialAd() {
        this.rootBinding = null;
    }

    @Override
    public Object load(MethodCall call) {
        // The request is refused with error 1001 when canRequest fails, as the message reports.
        if (!canRequest()) {
            invokeError(1001, "interstitial activity or adId empty");
            return null;
        }

        // Success is reported and ready set only when the SDK loads the ad (onAdLoad).
        requestStarted = true;
        recreateClient().requestInteractionAd(getPlacementId(), new AdLoadAdapter() {
            @Override
            public void onAdClick(SSPAd result) {
                invokeEmptyEvent("onAdClicked");
            }

            @Override
            public void onAdShow(SSPAd result) {
                invokeEmptyEvent("onAdExposure");
            }

            @Override
            public void onAdLoad(SSPAd result) {
                ready = true;
                invokeEmptyEvent("onAdSucceed");
            }

            @Override
            public void onAdDismiss(SSPAd result) {
                ready = false;
                invokeEmptyEvent("onAdClose");
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                ready = false;
                invokeError(errorCode, errorMessage);
            }
        });
        return null;
    }

    @Override
    public Object showAd(MethodCall call) {
        // Returns null either way; if no load has started yet, showing falls back to starting one.
        return requestStarted ? null : load(call);
    }

    public void clearActivity() {
        updateActivity(null);
        adStore.disposeAll();
    }

    @Override
    public void destroyInternal() {
        // Clearing requestStarted lets a later showAd on this instance load again.
        ready = false;
        requestStarted = false;
        releaseClient();
    }

    public void onAttachedToEngine() {
        channel = new MethodChannel(rootBinding.getBinaryMessenger(), "com.yuntu/interstitial");
        channel.setMethodCallHandler(this);
    }

    public void onDetachedFromEngine() {
        if (channel != null) {
            channel.setMethodCallHandler(null);
            channel = null;
        }
        adStore.disposeAll();
    }

    @Override
    public void onMethodCall(@NonNull MethodCall call, @NonNull MethodChannel.Result result) {
        String uniqueId = call.argument("uniqId");
        InterstitialAd ad = adStore.getAdInstance(uniqueId);

        if (ad == null) {
            // An instance is created on the first call for an unknown uniqId; if creation fails,
            // the error YX_INTERSTITIAL_CREATE_ERROR is sent back.
            ad = adStore.createAdInstance(InterstitialAd.class, getArguments(call.arguments), rootBinding, YxCoreAd.AdType.INTERSTITIAL, activity);
        }
        if (ad == null) {
            result.error("YX_INTERSTITIAL_CREATE_ERROR", "无法创建插屏广告实例", null);
            return;
        }
        ad.updateActivity(activity);
        ad.updateArguments(getArguments(call.arguments));
        ad.excuted(call, result);
        // Because the instance is removed after destroy, the next call with that id builds a new
        // instance.
        if ("destroy".equals(call.method) && uniqueId != null) adStore.removeAdInstance(uniqueId);
    }

    public void setActivity(Activity activity) {
        updateActivity(activity);
        adStore.updateActivity(activity);
    }
}
