package unnamed;

import com.norrebex.gamebooster.turbomodule.vpn.NativeVpnModule;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;

/** Two-argument reference to NativeVpnModule.Companion.emitAnalysisOutcome (kind 0). */
public final class OutcomeReference extends FunctionReferenceImpl implements Function2 {
    public final int kind;

    public OutcomeReference(int arity, Object receiver, Class owner, String name, String signature, int flags, int kind) {
        super(arity, receiver, owner, name, signature, flags);
        this.kind = kind;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p0, Object p1) {
        String status = (String) p0;
        AnalysisOutcome outcome = (AnalysisOutcome) p1;
        Zy0.q(status, "p0");
        Zy0.q(outcome, "p1");
        ((NativeVpnModule.Companion) this.receiver).emitAnalysisOutcome(status, outcome);
        return Unit.INSTANCE;
    }
}
