/*
 * Declares a callback that exposes a coroutine context and is resumed with one result object.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

public interface Continuation2 {
   CoroutineContext getContext();

   void resumeWith(Object result);
}
