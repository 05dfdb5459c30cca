// Stand-in for media3's Util: no published build has the members `a` and `c` this project calls.
package androidx.media3.common.util;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;

import java.util.concurrent.ExecutionException;

public final class Util {
    // Runs the task, then completes the future with the value (or with what the task threw).
    public static <T> void a(SettableFuture<T> future, Runnable runnable, T value) {
        try {
            runnable.run();
            future.set(value);
        } catch (Throwable t) {
            future.setException(t);
        }
    }

    // Run once the input is done: feeds its result to the function and has the output follow the
    // function's future; an input failure or a function error fails the output.
    public static <I, O> void c(ListenableFuture<I> input, SettableFuture<O> output, AsyncFunction<? super I, ? extends O> function) {
        try {
            output.setFuture(function.apply(Futures.getDone(input)));
        } catch (ExecutionException e) {
            output.setException(e.getCause());
        } catch (Throwable t) {
            output.setException(t);
        }
    }
}
