/*
 * Invokes a reflected method on a fixed target: the constructor binds the method and target, and
 * call checks the arguments through super.d before invoking through super.f.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ReflectiveInvoker extends Ot implements Sp {
    public final Object target;

    public ReflectiveInvoker(Object target, Method method) {
        // The method is passed to Zy0.q before the superclass constructor runs.
        Zy0.q(method, "method");
        super(
                method,
                false,
                4
        );
        this.target = target;
    }

    @Override
    public final Object call(Object[] args) throws IllegalAccessException, InvocationTargetException {
        Zy0.q(args, "args");
        super.d(args);
        return super.f(this.target, args);
    }
}
