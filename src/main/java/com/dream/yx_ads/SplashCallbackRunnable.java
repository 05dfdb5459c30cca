/*
 * Defers one static call on a stored SplashAd: dispatchId 0 runs SplashAd.runPostedAction, and any
 * other value runs SplashAd.runPostedFollowUp, each given the ad.
 */
package com.dream.yx_ads;

public final /* synthetic */ class SplashCallbackRunnable implements Runnable {
    public final /* synthetic */ int dispatchId;
    public final /* synthetic */ SplashAd ad;

    public /* synthetic */ SplashCallbackRunnable(SplashAd ad, int dispatchId) {
        this.dispatchId = dispatchId;
        this.ad = ad;
    }

    @Override
    public final void run() {
        switch (dispatchId) {
            case 0: SplashAd.runPostedAction(ad); break;
            default: SplashAd.runPostedFollowUp(ad); break;
        }
    }
}
