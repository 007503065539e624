package unnamed;

import com.norrebex.gamebooster.turbomodule.localnotifications.NativeLocalNotificationsModule;
import com.facebook.react.bridge.ReactApplicationContext;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class LocalNotificationsModule extends FunctionReferenceImpl implements Function1 {
    /**
     * Shared function reference to the NativeLocalNotificationsModule constructor, taking one
     * ReactApplicationContext.
     */
    public static final LocalNotificationsModule INSTANCE = new LocalNotificationsModule(1, NativeLocalNotificationsModule.class, "<init>", "<init>(Lcom/facebook/react/bridge/ReactApplicationContext;)V", 0);

    @Override
    public final Object invoke(Object object) {
        ReactApplicationContext p0 = (ReactApplicationContext) object;
        // A null context fails here, before the module constructor runs.
        Intrinsics.checkNotNullParameter(p0, "p0");
        return new NativeLocalNotificationsModule(p0);
    }

    public LocalNotificationsModule(int i, Class owner, String name, String signature, int flags) {
        super(i, owner, name, signature, flags);
    }
}
