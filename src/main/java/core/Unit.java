package core;

// The one value of a call that has nothing to answer.
public final class Unit {
    public static final Unit INSTANCE = new Unit();

    private Unit() {
    }
}
