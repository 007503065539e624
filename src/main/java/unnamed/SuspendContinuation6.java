/*
 * Continuation for owner.execute: on resume it stores the result, sets the sign bit of label and
 * calls execute again with itself.
 */
package unnamed;

public final class SuspendContinuation6 extends Continuation3 {
   public SuspendOwner state;
   public Object result;
   public int label;
   public final SuspendOwner owner;

   public SuspendContinuation6( SuspendOwner owner, Continuation2 completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend( Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.owner.execute(null, this);
   }
}
