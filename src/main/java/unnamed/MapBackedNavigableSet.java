/*
 * Presents the keys of a NavigableMap, held as the superclass's backingMap, as a NavigableSet.
 * Lookups such as ceiling, floor, higher and lower go straight to the map's key methods, which
 * return null when no key qualifies. Each range view and the descending view wraps the map's
 * matching view in a new instance with the same owner. Because NavigableMap views are live,
 * changes made through any of these sets reach the original map.
 */
package unnamed;

import java.util.Iterator;
import java.util.NavigableMap;
import java.util.NavigableSet;
import java.util.SortedMap;
import java.util.SortedSet;

public final class MapBackedNavigableSet extends BaseMapSet implements NavigableSet {
    public final BackingMap owner;

    public MapBackedNavigableSet(BackingMap owner, NavigableMap map) {
        super(owner, map);
        this.owner = owner;
    }

    @Override
    public final NavigableMap getNavigableMap() {
        return (NavigableMap) (SortedMap) this.backingMap;
    }

    @Override
    public final NavigableSet headSet(Object toElement, boolean inclusive) {
        NavigableMap map = this.getNavigableMap().headMap(toElement, inclusive);
        // The owner is passed on unchanged, so every nested view shares it.
        return new MapBackedNavigableSet(this.owner, map);
    }

    @Override
    public final NavigableSet subSet(Object fromElement, boolean fromInclusive, Object toElement, boolean toInclusive) {
        NavigableMap map = this.getNavigableMap().subMap(fromElement, fromInclusive, toElement, toInclusive);
        return new MapBackedNavigableSet(this.owner, map);
    }

    @Override
    public final NavigableSet tailSet(Object fromElement, boolean inclusive) {
        NavigableMap map = this.getNavigableMap().tailMap(fromElement, inclusive);
        return new MapBackedNavigableSet(this.owner, map);
    }

    @Override
    public final Object ceiling(Object element) {
        return this.getNavigableMap().ceilingKey(element);
    }

    @Override
    public final Iterator descendingIterator() {
        // Built on a fresh descending wrapper, so removal through this iterator goes through the
        // descending map view.
        return this.descendingSet().iterator();
    }

    @Override
    public final NavigableSet descendingSet() {
        NavigableMap map = this.getNavigableMap().descendingMap();
        return new MapBackedNavigableSet(this.owner, map);
    }

    @Override
    public final Object floor(Object element) {
        return this.getNavigableMap().floorKey(element);
    }

    @Override
    public final Object higher(Object element) {
        return this.getNavigableMap().higherKey(element);
    }

    @Override
    public final Object lower(Object element) {
        return this.getNavigableMap().lowerKey(element);
    }

    @Override
    public final Object pollFirst() {
        // Takes the first element in iteration order and removes it through the iterator,
        // returning null on an empty set. On a descending view this removes the largest key.
        Iterator iterator = this.iterator();
        if (iterator.hasNext()) {
            Object next = iterator.next();
            iterator.remove();
            return next;
        }
        return null;
    }

    @Override
    public final Object pollLast() {
        // Mirrors pollFirst at the other end, using the descending view's iterator for the
        // removal.
        Iterator iterator = this.descendingIterator();
        if (iterator.hasNext()) {
            Object next = iterator.next();
            iterator.remove();
            return next;
        }
        return null;
    }

    @Override
    public final SortedSet headSet(Object toElement) {
        // The SortedSet overloads use the half-open convention. The head view excludes its bound,
        // the sub view includes from and excludes to, and the tail view includes its bound.
        return headSet(toElement, false);
    }

    @Override
    public final SortedSet subSet(Object fromElement, Object toElement) {
        return subSet(fromElement, true, toElement, false);
    }

    @Override
    public final SortedSet tailSet(Object fromElement) {
        return tailSet(fromElement, true);
    }
}
