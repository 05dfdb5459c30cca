package com.dream.yx_ads;

class NativeAd$1 {

    final NativeAd this$0;

    // The attach listener's posted request, in the minified build's form (AdCallbackRunnable).
    static void dispatchCallback(NativeAd$1 listener, int width, int height) {
        NativeAd.dispatchCallback(listener.this$0, width, height);
    }

    public NativeAd$1(NativeAd ad) {
        super();
        this$0 = ad;
    }
}
