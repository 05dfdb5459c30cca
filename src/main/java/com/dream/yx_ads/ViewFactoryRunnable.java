package com.dream.yx_ads;

import android.view.View;

/**
 * Carries a factory, a tag and a view into one of two factory actions. 0 selects runViewAction;
 * anything else selects runViewFollowUp.
 */
public final /* synthetic */ class ViewFactoryRunnable implements Runnable {
    public final /* synthetic */ int dispatchId;
    public final /* synthetic */ YxAdViewFactory factory;
    public final /* synthetic */ String tag;
    public final /* synthetic */ View view;

    public /* synthetic */ ViewFactoryRunnable(YxAdViewFactory factory, String tag, View view, int dispatchId) {
        this.dispatchId = dispatchId;
        this.factory = factory; this.tag = tag; this.view = view;
    }

    @Override
    public final void run() {
        switch (dispatchId) {
            case 0: YxAdViewFactory.runViewAction(factory, tag, view); break;
            default: YxAdViewFactory.runViewFollowUp(factory, tag, view); break;
        }
    }
}
