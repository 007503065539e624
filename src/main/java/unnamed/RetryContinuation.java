package unnamed;

/**
 * Continuation for RetryHandler.retry. On resumption it records the result, sets the sign bit of
 * label and re-enters retry with null and itself.
 */
public final class RetryContinuation extends Continuation3 {
  public Object result;
  public int label;
  public final RetryHandler owner;

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    // Only bit 31 changes, so the lower bits of label survive the resumption.
    this.label |= Integer.MIN_VALUE;
    return this.owner.retry(null, this);
  }

  public RetryContinuation(RetryHandler owner, Continuation2 completion) {
    super(completion);
    this.owner = owner;
  }
}
