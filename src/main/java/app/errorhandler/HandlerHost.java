package app.errorhandler;

import android.os.Handler;

/**
 * Holds one Handler; its work runs on the looper it was built with.
 */
public final class HandlerHost {
    public final Handler handler;

    public HandlerHost(Handler handler) {
        this.handler = handler;
    }
}
