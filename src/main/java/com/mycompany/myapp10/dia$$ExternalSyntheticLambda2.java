/*
 * Runnable that captures SharedPreferences and a Dialog, in the same order as the parameters of
 * dia._lambda$A$2, but has a native run body. Its static block registers natives for this class
 * under index 2 and calls Hidden0 before any instance exists.
 */
package com.mycompany.myapp10;

import android.app.Dialog;
import android.content.SharedPreferences;

import huantc0.hidden.Hidden0;
import huantc0.huantancuang;

public final /* synthetic */ class dia$$ExternalSyntheticLambda2 implements Runnable {
    public final /* synthetic */ SharedPreferences f$0;
    public final /* synthetic */ Dialog f$1;

    static {
        huantancuang.registerNativesForClass(2, dia$$ExternalSyntheticLambda2.class);
        Hidden0.special_clinit_2_20(dia$$ExternalSyntheticLambda2.class);
    }

    public /* synthetic */ dia$$ExternalSyntheticLambda2(SharedPreferences prefs, Dialog d) {

        this.f$0 = prefs;
        this.f$1 = d;
    }

    @Override
    public final native void run();
}
