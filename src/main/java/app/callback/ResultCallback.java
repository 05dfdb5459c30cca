package app.callback;

/** Receives the result of a successful operation. */
public interface ResultCallback {
    /**
     * Takes Object; the receiver casts to the type it expects.
     */
    void invoke(Object result);
}
