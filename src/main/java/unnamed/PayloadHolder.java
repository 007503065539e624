/*
 * Wraps a single LongPair payload, set once in the constructor.
 */
package unnamed;

public final class PayloadHolder {
   public final LongPair payload;

   public PayloadHolder(LongPair payload) {
      this.payload = payload;
   }
}
