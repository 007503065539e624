/*
 * Calls the wrapped Method by reflection after null and argument checks. args[0] is the receiver
 * and the remaining elements are the method's parameters.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;

public final class ReflectiveMethodCall extends MethodCaller {
  public ReflectiveMethodCall(Method member, List args) {
    super(member, args);
  }

  @Override
  public final Object call(Object[] args) throws IllegalAccessException, InvocationTargetException {
    SharedHelpers.checkParameterNotNull(args, "args");
    this.checkArguments(args);
    Method method = this.member;
    Object receiver = args[0];
    Object[] callArgs;
    // With only a receiver, an empty parameter array is passed. Example: [obj, 1, 2] gives [1, 2].
    if (args.length <= 1) {
      callArgs = new Object[0];
    } else {
      callArgs = ArrayOf.copyOfRange(args, 1, args.length);
    }

    Object[] arguments = callArgs;
    return method.invoke(receiver, Arrays.copyOf(arguments, arguments.length));
  }
}
