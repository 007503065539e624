/*
 * An abstract ListBase whose only constructor passes the backing list straight to the parent.
 */
package unnamed;

import java.util.List;

public abstract class ListBackedBase extends ListBase {
    public ListBackedBase(List<?> list) {
        super(list);
    }
}
