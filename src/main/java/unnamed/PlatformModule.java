package unnamed;

import com.norrebex.gamebooster.turbomodule.platform.NativePlatformModule;
import com.facebook.react.bridge.ReactApplicationContext;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class PlatformModule extends FunctionReferenceImpl implements Function1 {
    /**
     * Shared function reference to the NativePlatformModule constructor, taking one
     * ReactApplicationContext.
     */
    public static final PlatformModule INSTANCE = new PlatformModule(1, NativePlatformModule.class, "<init>", "<init>(Lcom/facebook/react/bridge/ReactApplicationContext;)V", 0);

    @Override
    public final Object invoke(Object object) {
        ReactApplicationContext p0 = (ReactApplicationContext) object;
        // A null context fails here, before the module constructor runs.
        Intrinsics.checkNotNullParameter(p0, "p0");
        return new NativePlatformModule(p0);
    }

    public PlatformModule(int i, Class owner, String name, String signature, int flags) {
        super(i, owner, name, signature, flags);
    }
}
