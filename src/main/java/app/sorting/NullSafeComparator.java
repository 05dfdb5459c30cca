package app.sorting;

import java.util.Comparator;

import app.keys.KeyToken;

public final class NullSafeComparator implements Comparator {
   @Override
   public final int compare(Object item1, Object item2) {
      KeyToken key1 = ((KeyedItem)item1).key;
      KeyToken key2 = ((KeyedItem)item2).key;

      // Two null keys compare equal, and a null key sorts before any non-null key.
      if(key1 == key2)
         return 0;

      if(key1 == null)
         return -1;

      if(key2 == null)
         return 1;

      return key1.compareTo(key2);
   }
}
