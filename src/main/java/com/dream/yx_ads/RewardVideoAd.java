/*
 * Loads and shows rewarded video ads through the SSP SDK for Flutter. As with the native ad, the
 * instance registered on the reward channel routes each call by uniqId to a per-ad instance kept
 * in adStore. load begins a show cycle and requests through a freshly created client, with a
 * RewardListener bound to the instance. That listener turns each SDK callback into a channel event
 * and keeps ready in step with load, failure and close. All three onReward forms go through
 * sendReward, and rewardEventSent limits each cycle to one reward event.
 */
package com.dream.yx_ads;

import android.app.Activity;
import android.text.TextUtils;

import com.youxiao.ssp.ad.bean.SSPAd;
import com.youxiao.ssp.ad.listener.RewardVideoAdAdapter;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.Map;

class RewardVideoAd extends YxBaseAd implements MethodChannel.MethodCallHandler {

    /**
     * Per-ad instances keyed by uniqId, created on first use in onMethodCall.
     */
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
        // Resets the show-cycle flags, so after destroy a showAd call loads again and a new reward
        // can be sent.
        ready = false;
        requestStarted = false;
        rewardEventSent = false;
        releaseClient();
    }

    @Override
    public Object load(MethodCall call) {
        // If the check fails, requestStarted stays false, so a later showAd tries load again.
        if (!canRequest()) {
            invokeError(1001, "reward activity or adId empty");
            return null;
        }
        // A new show cycle: ready waits for the SDK's load success, and one reward may be sent.
        requestStarted = true;
        rewardEventSent = false;
        ready = false;
        // A new listener per request, bound to this instance, so its callbacks update this
        // instance's flags.
        recreateClient().requestRewardAd(getPlacementId(), new RewardListener(this));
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
            // Creates the instance on first use with the call's arguments and the engine binding.
            ad = adStore.createAdInstance(RewardVideoAd.class, getArguments(call.arguments), rootBinding, YxCoreAd.AdType.REWARD, activity);
        }
        if (ad == null) {
            result.error("YX_REWARD_CREATE_ERROR", "无法创建激励视频广告实例", null);
            return;
        }
        ad.updateActivity(activity);
        ad.updateArguments(getArguments(call.arguments));
        ad.excuted(call, result);
        // The store entry is dropped only after excuted has handled "destroy", and only when an id
        // was sent.
        if ("destroy".equals(call.method) && uniqueId != null) adStore.removeAdInstance(uniqueId);
    }

    public void setActivity(Activity activity) {
        updateActivity(activity);
        adStore.updateActivity(activity);
    }

    /**
     * requestStarted stays true from a successful load until destroyInternal, so after load a
     * showAd call returns null without requesting again.
     */
    @Override
    public Object showAd(MethodCall call) {
        // Like the interstitial, showAd only starts a load when none has started.
        return requestStarted ? null : load(call);
    }

    /**
     * The reward carries the instance's user id and the "extraData" option at the moment of the
     * reward.
     */
    public static void sendReward(RewardVideoAd self, SSPAd ad, boolean isComplete) {
        self.dispatchReward(ad, isComplete, self.getUserId(), self.getOptions().get("extraData"));
    }

    private void dispatchReward(SSPAd ad, boolean isComplete, String userId, String extraData) {
        // Only the first reward of a cycle is sent: if the SDK fires both the ad form and the int
        // form of onReward, the second is dropped until load or destroy resets the flag.
        if (rewardEventSent) return;
        rewardEventSent = true;
        Map<String, Object> args = createAdInfoArgs(ad);
        args.put("isComplete", isComplete);
        args.put("userId", userId);
        // extraData goes through safeString before it is put in the event.
        args.put("extraData", safeString(extraData));
        invokeEvent(YxAdsPlugin.EVENT_AD_REWARD, args);
    }

    /**
     * The SDK's listener for one reward request: it reports each callback on the ad's channel.
     */
    private static final class RewardListener extends RewardVideoAdAdapter {

        final RewardVideoAd owner;

        @Override
        public String getExtraData(SSPAd ad) {
            // An empty value is given to the SDK as null rather than as an empty string; getUserId
            // below does the same.
            String extra = owner.getOptions().get("extraData");
            return !TextUtils.isEmpty(extra) ? extra : null;
        }

        @Override
        public String getUserId(SSPAd ad) {
            String userId = owner.getUserId();
            return !TextUtils.isEmpty(userId) ? userId : null;
        }

        /**
         * The SDK has two load-success callbacks; both mark the ad ready and send the same event.
         */
        @Override
        public void loadRewardVideoSuc() {
            owner.ready = true;
            owner.invokeEmptyEvent("onAdSucceed");
        }

        @Override
        public void loadRewardAdSuc(SSPAd ad) {
            owner.ready = true;
            owner.invokeEmptyEvent("onAdSucceed");
        }

        @Override
        public void loadRewardAdFail(String msg) {
            owner.ready = false;
            // This failure form has only a message, so it is reported with the fixed code 9999.
            owner.invokeError(9999, msg);
        }

        @Override
        public void loadRewardVideoFail(int code, int extra) {
            owner.ready = false;
            // The SDK's extra value is kept in the error message, since invokeError takes one
            // code.
            owner.invokeError(code, "loadRewardVideoFail extra=" + extra);
        }

        @Override
        public void startPlayRewardVideo() {
            owner.invokeEmptyEvent("onAdExposure");
        }

        @Override
        public void playRewardVideoCompleted(SSPAd ad) {
            owner.invokeEmptyEvent("onVideoComplete");
        }

        @Override
        public void playRewardVideoCompleted(int extra) {
            owner.invokeEmptyEvent("onVideoComplete");
        }

        @Override
        public void rewardVideoClick() {
            owner.invokeEmptyEvent("onAdClicked");
        }

        @Override
        public void rewardVideoClosed() {
            // Closing clears ready, so the ad reports not ready until a later load succeeds.
            owner.ready = false;
            owner.invokeEmptyEvent("onAdClose");
        }

        @Override
        public void onReward(SSPAd ad, boolean isComplete, Map<String, Object> map) {
            RewardVideoAd.sendReward(owner, ad, isComplete);
        }

        @Override
        public void onReward(int extra) {
            // The int form carries no ad, so the reward is sent without ad info and always as
            // complete.
            RewardVideoAd.sendReward(owner, null, true);
        }

        @Override
        public void onReward(SSPAd ad, boolean isComplete) {
            RewardVideoAd.sendReward(owner, ad, isComplete);
        }

        public RewardListener(RewardVideoAd ad) {
            super();
            owner = ad;
        }
    }
}
