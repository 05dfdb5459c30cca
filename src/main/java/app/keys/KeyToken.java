package app.keys;

public final class KeyToken implements Comparable<KeyToken> {
    public final String value;

    public KeyToken(String value) {
        this.value = value;
    }

    @Override
    public int compareTo(KeyToken other) {
        // Orders by the value text; a null value on either side throws NullPointerException.
        return value.compareTo(other.value);
    }
}
