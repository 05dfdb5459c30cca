// Stand-in for the SSP ad SDK's RewardVideoAdAdapter (the SDK is not served by any registry here):
// empty defaults for the callbacks that the plugin overrides; no user id or extra data by default.
package com.youxiao.ssp.ad.listener;

import com.youxiao.ssp.ad.bean.SSPAd;

import java.util.Map;

public class RewardVideoAdAdapter {
    public String getExtraData(SSPAd ad) {
        return null;
    }

    public String getUserId(SSPAd ad) {
        return null;
    }

    public void loadRewardVideoSuc() {
    }

    public void loadRewardAdSuc(SSPAd ad) {
    }

    public void loadRewardAdFail(String message) {
    }

    public void loadRewardVideoFail(int code, int extra) {
    }

    public void startPlayRewardVideo() {
    }

    public void playRewardVideoCompleted(SSPAd ad) {
    }

    public void playRewardVideoCompleted(int extra) {
    }

    public void rewardVideoClick() {
    }

    public void rewardVideoClosed() {
    }

    public void onReward(SSPAd ad, boolean isComplete, Map<String, Object> extra) {
    }

    public void onReward(int extra) {
    }

    public void onReward(SSPAd ad, boolean isComplete) {
    }
}
