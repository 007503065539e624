/*
 * Calls to invoke pass both arguments to the wrapped delegate, and getFunction exposes that
 * delegate.
 */
package unnamed;

// Adapts a two-argument callable so that its invocation returns Unit.
public final class Function2Adapter extends AbstractLambda implements Function22 {

    public final SuspendFunction2 delegate;

    public Function2Adapter(SuspendFunction2 delegate) {
        this.delegate = delegate;
    }

    @Override
    public Object invoke(Object param1, Object param2) {
        // The delegate's result is dropped; callers get Unit.INSTANCE every time.
        delegate.invoke(param1, param2);
        return Unit.INSTANCE;
    }

    @Override
    public final FunctionBase getFunction() {
        return delegate;
    }
}
