/*
 * Listener that receives events through an ActionSink. By default it is not sticky, it can handle
 * back, and it is not dismissable.
 */
package unnamed;

public interface LifecycleAwareListener extends BaseListener {
   void onEvent(ActionSink sink);

   default boolean isSticky() {
      return false;
   }

   default boolean canHandleBack() {
      return true;
   }

   default boolean isDismissable() {
      return false;
   }
}
