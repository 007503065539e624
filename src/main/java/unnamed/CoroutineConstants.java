/*
 * Holds Kotlin's COROUTINE_SUSPENDED marker in a static field that is set once when the class
 * loads.
 */
package unnamed;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public abstract class CoroutineConstants {
   public static final CoroutineSingletons coroutineSuspended;

   static {
      coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
   }
}
