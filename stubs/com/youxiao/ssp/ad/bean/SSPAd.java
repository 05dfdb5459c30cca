// Stand-in for the SSP ad SDK's SSPAd (the SDK is not served by any registry here): one ad that
// AdClient built, with its view.
package com.youxiao.ssp.ad.bean;

import android.view.View;

public class SSPAd {
    private final String adId;
    private final String title;
    private final String desc;
    private final View view;

    public SSPAd(String adId, String title, String desc, View view) {
        this.adId = adId;
        this.title = title;
        this.desc = desc;
        this.view = view;
    }

    public String getAdId() {
        return adId;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public View getView() {
        return view;
    }
}
