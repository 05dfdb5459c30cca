/*
 * Click listener that holds a Runnable matching the first parameter of dia._lambda$createButton$3,
 * with a native onClick. Its static block registers natives under index 3 and calls Hidden0 first.
 */
package com.mycompany.myapp10;

import android.view.View;

import huantc0.hidden.Hidden0;
import huantc0.huantancuang;

public final /* synthetic */ class dia$$ExternalSyntheticLambda3 implements View.OnClickListener {
    public final /* synthetic */ Runnable f$0;

    static {
        huantancuang.registerNativesForClass(3, dia$$ExternalSyntheticLambda3.class);
        Hidden0.special_clinit_3_20(dia$$ExternalSyntheticLambda3.class);
    }

    public /* synthetic */ dia$$ExternalSyntheticLambda3(Runnable runnable) {

        this.f$0 = runnable;
    }

    @Override
    public final native void onClick(View view);
}
