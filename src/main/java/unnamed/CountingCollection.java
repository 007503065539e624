/*
 * A Collection that can also expose its distinct elements as a Set.
 */
package unnamed;

import java.util.Collection;
import java.util.Set;

public interface CountingCollection extends Collection {
    Set elementSet();
}
