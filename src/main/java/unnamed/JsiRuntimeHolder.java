/*
 * Bundles what one JSI runtime needs. The constructor builds the JNI and JSI bridges, a
 * JNIDeallocator, and class and object registries. The JNI bridge, the JSI bridge's delegate and
 * the class registry each get a link back to this holder. The owner and the app context are held
 * only through weak references. jsiContext is assigned later from outside, and getJsiContext fails
 * until it is set.
 */
package unnamed;

import expo.modules.kotlin.jni.JNIDeallocator;
import expo.modules.kotlin.jni.JSIContext;

import java.lang.ref.WeakReference;
import java.util.LinkedHashMap;

public final class JsiRuntimeHolder {
    public JSIContext jsiContext;
    public final WeakReference ownerRef;
    public final WeakReference appContextRef;
    public final RuntimeBridge jniBridge;
    public final JsiBridge jsiBridge;
    public final JNIDeallocator deallocator;
    public final ClassRegistry classRegistry;
    public final ObjectRegistry objectRegistry;

    public JsiRuntimeHolder(AppContext runtimeContext, WeakReference ownerRef) {
        this.ownerRef = ownerRef;
        this.appContextRef = new WeakReference<>(runtimeContext);
        // The bridge holds this holder only through a weak reference, so the bridge alone does not
        // keep the holder reachable.
        this.jniBridge = new RuntimeBridge(new WeakReference<>(this));
        BridgeDelegate delegate = new BridgeDelegateImpl(0);
        // The delegate's owner is set before JsiBridge wraps the delegate.
        delegate.owner = this;
        this.jsiBridge = new JsiBridge(delegate);
        this.deallocator = new JNIDeallocator(0);
        this.classRegistry = new ClassRegistry(this);
        ObjectRegistry registry = new ObjectRegistry();
        // A LinkedHashMap keeps the registry's iteration in insertion order.
        registry.entries = new LinkedHashMap<>();
        this.objectRegistry = registry;
    }

    public final JSIContext getJsiContext() {
        JSIContext jSIContext = this.jsiContext;
        if (jSIContext == null) {
            // Reports that jsiContext is unset; the throw null after it ensures the method can
            // never return null.
            SharedHelpers.throwLateinitNotInitialized("jsiContext");
            throw null;
        }
        return jSIContext;
    }
}
