/*
 * Zero-argument invokable whose kind, fixed at construction, picks what it does with a wrapped
 * delegate.
 */
package unnamed;

public final class DelegatingInvokable implements Invokable {

    public final int kind;
    public final Invokable delegate;


    public DelegatingInvokable(Invokable delegate, int kind) {
        this.kind = kind;
        this.delegate = delegate;
    }


    @Override
    public final Object invoke() {

        // Kinds 1 to 4 behave alike: they run the delegate, drop its result and return
        // UnitValue.INSTANCE. Any kind outside 0 to 4 builds a LazyIntParam around the delegate
        // with 0 and 0.0F, without running it.
        switch (kind) {
            case 0:
                return
                        com.ironsource.A.d(
                                delegate
                        );

            case 1:
                delegate.invoke();
                return UnitValue.INSTANCE;
            case 2:
                delegate.invoke();
                return UnitValue.INSTANCE;
            case 3:
                delegate.invoke();
                return UnitValue.INSTANCE;
            case 4:
                delegate.invoke();
                return UnitValue.INSTANCE;
            default:
                return
                        new LazyIntParam(
                                0,
                                0.0F,
                                delegate
                        );
        }
    }
}
