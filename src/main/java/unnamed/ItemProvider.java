/*
 * Contract for a source of an item list, with no-op default hooks for binding and teardown.
 */
package unnamed;

import java.util.List;

public interface ItemProvider {
    default void bindItem(ItemBinding listener) {}

    List getItems();

    default void onDestroy() {}
}
