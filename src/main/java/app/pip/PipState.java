package app.pip;

public enum PipState {
    /**
     * These numeric values are what notifyState sends as the "state" argument.
     */
    Started(0),
    Stopped(1),
    Failed(2);

    private final int value;

    PipState(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }
}
