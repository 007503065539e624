/*
 * Defines a named xI1 type "Unit" using MF1.f, shared through UNIT.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class UnitType extends xI1 {
   public static final UnitType UNIT = new UnitType("Unit", MF1.f);

   public UnitType(String name, Function1 function) {
      super(name, function);
   }
}
