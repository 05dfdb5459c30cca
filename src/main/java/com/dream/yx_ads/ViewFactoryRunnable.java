package com.dream.yx_ads;

import android.view.View;

/**
 * Carries a factory, a uniqId and a view into one of two dispose callbacks. 0 selects the banner's;
 * anything else selects the native ad's.
 */
public final /* synthetic */ class ViewFactoryRunnable implements Runnable {
    public final /* synthetic */ int dispatchId;
    public final /* synthetic */ YxAdViewFactory factory;
    public final /* synthetic */ String uniqId;
    public final /* synthetic */ View view;

    public /* synthetic */ ViewFactoryRunnable(YxAdViewFactory factory, String uniqId, View view, int dispatchId) {
        this.dispatchId = dispatchId;
        this.factory = factory; this.uniqId = uniqId; this.view = view;
    }

    @Override
    public final void run() {
        switch (dispatchId) {
            case 0: YxAdViewFactory.disposeBannerView(factory, uniqId, view); break;
            default: YxAdViewFactory.disposeNativeView(factory, uniqId, view); break;
        }
    }
}
