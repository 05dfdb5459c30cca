/*
 * Forwards an uncaught throwable to the platform's uncaught-exception pre-handler, and does so
 * only on API levels 26 and 27. The getter for that pre-handler is found once by reflection on
 * Thread and cached in _preHandler. Later calls reuse the cached Method, or the cached null,
 * without looking it up again.
 */
package app.errorhandler;

import android.os.Build;

import runtime.HandlerDefaults;

import handling.ExceptionHandler;
import handling.ExceptionHandlerBase;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

public final class PreHandlerExceptionHandler extends ExceptionHandlerBase implements ExceptionHandler {
    // Holds "this" until the pre-handler lookup has run, then the resolved method or null.
    private volatile Object _preHandler = this;

    public PreHandlerExceptionHandler() {
        super(HandlerDefaults.KEY);
    }

    public final void handleUncaught(Throwable error) throws IllegalAccessException, InvocationTargetException {
        // Only O (26) and O_MR1 (27) pass this check; on any other level the call returns without
        // doing anything.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O || Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) return;
        Object maybePrehandler = _preHandler;
        Method prehandlerMethod = null;
        Object prehandlerHandle = null;
        // The this sentinel separates "not looked up yet" from a cached null, so a failed lookup
        // is never retried.
        if (maybePrehandler != this) {
            prehandlerMethod = (Method) maybePrehandler;
        } else {
            try {
                Method method = Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler");
                // The method is accepted only if it is public and static, because it is invoked
                // below with a null receiver; any lookup failure caches null.
                prehandlerMethod = Modifier.isPublic(method.getModifiers())
                        && Modifier.isStatic(method.getModifiers())
                        ? method
                        : null;
            } catch (Throwable ignored) {
                prehandlerMethod = null;
            }
            _preHandler = prehandlerMethod;
        }
        // Exceptions thrown by the getter or by the pre-handler propagate to the caller, as the
        // throws clause declares.
        if (prehandlerMethod != null) prehandlerHandle = prehandlerMethod.invoke(null);
        Thread.UncaughtExceptionHandler prehandler = null;
        if (prehandlerHandle instanceof Thread.UncaughtExceptionHandler) {
            prehandler = (Thread.UncaughtExceptionHandler) prehandlerHandle;
        }
        if (prehandler != null) prehandler.uncaughtException(Thread.currentThread(), error);
    }
}
