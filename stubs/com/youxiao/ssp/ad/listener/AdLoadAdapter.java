// Stand-in for the SSP ad SDK's AdLoadAdapter (the SDK is not served by any registry here): empty
// defaults for the callbacks that the plugin overrides.
package com.youxiao.ssp.ad.listener;

import com.youxiao.ssp.ad.bean.SSPAd;

public class AdLoadAdapter {
    public void onAdLoad(SSPAd ad) {
    }

    public void onAdShow(SSPAd ad) {
    }

    public void onAdClick(SSPAd ad) {
    }

    public void onAdDismiss(SSPAd ad) {
    }

    public void onError(int code, String message) {
    }
}
