/*
 * Immutable record of one cancellation request: whether interruption was asked for and an optional
 * cause, with two shared cause-less instances built once in the static block.
 */
package unnamed;

public final class Cancellation {
   public static Cancellation causelessCancel;
   public static Cancellation causelessInterrupt;
   public final boolean interruptRequested;
   public final Throwable cause;

   static {
      // When causes are generated, both shared instances stay null.
      if (FutureHolder.GENERATE_CANCELLATION_CAUSES) {
         causelessCancel = null;
         causelessInterrupt = null;
      } else {
         causelessCancel = new Cancellation(false, (Throwable)null);
         causelessInterrupt = new Cancellation(true, (Throwable)null);
      }

   }

   public Cancellation(boolean interruptRequested, Throwable cause) {
      this.interruptRequested = interruptRequested;
      this.cause = cause;
   }
}
