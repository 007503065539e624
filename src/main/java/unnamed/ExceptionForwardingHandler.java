/*
 * Handles a coroutine exception by first passing it, with the scope and context, to rh0.a0. It
 * then forwards the exception to the handler stored under key JG.a in the context's map, or
 * rethrows it when that map holds none.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;

public final class ExceptionForwardingHandler extends r0 implements KG {
   public final HC scope;
   public final xG1 context;

   public ExceptionForwardingHandler(HC scope, xG1 context) {
      super(JG.a);
      this.scope = scope;
      this.context = context;
   }

   @Override
   public final void handleException(FG context, Throwable exception) throws IllegalAccessException, InvocationTargetException {
      try {
         rh0.a0(exception, new V9(8, this.scope, this.context));
         // The next handler is looked up in this.context, not in the FG argument.
         KG nextHandler = (KG)this.context.a.get(JG.a);
         if (nextHandler == null) {
            throw exception;
         } else {
            nextHandler.handleException(context, exception);
         }
      } catch (Throwable e) {
         // sneakyThrow lets the original throwable, checked or not, propagate without being
         // wrapped.
         throw sneakyThrow(e);
      }
   }

   // rethrows a checked exception without declaring it
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
