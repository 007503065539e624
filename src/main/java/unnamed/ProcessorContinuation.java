/*
 * Continuation that stores a resumed result and calls Processor.process again with itself, so
 * processing can continue from its saved fields.
 */
package unnamed;

public final class ProcessorContinuation extends ContinuationBase {
   public Holder holder;
   public Object result;
   public int state;
   public final Processor processor;

   public ProcessorContinuation(Processor processor, ContinuationBase completion) {
      super(completion);
      this.processor = processor;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit of state is set before the call, and the lower bits are kept, so process can
      // tell this re-entry from a first call.
      this.state |= Integer.MIN_VALUE;
      return this.processor.process(null, null, null, null, this);
   }
}
