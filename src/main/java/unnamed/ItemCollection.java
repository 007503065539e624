/*
 * CollectionBase subclass that owns one ArrayList, created empty for each instance.
 */
package unnamed;

import java.util.ArrayList;

public final class ItemCollection extends CollectionBase {
    public final ArrayList items = new ArrayList<>();
}
