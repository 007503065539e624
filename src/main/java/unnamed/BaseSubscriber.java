/*
 * Wraps a resource handler so subclasses write only the consume logic. The source is closed once
 * the subclass call returns or throws.
 */
package unnamed;

public abstract class BaseSubscriber implements ResourceHandler {
   public abstract void doConsume(ClosableSource source);

   public abstract void doConsumeSafely(TrackedSource source);

   @Override
   public void onSubscribe(ClosableSource source) {
   }

   @Override
   public final void consume(ClosableSource source) {
      try {
         this.doConsume(source);
      } finally {
         source.close();
      }
   }

   @Override
   public final void consumeSafely(ClosableSource source) {
      TrackedSource tracked = (TrackedSource)source;
      // Ownership is read before the subclass runs, so a change made during doConsumeSafely does
      // not change whether the source is closed afterwards.
      boolean owned = tracked.isOwned();

      try {
         this.doConsumeSafely(tracked);
      } finally {
         if (owned) {
            tracked.close();
         }
      }
   }
}
