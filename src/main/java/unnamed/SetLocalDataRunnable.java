/*
 * Guarded UI task that looks up a view node by tag, attaches opaque local data to it and flushes
 * the UI state; the field named kind holds that tag.
 */
package unnamed;

import com.facebook.react.bridge.GuardedRunnable;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.UIManagerModule;

public final class SetLocalDataRunnable extends GuardedRunnable {
   public final UIManagerModule uiManager;
   public final Object data;
   public final int kind;

   public SetLocalDataRunnable(UIManagerModule uiManager, ReactApplicationContext reactContext, int kind, Object data) {
      super(reactContext);
      this.uiManager = uiManager;
      this.kind = kind;
      this.data = data;
   }

   @Override
   public final void runGuarded() {
      UiState uiState = UIManagerModule.a(this.uiManager);
      ViewNode node = uiState.viewRegistry.get(this.kind);
      // An unknown tag only logs a warning and skips the flush, so nothing changes.
      if (node == null) {
         FrescoLogger.warn("ReactNative", "Attempt to set local data for view with unknown tag: " + this.kind);
      } else {
         node.setLocalData(this.data);
         uiState.flush();
      }

   }
}
