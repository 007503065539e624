/*
 * Wraps an ActionDispatcher as an InputFunction: invoke forwards to it, and it is exposed as the
 * function delegate, so equality and hashing follow the wrapped dispatcher.
 */
package unnamed;

public final class DelegatingFunction implements InputFunction, FunctionDelegateHolder {
    public final ActionDispatcher function;

    public DelegatingFunction(ActionDispatcher function) {
        this.function = function;
    }

    @Override
    public final Object invoke(Input p1) {
        return function.invoke(p1);
    }

    @Override
    public final boolean equals(Object obj) {
        // Any object that is both an InputFunction and a FunctionDelegateHolder is equal when its
        // delegate equals this dispatcher, so two wrappers of one dispatcher compare equal.
        if (!(obj instanceof InputFunction && obj instanceof FunctionDelegateHolder)) {
            return false;
        } else {
            Action2 other = ((FunctionDelegateHolder) obj).getFunctionDelegate();
            return function.equals(other);
        }
    }

    @Override
    public final Action2 getFunctionDelegate() {
        return function;
    }

    @Override
    public final int hashCode() {
        return function.hashCode();
    }
}
