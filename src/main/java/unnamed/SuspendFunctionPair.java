/*
 * Adapts two function objects to SpeedTestCallback. invokeTransform passes the scope and value to
 * transform, invokeMapper passes the value to mapper, and each returns the function's result
 * unchanged.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SuspendFunctionPair implements SpeedTestCallback {
   public final Function2 transform;
   public final Function1 mapper;

   public SuspendFunctionPair(Function2 transform, Function1 mapper) {
      this.transform = transform;
      this.mapper = mapper;
   }

   @Override
   public final Object invokeTransform(CoroutineScopeArg scope, Object value) {
      return this.transform.invoke(scope, value);
   }

   @Override
   public final Object invokeMapper(Object value) {
      return this.mapper.invoke(value);
   }
}
