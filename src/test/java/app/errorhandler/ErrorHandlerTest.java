package app.errorhandler;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ErrorHandlerTest {
    /**
     * Holds the error that the handler from preHandler received.
     */
    static Throwable handed;

    // Plays a platform pre-handler getter: public and static, as the lookup keeps only those.
    public static Thread.UncaughtExceptionHandler preHandler() {
        return (thread, error) -> handed = error;
    }

    @Test
    public void preHandlerIsLookedUpOnlyOnApi26And27() throws Exception {
        PreHandlerExceptionHandler handler = new PreHandlerExceptionHandler();
        // At the default test SDK level, the field still holds the handler itself after an error,
        // so no lookup ran.
        handler.handleUncaught(new Error());
        assertSame(handler, ReflectionHelpers.getField(handler, "_preHandler"));
        int sdk = Build.VERSION.SDK_INT;
        // Only SDK_INT is faked. The finally block restores it for later tests.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 26);
        try {
            // The JVM's Thread has no pre-handler getter: the lookup runs and keeps null.
            handler.handleUncaught(new Error());
            assertNull(ReflectionHelpers.getField(handler, "_preHandler"));
            // Once the field holds a Method, the next uncaught error goes to the handler that
            // method returns.
            ReflectionHelpers.setField(handler, "_preHandler", getClass().getMethod("preHandler"));
            Error error = new Error();
            handler.handleUncaught(error);
            assertSame(error, handed);
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }

    @Test
    public void cancelCallbackRemovesItsPostedTask() {
        Handler handler = new Handler(Looper.getMainLooper());
        boolean[] ran = new boolean[2];
        Runnable cancelled = () -> ran[0] = true;
        handler.post(cancelled);
        handler.post(() -> ran[1] = true);
        // Only the runnable given to the function is removed. The function returns Unit like any
        // Kotlin function.
        assertSame(Unit.INSTANCE,
                new CancelCallbackFunction(new HandlerHost(handler), cancelled).invoke(null));
        // Run the remaining queue so the other posted task executes before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ran[0]);
        assertTrue(ran[1]);
    }
}
