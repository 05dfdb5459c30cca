/*
 * Runnable that captures a Context and a Dialog, in the same order as the parameters of
 * dia._lambda$A$0, but has a native run body. Its static block registers natives for this class
 * under index 0 and calls Hidden0 before any instance can exist.
 */
package com.mycompany.myapp10;

import android.app.Dialog;
import android.content.Context;

import huantc0.hidden.Hidden0;
import huantc0.huantancuang;

public final /* synthetic */ class dia$$ExternalSyntheticLambda0 implements Runnable {
    public final /* synthetic */ Context f$0;
    public final /* synthetic */ Dialog f$1;

    static {
        huantancuang.registerNativesForClass(0, dia$$ExternalSyntheticLambda0.class);
        Hidden0.special_clinit_0_20(dia$$ExternalSyntheticLambda0.class);
    }

    public /* synthetic */ dia$$ExternalSyntheticLambda0(Context context, Dialog dialog) {

        this.f$0 = context;
        this.f$1 = dialog;
    }

    @Override
    public final native void run();
}
