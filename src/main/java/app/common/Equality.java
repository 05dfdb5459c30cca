package app.common;

import java.util.Objects;

public final class Equality {
    private Equality() {
    }

    // The value that stands for v in equals and hashCode: an enum by its name, so its hash is the
    // same from run to run; anything else by itself.
    public static Object keyOf(Object v) {
        return v instanceof Enum ? ((Enum<?>) v).name() : v;
    }

    /**
     * Null-safe: two nulls count as the same, while null and non-null do not.
     */
    public static boolean same(Object a, Object b) {
        return Objects.equals(a, b);
    }
}
