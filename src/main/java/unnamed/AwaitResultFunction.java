/*
 * Function object that takes a job, a parameter and an awaited result, and either returns the
 * result or throws the failure it carries; the shared instance is built with arity 3 and JobHandle
 * as owner.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class AwaitResultFunction extends FunctionRefBase implements TriFunction {
   public static final AwaitResultFunction instance = new AwaitResultFunction(3, JobHandle.class, "onAwaitInternalProcessResFunc", "onAwaitInternalProcessResFunc(Ljava/lang/Object;Ljava/lang/Object;)Ljava/lang/Object;", 0);

   @Override
   public final Object invoke(Object receiver, Object param, Object result) {
      try {
         // A receiver that is not a JobHandle fails this cast with ClassCastException, which the
         // catch below rethrows.
         JobHandle job = (JobHandle)receiver;
         AtomicReferenceFieldUpdater stateUpdater = JobHandle.stateUpdater;
         job.getClass();
         // A FailedResult is unwrapped, so the caller sees its stored cause thrown instead of the
         // wrapper being returned.
         if (result instanceof FailedResult) {
            throw ((FailedResult)result).cause;
         }
         return result;
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   public AwaitResultFunction(int arity, Class owner, String name, String signature, int flags) {
      super(arity, owner, name, signature, flags);
   }

   // Rethrows any throwable without declaring it as a checked exception.
   private static <T extends Throwable> RuntimeException rethrow(Throwable x) throws T {
      throw (T)x;
   }
}
