package com.dream.yx_ads;

import android.text.TextUtils;

import com.youxiao.ssp.ad.bean.SSPAd;
import com.youxiao.ssp.ad.listener.RewardVideoAdAdapter;

import java.util.Map;

class RewardVideoAd$1 extends RewardVideoAdAdapter {

    final RewardVideoAd this$0;

    @Override
    public String getExtraData(SSPAd ad) {
        // Empty strings count as absent and are passed to the SDK as null.
        String extra = this$0.getOptions().get("extraData");
        return !TextUtils.isEmpty(extra) ? extra : null;
    }

    @Override
    public String getUserId(SSPAd ad) {
        String userId = this$0.getUserId();
        return !TextUtils.isEmpty(userId) ? userId : null;
    }

    @Override
    public void loadRewardVideoSuc() {
        // Both load-success variants set ready and send the same event, so Flutter sees one
        // onAdSucceed either way.
        this$0.ready = true;
        this$0.invokeEmptyEvent("onAdSucceed");
    }

    @Override
    public void loadRewardAdSuc(SSPAd ad) {
        this$0.ready = true;
        this$0.invokeEmptyEvent("onAdSucceed");
    }

    @Override
    public void loadRewardAdFail(String msg) {
        this$0.ready = false;
        // This failure carries no code, so 9999 is sent in its place.
        this$0.invokeError(9999, msg);
    }

    @Override
    public void loadRewardVideoFail(int code, int extra) {
        this$0.ready = false;
        // The SDK's extra value is only kept in the message text, e.g. "loadRewardVideoFail
        // extra=3".
        this$0.invokeError(code, "loadRewardVideoFail extra=" + extra);
    }

    @Override
    public void startPlayRewardVideo() {
        this$0.invokeEmptyEvent("onAdExposure");
    }

    @Override
    public void playRewardVideoCompleted(SSPAd ad) {
        this$0.invokeEmptyEvent("onVideoComplete");
    }

    @Override
    public void playRewardVideoCompleted(int extra) {
        this$0.invokeEmptyEvent("onVideoComplete");
    }

    @Override
    public void rewardVideoClick() {
        this$0.invokeEmptyEvent("onAdClicked");
    }

    @Override
    public void rewardVideoClosed() {
        // Closing ends the show, so the ad must be loaded again before another show.
        this$0.ready = false;
        this$0.invokeEmptyEvent("onAdClose");
    }

    @Override
    public void onReward(SSPAd ad, boolean isComplete, Map<String, Object> map) {
        RewardVideoAd.a(this$0, ad, isComplete);
    }

    @Override
    public void onReward(int extra) {
        // This variant gives no ad or completion flag, so the reward is treated as complete with
        // no ad.
        RewardVideoAd.a(this$0, null, true);
    }

    @Override
    public void onReward(SSPAd ad, boolean isComplete) {
        RewardVideoAd.a(this$0, ad, isComplete);
    }

    public RewardVideoAd$1(RewardVideoAd ad) {
        super();
        this$0 = ad;
    }
}
