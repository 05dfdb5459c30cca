package app.sorting;

import app.keys.KeyToken;

/**
 * Equality is identity, because neither this class nor KeyToken overrides equals.
 */
public class KeyedItem {
    // May be null; NullSafeComparator sorts null keys first.
    public final KeyToken key;

    public KeyedItem(KeyToken key) {
        this.key = key;
    }
}
