/*
 * List view over the collection a BackingMap stores for one key, which keeps the map entry and the
 * map's totalSize in step with every change. Each operation first calls refreshDelegate. On a root
 * it adopts the map's collection when its own is empty; on a sublist it checks that the parent has
 * not swapped its collection. Writes add the size change to totalSize, put the delegate into the
 * map when the list goes from empty to non-empty, and remove the key when it becomes empty.
 * Sublists pass these map updates up to their root.
 */
package unnamed;

import java.util.AbstractCollection;
import java.util.Collection;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

/**
 * List view of the collection stored under one key in a {@link BackingMap}.
 */
public class WrappedList extends AbstractCollection implements List
{

  public final Object key;

  /**
   * Backing collection: for a sublist it is a subList view of the parent's delegate, and a root
   * may replace it in refreshDelegate.
   */
  public Collection delegate;

  public WrappedList(
      BackingMap rootState,
      Object key,
      List delegate,
      WrappedList parent)
  {
    this.rootState = rootState;
    this.sharedState = rootState;
    this.key = key;
    this.delegate = delegate;
    this.parent = parent;
    // Snapshot of the parent's delegate at creation, compared in refreshDelegate to detect that
    // the parent replaced its collection.
    this.parentDelegate = (parent == null) ? null : parent.delegate;
  }

  /**
   * If the delegate collection is empty, but the map has a collection for the key, replace the
   * delegate with the collection for the key. Sublists check that their parent's delegate has not changed.
   */
  public final void refreshDelegate() {
    // Refreshes the chain upward first. Throws ConcurrentModificationException if the parent now
    // uses a different collection, because this subList view still points at the old one.
    if (parent != null) {
      parent.refreshDelegate();
      if (parent.delegate != parentDelegate) {
        throw new ConcurrentModificationException();
      }
    } else if (delegate.isEmpty()) {
      Collection newDelegate = ((Collection) sharedState.map.get(key));
      if (newDelegate != null) {
        delegate = newDelegate;
      }
    }
  }

  public final BackingMap rootState;

  // This reference is *not* guaranteed to be in sync with the delegate in this object:
  // the delegate in this object could change after addAll or removeAll or clear calls.
  public final WrappedList parent;

  public final Collection parentDelegate;

  /**
   * Set to the same BackingMap as rootState; both are used for the map and totalSize.
   */
  public final BackingMap sharedState;

  /** If the collection is empty, remove it from the map. */
  public final void removeIfEmpty() {
    // Sublists do not check their own range; the root removes the key only when its whole
    // collection is empty.
    if (parent != null) {
      parent.removeIfEmpty();
    } else if (delegate.isEmpty()) {
      sharedState.map.remove(key);
    }
  }

  /** Add the delegate to the map. */
  public final void notifyAdded() {
    if (parent != null) {
      parent.notifyAdded();
    } else {
      sharedState.map.put(key, delegate);
    }
  }

  @Override
  public final boolean add(Object value) {
    refreshDelegate();
    // Emptiness is captured before adding, so the first element triggers notifyAdded. totalSize
    // changes only if the delegate reports a change.
    boolean wasEmpty = delegate.isEmpty();
    boolean changed = delegate.add(value);
    if (changed) {
      sharedState.totalSize++;
      if (wasEmpty) {
        notifyAdded();
      }
    }
    return changed;
  }

  @Override
  public final boolean addAll(Collection collection) {
    // Empty input returns false without refreshing or touching the map.
    if (collection.isEmpty()) {
      return false;
    }
    int oldSize = size(); // calls refreshDelegate()
    boolean changed = delegate.addAll(collection);
    if (changed) {
      int newSize = delegate.size();
      // Counts what was actually added: a size going from 3 to 5 adds 2 to totalSize.
      sharedState.totalSize += (newSize - oldSize);
      if (oldSize == 0) {
        notifyAdded();
      }
    }
    return changed;
  }

  @Override
  public final ListIterator listIterator() {
    refreshDelegate();
    return new WrappedListIterator(this);
  }

  @Override
  public final boolean remove(Object o) {
    refreshDelegate();
    boolean changed = delegate.remove(o);
    if (changed) {
      sharedState.totalSize--;
      removeIfEmpty();
    }
    return changed;
  }

  @Override
  public final ListIterator listIterator(int index) {
    refreshDelegate();
    return new WrappedListIterator(this, index);
  }

