/*
 * Single shared one-argument function that casts its argument to Resettable, resets it and returns
 * the Unit value.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class ResetAction extends BaseFunction implements Function1 {
   public static final ResetAction INSTANCE = new ResetAction();

   public ResetAction() {
      super(1);
   }

   @Override
   public final Object invoke(Object value) {
      Resettable resettable = (Resettable)value;
      SharedHelpers.checkParameterNotNull(resettable, "it");
      resettable.reset();
      return UnitValue.INSTANCE;
   }
}
