/*
 * Receives notice when its owner goes to sleep and again when it wakes up.
 */
package unnamed;

public interface LifecycleListener {
   void onSleep();
   void onWakeup();
}
