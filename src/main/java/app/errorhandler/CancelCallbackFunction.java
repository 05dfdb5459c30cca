package app.errorhandler;

import runtime.RunnableTask;

import core.Unit;

import functions.CallbackFunction;

/**
 * Callback that, when invoked, removes the given task from the host handler's queue so it never
 * runs; its argument is ignored.
 */
public final class CancelCallbackFunction implements CallbackFunction {
    public final HandlerHost host;
    public final RunnableTask callback;

    public CancelCallbackFunction(HandlerHost host, RunnableTask callback) {
        this.host = host;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object p1) {
        host.handler.removeCallbacks(callback);
        return Unit.INSTANCE;
    }
}
