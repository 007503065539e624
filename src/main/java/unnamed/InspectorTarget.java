/*
 * Serves a React inspector through a weakly held InspectedInstance, handling metadata, network
 * loads, reload requests and the paused-in-debugger overlay; once the instance is collected,
 * metadata gets a null source and the overlay call does nothing.
 */
package unnamed;

import com.facebook.react.bridge.ReactInstanceManagerInspectorTarget;
import com.facebook.react.bridge.UiThreadUtil;
import com.facebook.react.devsupport.inspector.InspectorNetworkRequestListener;

import java.lang.ref.WeakReference;
import java.util.Map;

public final class InspectorTarget implements ReactInstanceManagerInspectorTarget.TargetDelegate {
   /**
    * A weak reference does not keep the inspected instance alive, so the reads below must handle
    * get() returning null.
    */
   public WeakReference instanceRef;

   @Override
   public final Map getMetadata() {
      InspectedInstance instance = (InspectedInstance)this.instanceRef.get();
      return InspectorMetadata.create(instance != null ? instance.metadataSource : null);
   }

   @Override
   public final void loadNetworkResource(String url, InspectorNetworkRequestListener listener) {
      NetworkResourceLoader.load(url, listener);
   }

   @Override
   public final void onReload() {
      UiThreadUtil.runOnUiThread(new DeferredTask2(this, 3));
   }

   @Override
   public final void onSetPausedInDebuggerMessage(String message) {
      InspectedInstance instance = (InspectedInstance)this.instanceRef.get();
      if (instance == null) {
         return;
      }

      DebugOverlayController overlay = instance.debugOverlay;
      // A null message hides the overlay; any other text, including an empty one, shows it.
      if (message == null) {
         overlay.hidePausedMessage();
      } else {
         overlay.showPausedMessage(message, new Holder(instance, 24));
      }
   }
}
