/*
 * Wraps a raw Class so it can be handed out as a reflection Type through b, with its annotations
 * always taken from the shared q00.a collection.
 */
package unnamed;

import java.lang.reflect.Type;
import java.util.Collection;

public final class ClassTypeWrapper extends yF1 implements KA0 {
   public final Class rawClass;

   public ClassTypeWrapper(Class rawClass) {
      this.rawClass = rawClass;
   }

   @Override
   public final Type b() {
      return this.rawClass;
   }

   @Override
   public final Collection getAnnotations() {
      return q00.a;
   }
}
