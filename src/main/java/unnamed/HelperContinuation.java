/*
 * Resumable state for SuspendingHelper.process. On resume it stores the result, sets the sign bit
 * of labelBits and calls process again with itself as the continuation.
 */
package unnamed;

public final class HelperContinuation extends ContinuationBase {
  public SuspendingHelper savedOwner;
  /** Result passed in when this continuation is resumed. */
  public Object result;
  public int labelBits;

  public final SuspendingHelper owner;

  public HelperContinuation(SuspendingHelper owner, Continuation completion) {
    super(completion);
    this.owner = owner;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    this.labelBits |= Integer.MIN_VALUE;
    return SuspendingHelper.process(this.owner, null, this);
  }
}
