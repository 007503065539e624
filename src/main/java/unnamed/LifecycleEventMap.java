/*
 * Builds a table indexed by Lifecycle.Event ordinal that maps ON_START, ON_STOP, ON_RESUME and
 * ON_PAUSE to 1 through 4, and every other event to 0.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;

public abstract class LifecycleEventMap {
   public static final int[] $SwitchMap$unnamed$LifecycleEvent;

   static {
      int[] map = new int[Lifecycle.Event.values().length];
      // Each entry is set in its own try, so a missing enum constant leaves only that entry at 0.
      try {
         map[Lifecycle.Event.ON_START.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }
      try {
         map[Lifecycle.Event.ON_STOP.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
      }
      try {
         map[Lifecycle.Event.ON_RESUME.ordinal()] = 3;
      } catch (NoSuchFieldError e) {
      }
      try {
         map[Lifecycle.Event.ON_PAUSE.ordinal()] = 4;
      } catch (NoSuchFieldError e) {
      }
      $SwitchMap$unnamed$LifecycleEvent = map;
   }
}
