package unnamed;

import com.norrebex.gamebooster.turbomodule.mgmnotifications.NativeMgmNotificationsModule;
import com.facebook.react.bridge.ReactApplicationContext;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class MgmNotificationsModule extends FunctionReferenceImpl implements Function1 {
    /**
     * Shared function reference to the NativeMgmNotificationsModule constructor, taking one
     * ReactApplicationContext.
     */
    public static final MgmNotificationsModule INSTANCE = new MgmNotificationsModule(1, NativeMgmNotificationsModule.class, "<init>", "<init>(Lcom/facebook/react/bridge/ReactApplicationContext;)V", 0);

    @Override
    public final Object invoke(Object object) {
        ReactApplicationContext p0 = (ReactApplicationContext) object;
        // A null context fails here, before the module constructor runs.
        Intrinsics.checkNotNullParameter(p0, "p0");
        return new NativeMgmNotificationsModule(p0);
    }

    public MgmNotificationsModule(int i, Class owner, String name, String signature, int flags) {
        super(i, owner, name, signature, flags);
    }
}
