/*
 * Serves as either the entry-set view (kind 0) or the key-set view (any other kind) of a
 * CompactHashMap, working directly on the map. Every operation first checks whether the map
 * reports a delegate Map; if so, it forwards to that map's entrySet or keySet. If not, it reads
 * the map's own key, value and link arrays. clear and size behave the same for both kinds.
 */
package unnamed;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

public final class MapKeyOrEntrySet extends AbstractSet {
    /**
     * 0 selects the entry view; any other value selects the key view.
     */
    public final int kind;
    public final CompactHashMap map;

    public MapKeyOrEntrySet(CompactHashMap compactHashMap, int kind) {
        super();
        this.kind = kind;
        this.map = compactHashMap;
    }

    @Override // java.util.AbstractCollection, java.util.Collection, java.util.Set
    public final void clear() {
        // Both branches clear the whole map, because removing all entries or all keys empties it
        // in the same way.
        switch (this.kind) {
            case 0:
                this.map.clear();
                break;
            default:
                this.map.clear();
                break;
        }
    }

    @Override // java.util.AbstractCollection, java.util.Collection, java.util.Set
    public final boolean contains(Object element) {
        switch (this.kind) {
            case 0:
                CompactHashMap compactHashMap = this.map;
                Map delegate = compactHashMap.getDelegate();
                if (delegate != null) {
                    return delegate.entrySet().contains(element);
                }
                if (element instanceof Map.Entry) {
                    Map.Entry entry = (Map.Entry) element;
                    int index = compactHashMap.indexOf(entry.getKey());
                    // An entry counts only if its key is found and the value stored at that index
                    // equals the entry's value; for example, map {a=1} contains (a,1) but not
                    // (a,2).
                    if (index != -1 && CoroutineExceptionsKt.equal(compactHashMap.getValues()[index], entry.getValue())) {
                        return true;
                    }
                }
                return false;
            default:
                return this.map.containsKey(element);
        }
    }

    @Override // java.util.AbstractCollection, java.util.Set, java.util.Collection, java.lang.Iterable
    public final Iterator iterator() {
        switch (this.kind) {
            case 0:
                CompactHashMap compactHashMap = this.map;
                Map delegate = compactHashMap.getDelegate();
                // The entry branch passes 1 to CompactHashIterator and the key branch passes 0.
                return delegate != null ? delegate.entrySet().iterator() : new CompactHashIterator(compactHashMap, 1);
            default:
                CompactHashMap compactHashMap2 = this.map;
                Map delegate2 = compactHashMap2.getDelegate();
                return delegate2 != null ? delegate2.keySet().iterator() : new CompactHashIterator(compactHashMap2, 0);
        }
    }

    @Override // java.util.AbstractCollection, java.util.Collection, java.util.Set
    public final boolean remove(Object element) {
        switch (this.kind) {
            case 0:
                CompactHashMap compactHashMap = this.map;
                Map delegate = compactHashMap.getDelegate();
                if (delegate != null) {
                    return delegate.entrySet().remove(element);
                }
                if (element instanceof Map.Entry) {
                    Map.Entry entry = (Map.Entry) element;
                    // Removal proceeds only when hasTable() is true; otherwise the entry is
                    // reported absent.
                    if (compactHashMap.hasTable()) {
                        int mask = compactHashMap.hashTableMask();
                        Object key = entry.getKey();
                        Object value = entry.getValue();
                        Object table = compactHashMap.table;
                        Objects.requireNonNull(table);
                        // Searches the hash table with the mask for a slot whose key and value
                        // both match, giving -1 if there is none.
                        int entryIndex = CoroutineContextUtils.findEntryIndex(key, value, mask, table, compactHashMap.getKeys(), compactHashMap.getNext(), compactHashMap.getValues());
                        if (entryIndex != -1) {
                            compactHashMap.removeEntry(entryIndex, mask);
                            // After the entry is unlinked, size drops by one and modCount rises by
                            // 32, just as the map's own bookkeeping does here.
                            compactHashMap.size--;
                            compactHashMap.modCount += 32;
                            return true;
                        }
                    }
                }
                return false;
            default:
                CompactHashMap compactHashMap2 = this.map;
                Map delegate2 = compactHashMap2.getDelegate();
                // Key removal reports true only when removeKey returns something other than the
                // NOT_FOUND sentinel.
                return delegate2 != null ? delegate2.keySet().remove(element) : compactHashMap2.removeKey(element) != CompactHashMap.NOT_FOUND;
        }
    }

    @Override // java.util.AbstractCollection, java.util.Collection, java.util.Set
    public final int size() {
        switch (this.kind) {
            case 0:
                // Both views report the map's size, since each entry has exactly one key.
                return this.map.size();
            default:
                return this.map.size();
        }
    }
}
