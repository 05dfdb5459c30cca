package app.sorting;

public final class LongRange {
    public final long end;
    public final long start;

    /**
     * Only start and end are kept; the flags argument is not stored.
     */
    public LongRange(long start, long end, int flags) {
        this.start = start;
        this.end = end;
    }
}
