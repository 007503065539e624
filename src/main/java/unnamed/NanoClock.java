package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class NanoClock extends FunctionReferenceImpl implements Function0 {
    /**
     * Shared function reference to System.nanoTime, NativeCoreInitGate's default clock for timing
     * the init stages and the waits.
     */
    public static final NanoClock NANO_TIME = new NanoClock(0, System.class, "nanoTime", "nanoTime()J", 0);

    @Override
    public final Object invoke() {
        return Long.valueOf(System.nanoTime());
    }

    public NanoClock(int i, Class owner, String name, String signature, int flags) {
        super(i, owner, name, signature, flags);
    }
}
