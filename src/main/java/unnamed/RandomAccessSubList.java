/*
 * WrappedList flagged RandomAccess so callers choose index loops; the constructor only forwards
 * its arguments.
 */
package unnamed;

import java.util.List;
import java.util.RandomAccess;

public final class RandomAccessSubList extends WrappedList implements RandomAccess {
   public RandomAccessSubList(BackingMap owner, Object key, List list, WrappedList parent) {
      super(owner, key, list, parent);
   }
}
