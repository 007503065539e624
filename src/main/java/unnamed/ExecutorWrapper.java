/*
 * Executor whose target is fixed by the kind given at construction. Kind 0 hands the runnable to a
 * shared usage repository's executor, kind 2 runs it inline on the caller's thread, kind 3 passes
 * it to a React inspector helper, any other value posts it to the UI thread, and kind 1 does
 * nothing with it.
 */
package unnamed;

import com.applovin.sdk.AppLovinSdkUtils;
import com.facebook.react.bridge.ReactInstanceManagerInspectorTarget;

import java.util.concurrent.Executor;

public final class ExecutorWrapper implements Executor {
   public final int kind;

   public ExecutorWrapper(int kind) {
      this.kind = kind;
   }

   private final void discard(Runnable runnable) {
   }

   @Override
   public final void execute(Runnable runnable) {
      switch (this.kind) {
         case 0:
            UsageDataRepository.getInstance().stateStore.executor.execute(runnable);
            return;
         case 1:
            break;
         case 2:
            runnable.run();
            break;
         case 3:
            ReactInstanceManagerInspectorTarget.c(runnable);
            return;
         default:
            AppLovinSdkUtils.runOnUiThread(runnable);
            return;
      }
   }
}
