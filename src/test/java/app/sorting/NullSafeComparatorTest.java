package app.sorting;

import static org.junit.Assert.assertEquals;

import app.keys.KeyToken;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class NullSafeComparatorTest {
    @Test
    public void sortsNullKeysFirstThenKeysInOrder() {
        KeyedItem b = new KeyedItem(new KeyToken("b"));
        KeyedItem a = new KeyedItem(new KeyToken("a"));
        KeyedItem none1 = new KeyedItem(null);
        KeyedItem none2 = new KeyedItem(null);
        List<KeyedItem> items = new ArrayList<>(List.of(b, none1, a, none2));
        // Null keys come first, and their relative order holds because List.sort is stable. Keyed
        // items follow in key order.
        items.sort(new NullSafeComparator());
        assertEquals(List.of(none1, none2, a, b), items);
    }
}
