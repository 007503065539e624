package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * No-argument references to a member of a bound receiver; kind picks the member: 1 reads
 * MobileIspState.isMobile, 2 calls Runnable.run.
 */
public final class MemberReference extends FunctionReferenceImpl implements Function0 {
    public final int kind;

    public MemberReference(int arity, Object receiver, Class owner, String name, String signature, int flags, int kind) {
        super(arity, receiver, owner, name, signature, flags);
        this.kind = kind;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 1:
                return Boolean.valueOf(((MobileIspState) this.receiver).isMobile());
            default:
                ((Runnable) this.receiver).run();
                return Unit.INSTANCE;
        }
    }
}