  @Override
  public final Object remove(int index) {
    refreshDelegate();
    // An out-of-range index throws here, before totalSize changes.
    Object value = ((List) delegate).remove(index);
    rootState.totalSize--;
    removeIfEmpty();
    return value;
  }

  @Override
  public final void add(int index, Object element) {
    refreshDelegate();
    boolean wasEmpty = delegate.isEmpty();
    ((List) delegate).add(index, element);
    // Counted without a check, since List.add(int, Object) either inserts or throws.
    rootState.totalSize++;
    if (wasEmpty) {
      notifyAdded();
    }
  }

  @Override
  public final boolean addAll(int index, Collection collection) {
    if (collection.isEmpty()) {
      return false;
    }
    int oldSize = size(); // calls refreshDelegate()
    boolean changed = ((List) delegate).addAll(index, collection);
    if (changed) {
      int newSize = delegate.size();
      rootState.totalSize += (newSize - oldSize);
      if (oldSize == 0) {
        notifyAdded();
      }
    }
    return changed;
  }

  @Override
  public final void clear() {
    // Clearing an empty list returns without touching the map.
    int oldSize = size(); // calls refreshDelegate()
    if (oldSize == 0) {
      return;
    }
    delegate.clear();
    // For example, clearing 4 elements lowers totalSize by 4, and an empty root then removes its
    // key.
    sharedState.totalSize -= oldSize;
    removeIfEmpty();
  }

  @Override
  public final boolean contains(Object o) {
    refreshDelegate();
    return delegate.contains(o);
  }

  @Override
  public final boolean containsAll(Collection collection) {
    refreshDelegate();
    return delegate.containsAll(collection);
  }

  @Override
  public final boolean equals(Object object) {
    if (object == this) {
      return true;
    }
    refreshDelegate();
    // Equality and hashing follow the delegate's own rules, so a list delegate compares equal to
    // any list with the same elements in the same order.
    return delegate.equals(object);
  }

  @Override
  public final Object get(int index) {
    refreshDelegate();
    return ((List) delegate).get(index);
  }

  @Override
  public final int hashCode() {
    refreshDelegate();
    return delegate.hashCode();
  }

  @Override
  public final int indexOf(Object o) {
    refreshDelegate();
    return ((List) delegate).indexOf(o);
  }

  @Override
  public final Iterator iterator() {
    refreshDelegate();
    return new WrappedIterator(this);
  }

  @Override
  public final int lastIndexOf(Object o) {
    refreshDelegate();
    return ((List) delegate).lastIndexOf(o);
  }

  @Override
  public final boolean removeAll(Collection collection) {
    if (collection.isEmpty()) {
      return false;
    }
    int oldSize = size(); // calls refreshDelegate()
    boolean changed = delegate.removeAll(collection);
    if (changed) {
      int newSize = delegate.size();
      sharedState.totalSize += (newSize - oldSize);
      removeIfEmpty();
    }
    return changed;
  }

  @Override
  public final boolean retainAll(Collection collection) {
    // Forces a NullPointerException for a null argument, even when this list is empty.
    collection.getClass(); // throws on null
    int oldSize = size(); // calls refreshDelegate()
    boolean changed = delegate.retainAll(collection);
    if (changed) {
      int newSize = delegate.size();
      sharedState.totalSize += (newSize - oldSize);
      removeIfEmpty();
    }
    return changed;
  }

  @Override
  public final Object set(int index, Object element) {
    refreshDelegate();
    // Replacing an element keeps the size, so neither totalSize nor the map changes.
    return ((List) delegate).set(index, element);
  }

  @Override
  public final int size() {
    refreshDelegate();
    return delegate.size();
  }

  @Override
  public final List subList(int fromIndex, int toIndex) {
    refreshDelegate();
    List subDelegate = ((List) delegate).subList(fromIndex, toIndex);
    // A new sublist always gets the root as parent: this when called on a root, or this sublist's
    // own parent otherwise, so chains stay one level deep.
    WrappedList ancestor = (parent == null) ? this : parent;
    // A RandomAccess sublist gets a RandomAccessWrappedList so the marker interface is kept.
    return (subDelegate instanceof RandomAccess)
        ? new RandomAccessWrappedList(rootState, key, subDelegate, ancestor)
        : new WrappedList(rootState, key, subDelegate, ancestor);
  }

  @Override
  public final String toString() {
    refreshDelegate();
    return delegate.toString();
  }
}
