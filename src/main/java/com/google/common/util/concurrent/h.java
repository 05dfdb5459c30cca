/*
 * Packs one of two static calls into a Runnable: kind 0 passes an AggregateFuture and an
 * ImmutableCollection to AggregateFuture.a, and every other kind passes a Supplier and a Runnable
 * to Callables.a.
 */
package com.google.common.util.concurrent;

import com.google.common.base.Supplier;
import com.google.common.collect.ImmutableCollection;

public final /* synthetic */ class h implements Runnable {
    public final /* synthetic */ int a;
    public final /* synthetic */ Object b;
    public final /* synthetic */ Object c;

    public /* synthetic */ h(int kind, Object first, Object second) {
        this.a = kind;
        this.b = first; this.c = second;
    }

    @Override
    public final void run() {
        switch (a) {
            case 0: AggregateFuture.a((AggregateFuture) b, (ImmutableCollection) c); break;
            default: Callables.a((Supplier) b, (Runnable) c); break;
        }
    }
}
