/*
 * Random-access list type whose getItemAt returns another IndexedList for an index.
 */
package unnamed;

import java.util.List;
import java.util.RandomAccess;

public interface IndexedList extends List, RandomAccess {
    IndexedList getItemAt(int i);
}
