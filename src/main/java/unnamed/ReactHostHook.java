package unnamed;

import com.facebook.react.bridge.UiThreadUtil;
import com.facebook.react.runtime.ReactHostImpl;

import java.util.concurrent.atomic.AtomicInteger;

public final class ReactHostHook implements ReactHostCallback {
   public final ReactHostImpl host;

   public ReactHostHook(ReactHostImpl host) {
      this.host = host;
   }

   @Override
   public final void invokeCallback() {
      ReactHostImpl reactHost = this.host;
      AtomicInteger counter = ReactHostImpl.A;
      // Fails outside the UI thread before forwarding.
      UiThreadUtil.assertOnUiThread();
      // The host's callback runs only when one is set; otherwise nothing happens.
      ReactHostCallback callback = reactHost.t;
      if (callback != null) {
         callback.invokeCallback();
      }

   }
}
