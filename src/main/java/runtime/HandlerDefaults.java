package runtime;

import handling.ExceptionHandler;

public final class HandlerDefaults {
    /**
     * The interface's Class object itself is the key, not an instance of it.
     */
    public static final Class<ExceptionHandler> KEY = ExceptionHandler.class;

    private HandlerDefaults() {
    }
}
