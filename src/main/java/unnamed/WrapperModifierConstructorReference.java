/*
 * Acts as a zero-argument function that calls WrapperModifier's no-argument constructor. The
 * shared INSTANCE can be passed wherever an Invokable is expected, and each invoke returns a new
 * WrapperModifier.
 */
package unnamed;

public final class WrapperModifierConstructorReference extends FunctionReference implements Invokable {
    public static final WrapperModifierConstructorReference INSTANCE = new WrapperModifierConstructorReference(0, WrapperModifier.class, "<init>", "<init>()V", 0);

    public WrapperModifierConstructorReference(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override // unnamed.Invokable
    public final Object invoke() {
        return new WrapperModifier();
    }
}
