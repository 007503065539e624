/*
 * Routes one accepted value to a call on target chosen by kind: kinds 0 to 3 cast target to
 * androidx.fragment.app.x and act only when its O() returns true, each passing false with the
 * value's data; any other kind forwards target and value to the static e1.
 */
package unnamed;

import android.content.res.Configuration;

public final class FragmentCallbackConsumer implements ValueConsumer {
   /**
    * Selects the branch in accept and fixes which types target and value must have; a mismatched
    * pair fails with ClassCastException.
    */
   public final int kind;
   public final Object target;

   public FragmentCallbackConsumer(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void accept(Object value) {
      switch (this.kind) {
         case 0: {
            androidx.fragment.app.x manager = (androidx.fragment.app.x) this.target;
            Configuration configuration = (Configuration) value;
            if (manager.O()) {
               manager.i(false, configuration);
            }
            return;
         }
         case 1: {
            androidx.fragment.app.x manager = (androidx.fragment.app.x) this.target;
            Integer level = (Integer) value;
            // Only level 80 triggers m(false); any other level, e.g. 60, is ignored.
            if (manager.O() && level.intValue() == 80) {
               manager.m(false);
            }
            return;
         }
         case 2: {
            androidx.fragment.app.x manager = (androidx.fragment.app.x) this.target;
            FragmentResult result = (FragmentResult) value;
            if (manager.O()) {
               manager.n(result.value, false);
            }
            return;
         }
         case 3: {
            androidx.fragment.app.x manager = (androidx.fragment.app.x) this.target;
            StateInfo info = (StateInfo) value;
            if (manager.O()) {
               manager.s(info.value, false);
            }
            return;
         }
         default:
            com.applovin.impl.sdk.ad.a.e1((com.applovin.impl.sdk.ad.a) this.target, (com.applovin.impl.m5) value);
            return;
      }
   }
}
