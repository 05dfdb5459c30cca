/*
 * Holds one object and two ints for two unrelated callbacks. As a future resolver it forwards them
 * with the completer to DefaultSurfaceProcessor.b, and as a listener event it forwards them with
 * each listener to DefaultAnalyticsCollector.Q. No selector exists, so the runtime type of c
 * decides which use succeeds.
 */
package androidx.camera.core.processing;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;

public final class d implements CallbackToFutureAdapter.Resolver, ListenerSet.Event {
    public final Object c;
    public final int a;
    public final int b;

    @Override // androidx.concurrent.futures.CallbackToFutureAdapter.Resolver
    public Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        return DefaultSurfaceProcessor.b((DefaultSurfaceProcessor) this.c, this.a, this.b, completer);
    }

    public d(Object obj, int first, int second) {
        this.c = obj;
        this.a = first;
        this.b = second;
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public void invoke(Object obj) {
        // Only the listener varies per call; the event time and both ints stay fixed for every
        // listener this event is invoked on.
        DefaultAnalyticsCollector.Q((AnalyticsListener.EventTime) this.c, this.a, this.b, (AnalyticsListener) obj);
    }
}
