package unnamed;

/**
 * Joins two strings as {@code +} does, so a null part reads "null".
 */
public final class StringConcat {
    private StringConcat() {
    }

    public static String concat(String first, String second) {
        return first + second;
    }
}
