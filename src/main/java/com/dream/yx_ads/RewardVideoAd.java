package com.dream.yx_ads;

import android.app.Activity;

import com.youxiao.ssp.ad.bean.SSPAd;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.Map;

class RewardVideoAd extends YxBaseAd implements MethodChannel.MethodCallHandler {

    private final YxCoreAd<RewardVideoAd> adStore = new YxCoreAd<>();
    private final FlutterPlugin.FlutterPluginBinding rootBinding;
    private MethodChannel channel;
    /**
     * Together with rewardEventSent, state used by the methods below for one show cycle.
     */
    private boolean requestStarted = false;
    private boolean rewardEventSent = false;

    public RewardVideoAd() {
        this.rootBinding = null;
    }

    public RewardVideoAd(FlutterPlugin.FlutterPluginBinding rootBinding) {
        this.rootBinding = rootBinding;
    }

    public void clearActivity() {
        updateActivity(null);
        adStore.disposeAll();
    }

    @Override
    public void destroyInternal() {
        // Resetting requestStarted lets a later showAd start a new load.
        ready = false;
        requestStarted = false;
        rewardEventSent = false;
        releaseClient();
    }

    @Override
    public Object load(MethodCall call) {
        if (!canRequest()) {
            invokeError(1001, "reward activity or adId empty");
            return null;
        }
        // A new show cycle: ready waits for the SDK's load success, and one reward may be sent.
        requestStarted = true;
        rewardEventSent = false;
        ready = false;
        recreateClient().requestRewardAd(getPlacementId(), new RewardVideoAd$1(this));
        return null;
    }

    public void onAttachedToEngine() {
        channel = new MethodChannel(rootBinding.getBinaryMessenger(), YxAdsPlugin.REWARD_CHANNEL);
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
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        String uniqueId = call.argument("uniqId");
        RewardVideoAd ad = adStore.getAdInstance(uniqueId);

        if (ad == null) {
            ad = adStore.createAdInstance(RewardVideoAd.class, getArguments(call.arguments), rootBinding, YxCoreAd.AdType.REWARD, activity);
        }
        if (ad == null) {
            result.error("YX_REWARD_CREATE_ERROR", "无法创建激励视频广告实例", null);
            return;
        }
        ad.updateActivity(activity);
        ad.updateArguments(getArguments(call.arguments));
        ad.excuted(call, result);
        // The instance is dropped from the store only after destroy ran on it.
        if ("destroy".equals(call.method) && uniqueId != null) adStore.removeAdInstance(uniqueId);
    }

    public void setActivity(Activity activity) {
        updateActivity(activity);
        adStore.updateActivity(activity);
    }

    @Override
    public Object showAd(MethodCall call) {
        // Like the interstitial, showAd only starts a load when none has started.
        return requestStarted ? null : load(call);
    }

    /**
     * Static entry point used by the listener for every onReward variant.
     */
    public static void a(RewardVideoAd self, SSPAd ad, boolean isComplete) {
        self.dispatchReward(ad, isComplete, self.getUserId(), self.getOptions().get("extraData"));
    }

    private void dispatchReward(SSPAd ad, boolean isComplete, String userId, String extraData) {
        if (rewardEventSent) return;
        rewardEventSent = true;
        Map<String, Object> args = createAdInfoArgs(ad);
        args.put("isComplete", isComplete);
        args.put("userId", userId);
        args.put("extraData", safeString(extraData));
        invokeEvent(YxAdsPlugin.EVENT_AD_REWARD, args);
    }
}
