package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

/**
 * One-argument bound function reference. Kind 5: EmulatorDetectorCompanion.readSystemProperty
 * (EmulatorDetector.propertyReader).
 */
public final class MethodRef extends FunctionReferenceImpl implements Function1 {
    public final int kind;

    public MethodRef(int arity, Object receiver, Class owner, String name, String signature, int flags, int kind) {
        super(arity, receiver, owner, name, signature, flags);
        this.kind = kind;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object p0) {
        String key = (String) p0;
        Intrinsics.checkNotNullParameter(key, "p0");
        return ((EmulatorDetectorCompanion) this.receiver).readSystemProperty(key);
    }
}
