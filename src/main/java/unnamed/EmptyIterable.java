/*
 * Shared empty collection: lookups of a track or group at any index return this same instance, and
 * iteration uses the empty iterator.
 */
package unnamed;

import java.util.Iterator;

public final class EmptyIterable implements ValueIterable, CollectionMarker {
  public static final EmptyIterable INSTANCE = new EmptyIterable();

  @Override
  public final ValueIterable getTrack(int index) {
    return INSTANCE;
  }

  @Override
  public final ValueIterable getGroup(int index) {
    return INSTANCE;
  }

  @Override
  public final Iterator iterator() {
    return EmptyIterator.INSTANCE;
  }
}
