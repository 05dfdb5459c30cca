package com.dream.yx_ads;

class BannerAd$1 {

    final BannerAd this$0;

    // The attach listener's posted request, in the minified build's form (AdCallbackRunnable).
    static void dispatchCallback(BannerAd$1 listener, int width, int height) {
        BannerAd.dispatchCallback(listener.this$0, width, height);
    }

    public BannerAd$1(BannerAd ad) {
        super();
        this$0 = ad;
    }
}
