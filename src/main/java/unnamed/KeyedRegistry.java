/*
 * Keeps a key-to-node hash map beside the linked map: get reads only that map, and remove clears
 * the key from both.
 */
package unnamed;

import java.util.HashMap;

public final class KeyedRegistry extends LinkedEntryMap {
    public final HashMap keyToNode = new HashMap();

    @Override
    public final LinkedNode get(Object obj) {
        return (LinkedNode) this.keyToNode.get(obj);
    }

    @Override
    public final Object remove(Object obj) {
        Object value = super.remove(obj);
        this.keyToNode.remove(obj);
        return value;
    }
}
