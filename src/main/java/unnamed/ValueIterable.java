/*
 * Interface whose one method hands out a raw Iterator over its values.
 */
package unnamed;

import java.util.Iterator;

public interface ValueIterable {
   Iterator iterator();
}
