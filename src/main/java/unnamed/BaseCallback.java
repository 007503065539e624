/*
 * Marker interface that adds no members of its own to IndexedList.
 */
package unnamed;

public interface BaseCallback extends IndexedList {
}
