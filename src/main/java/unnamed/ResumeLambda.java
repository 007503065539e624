/*
 * Adapts a ResumableContinuation to a Function1 callback that resumes it on each invoke and
 * returns Unit.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class ResumeLambda  implements Function1 {
   // 0 resumes with the value itself, anything else resumes with a failure built from the throwable
   public final int kind;
   public final ResumableContinuation continuation;

   public ResumeLambda(ResumableContinuation continuation, int kind) {
      this.kind = kind;

      this.continuation = continuation;
   }

   @Override
   public final Object invoke( Object value) {
      switch (this.kind) {
         case 0:
            this.continuation.resumeWith(value);
            return Unit.INSTANCE;
         default:
            // The value must be a Throwable here; anything else fails the cast with
            // ClassCastException before the continuation is touched.
            Throwable error = (Throwable)value;
            SharedHelpers.checkParameterNotNull(error, "error");
            this.continuation.resumeWith(ResultKt.createFailure(error));
            return Unit.INSTANCE;
      }
   }
}
