package handling;

public abstract class ExceptionHandlerBase {
    // Says which kind of handler this is.
    public final Object key;

    /**
     * The key is stored as given; null is not rejected.
     */
    protected ExceptionHandlerBase(Object key) {
        this.key = key;
    }
}
