/*
 * A Kotlin one-argument function that ignores its argument, calls removeCallbacks for the stored
 * Runnable on the host's handler, and returns Unit.
 */
package app.errorhandler;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CancelCallbackFunction implements Function1 {
    public final HandlerHost host;
    public final Runnable callback;

    public CancelCallbackFunction(HandlerHost host, Runnable callback) {
        this.host = host;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object p1) {
        host.handler.removeCallbacks(callback);
        return Unit.INSTANCE;
    }
}
