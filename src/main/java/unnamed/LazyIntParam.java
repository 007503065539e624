/*
 * Pairs an initial index and fraction with a lazily held producer of an int count, and saves or
 * restores through a shared saver.
 */
package unnamed;

public final class LazyIntParam extends Payload {
   public static final StateSaver SAVER = Savers.create(new SaveStateLambda(2, (byte)0), new RestoreStateLambda(17));
   public final LazyValue lazyProvider;

   public LazyIntParam(int initialIndex, float initialFraction, ValueProducer countProvider) {
      super(initialIndex, initialFraction);
      this.lazyProvider = FutureUtil.lazyOf(countProvider);
   }

   @Override
   public final int getIntValue() {
      // The producer is invoked on every call, so the returned count can change between calls.
      return ((Number)((ValueProducer)this.lazyProvider.getValue()).invoke()).intValue();
   }
}
