package unnamed;

public abstract class CoroutineConstants {
   public static final SuspensionMarker coroutineSuspended;

   static {
      // Suspending calls signal suspension by returning this shared marker.
      coroutineSuspended = SuspensionMarker.COROUTINE_SUSPENDED;
   }
}
