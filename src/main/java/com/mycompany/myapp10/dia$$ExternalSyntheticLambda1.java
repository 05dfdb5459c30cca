/*
 * Runnable that captures a Dialog and a Context, in the same order as the parameters of
 * dia._lambda$A$1, but has a native run body. Its static block registers natives for this class
 * under index 1 and calls Hidden0 before any instance exists.
 */
package com.mycompany.myapp10;

import android.app.Dialog;
import android.content.Context;

import huantc0.hidden.Hidden0;
import huantc0.huantancuang;

public final /* synthetic */ class dia$$ExternalSyntheticLambda1 implements Runnable {
    public final /* synthetic */ Dialog f$0;
    public final /* synthetic */ Context f$1;

    static {
        huantancuang.registerNativesForClass(1, dia$$ExternalSyntheticLambda1.class);
        Hidden0.special_clinit_1_20(dia$$ExternalSyntheticLambda1.class);
    }

    public /* synthetic */ dia$$ExternalSyntheticLambda1(Dialog dialog, Context context) {

        this.f$0 = dialog;
        this.f$1 = context;
    }

    @Override
    public final native void run();
}
