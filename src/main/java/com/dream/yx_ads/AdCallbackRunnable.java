package com.dream.yx_ads;

/**
 * One Runnable type shared by four callback targets. dispatchId picks the target, and any value
 * other than 0–2 goes to NativeAd.AttachListener.
 */
public final /* synthetic */ class AdCallbackRunnable implements Runnable {
    public final /* synthetic */ int dispatchId;
    public final /* synthetic */ Object target;
    public final /* synthetic */ int arg1;
    public final /* synthetic */ int arg2;

    public /* synthetic */ AdCallbackRunnable(Object target, int arg1, int arg2, int dispatchId) {
        this.dispatchId = dispatchId;
        this.target = target; this.arg1 = arg1; this.arg2 = arg2;
    }

    @Override
    public final void run() {
        // The target must match its dispatchId, or the cast throws a ClassCastException.
        switch (dispatchId) {
            case 0: BannerAd.dispatchCallback((BannerAd) target, arg1, arg2); break;
            case 1: BannerAd.AttachListener.dispatchCallback((BannerAd.AttachListener) target, arg1, arg2); break;
            case 2: NativeAd.dispatchCallback((NativeAd) target, arg1, arg2); break;
            default: NativeAd.AttachListener.dispatchCallback((NativeAd.AttachListener) target, arg1, arg2); break;
        }
    }
}
