/*
 * Adapts one of several source kinds to an Iterable, picking the iterator by an integer kind: an
 * object array, a function that yields an iterator, a list, an iterable value or a sequence
 * source.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

public final class SourceIterable implements Iterable, IterableMarker {
   // Selects which kind of source this iterable wraps
   public final int kind;
   public final Object source;

   public SourceIterable(Object source, int kind) {
      this.kind = kind;
      this.source = source;
   }

   @Override
   public final Iterator iterator() {
      Iterator iterator;
      switch(this.kind) {
      case 0:
         iterator = TextUtils2.iteratorOf((Object[])this.source);
         return iterator;
      case 1:
         // The function is invoked on each iterator() call, so every iteration wraps a fresh
         // iterator.
         return new IteratorWrapper((Iterator)((Invokable)this.source).invoke());
      case 2:
         return new MultiTypeIterator((List)this.source, 3);
      case 3:
         return ((IterableValue)this.source).iterator();
      default:
         return new MultiTypeIterator((SequenceSource)this.source);
      }
   }
}
