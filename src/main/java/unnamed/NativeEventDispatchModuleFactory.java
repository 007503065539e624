/*
 * Function reference to the NativeEventDispatchModule constructor, kept as one shared instance so
 * callers can build the module from a React context through Function1.
 */
package unnamed;

import com.norrebex.gamebooster.turbomodule.eventdispatch.NativeEventDispatchModule;
import com.facebook.react.bridge.ReactApplicationContext;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class NativeEventDispatchModuleFactory extends FunctionReferenceImpl implements Function1 {
    /**
     * The arity 1 and the JVM constructor descriptor describe the referenced member for
     * reflection. invoke does not read them.
     */
    public static final NativeEventDispatchModuleFactory FACTORY = new NativeEventDispatchModuleFactory(1, NativeEventDispatchModule.class, "<init>",
            "<init>(Lcom/facebook/react/bridge/ReactApplicationContext;)V", 0);

    public NativeEventDispatchModuleFactory(int i, Class cls, String memberName, String descriptor, int flags) {
        super(i, cls, memberName, descriptor, flags);
    }

    @Override
    public final Object invoke(Object reactContext) {
        // The argument must be a non-null ReactApplicationContext. A wrong type throws
        // ClassCastException and null fails the p0 check. Each call creates a new module.
        ReactApplicationContext rctx = (ReactApplicationContext) reactContext;
        Intrinsics.checkNotNullParameter(rctx, "p0");

        NativeEventDispatchModule module = new NativeEventDispatchModule(rctx);
        return module;
    }
}
