package app.callback;

/** Receives what a failure path is handed (DispatchAdapter also routes success values here). */
public interface FailureCallback {
    /**
     * Same shape as ResultCallback, so one lambda can serve both.
     */
    void invoke(Object result);
}
