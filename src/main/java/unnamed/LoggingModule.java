package unnamed;

import com.norrebex.gamebooster.turbomodule.logging.NativeLoggingModule;
import com.facebook.react.bridge.ReactApplicationContext;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class LoggingModule extends FunctionReferenceImpl implements Function1 {
    /**
     * Shared function reference to the NativeLoggingModule constructor, taking one
     * ReactApplicationContext.
     */
    public static final LoggingModule INSTANCE = new LoggingModule(1, NativeLoggingModule.class, "<init>", "<init>(Lcom/facebook/react/bridge/ReactApplicationContext;)V", 0);

    @Override
    public final Object invoke(Object object) {
        ReactApplicationContext p0 = (ReactApplicationContext) object;
        // A null context fails here, before the module constructor runs.
        Intrinsics.checkNotNullParameter(p0, "p0");
        return new NativeLoggingModule(p0);
    }

    public LoggingModule(int i, Class owner, String name, String signature, int flags) {
        super(i, owner, name, signature, flags);
    }
}
