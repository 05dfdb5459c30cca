/*
 * Adapts a call that takes three values into a Guava Function: kind 0 passes the stored Network,
 * the node and the input to ImmutableNetwork.i, and every other kind passes a ValueGraph to
 * ImmutableValueGraph.f.
 */
package com.google.common.graph;

import com.google.common.base.Function;

public final /* synthetic */ class i implements Function {
    public final /* synthetic */ int a;
    public final /* synthetic */ Object c;
    public final /* synthetic */ Object b;

    public /* synthetic */ i(int kind, Object graph, Object node) {
        this.a = kind;
        this.c = graph; this.b = node;
    }

    @Override
    public final Object apply(Object input) {
        switch (a) {
            case 0: return ImmutableNetwork.i((Network) c, b, input);
            default: return ImmutableValueGraph.f((ValueGraph) c, b, input);
        }
    }
}
