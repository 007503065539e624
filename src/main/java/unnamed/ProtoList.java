/*
 * A random-access List that can return a mutable copy sized to a requested capacity.
 */
package unnamed;

import java.util.List;
import java.util.RandomAccess;

public abstract interface ProtoList extends List, RandomAccess {
   public abstract ProtoList mutableCopyWithCapacity(final int capacity);
}
