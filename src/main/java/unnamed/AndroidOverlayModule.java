package unnamed;

import com.norrebex.gamebooster.turbomodule.androidoverlay.NativeAndroidOverlayModule;
import com.facebook.react.bridge.ReactApplicationContext;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class AndroidOverlayModule extends FunctionReferenceImpl implements Function1 {
    /**
     * Shared function reference to the NativeAndroidOverlayModule constructor, taking one
     * ReactApplicationContext.
     */
    public static final AndroidOverlayModule INSTANCE = new AndroidOverlayModule(1, NativeAndroidOverlayModule.class, "<init>", "<init>(Lcom/facebook/react/bridge/ReactApplicationContext;)V", 0);

    @Override
    public final Object invoke(Object object) {
        ReactApplicationContext p0 = (ReactApplicationContext) object;
        // A null context fails here, before the module constructor runs.
        Intrinsics.checkNotNullParameter(p0, "p0");
        return new NativeAndroidOverlayModule(p0);
    }

    public AndroidOverlayModule(int i, Class owner, String name, String signature, int flags) {
        super(i, owner, name, signature, flags);
    }
}
