package unnamed;

import com.norrebex.gamebooster.turbomodule.vpn.NativeVpnModule;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

/** One-argument reference to NativeVpnModule.Companion.emitAnalysisProgress (kind 1). */
public final class ProgressReference extends FunctionReferenceImpl implements Function1 {
    public final int kind;

    public ProgressReference(int arity, Object receiver, Class owner, String name, String signature, int flags, int kind) {
        super(arity, receiver, owner, name, signature, flags);
        this.kind = kind;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object p0) {
        AnalysisProgress progress = (AnalysisProgress) p0;
        Zy0.q(progress, "p0");
        ((NativeVpnModule.Companion) this.receiver).emitAnalysisProgress(progress);
        return Unit.INSTANCE;
    }
}
