/*
 * Property reference over a stored receiver. get picks its result by definitionRef, and invoke
 * returns whatever get returns. getGetter reads from the reflected form that computeReflected
 * obtains through ClassReflector.property.
 */
package unnamed;

public final class JavaFunctionRef extends BaseReflectionMember implements KFunctionAccess {
    public final int definitionRef;

    @Override // unnamed.KFunctionAccess
    public final ReceiverGetter getGetter() {
        // Casts the reflected form to KFunctionAccess; any other type throws ClassCastException.
        return ((KFunctionAccess) getReflected()).getGetter();
    }

    /**
     * i goes to the base class as its last argument, and i2 becomes definitionRef.
     */
    public JavaFunctionRef(int i, int i2, Class cls, Object obj, String str, String str2) {
        super(obj, cls, str, str2, i);
        this.definitionRef = i2;
    }

    @Override // unnamed.BaseReflectionMember
    public final CallableBase computeReflected() {
        return ClassReflector.INSTANCE.property(this);
    }

    @Override
    public final Object get() {
        int i = this.definitionRef;
        switch (i) {
            case 0:
                // Cases 0, 1, 2 and the default all cast the receiver to BaseRef and return its
                // getValue.
                return ((BaseRef) this.receiver).getValue();
            case 1:
                return ((BaseRef) this.receiver).getValue();
            case 2:
                return ((BaseRef) this.receiver).getValue();
            case 3:
                // Returns the receiver's simple class name instead; for example, a
                // java.lang.String receiver gives "String".
                return this.receiver.getClass().getSimpleName();
            default:
                return ((BaseRef) this.receiver).getValue();
        }
    }

    @Override
    public final Object invoke() {
        return get();
    }
}
