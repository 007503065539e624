/*
 * Passes a React Native promise and a value to one of several static module handlers, chosen by
 * the variant given at construction.
 */
package unnamed;

import com.norrebex.gamebooster.turbomodule.icmpping.NativeIcmpPingModule;
import com.norrebex.gamebooster.turbomodule.optimization.NativeOptimizationModule;
import com.norrebex.gamebooster.turbomodule.platform.NativePlatformModule;
import com.facebook.react.bridge.Promise;

import kotlin.jvm.functions.Function1;

public final class NativeModuleDispatcher implements Function1 {
    public final int variant;
    public final Promise promise;

    public NativeModuleDispatcher(int i, Promise promise) {
        this.variant = i;
        this.promise = promise;
    }

    @Override
    public final Object invoke(Object obj) {
        // Variants 0 and 1 expect a String, 2 expects OptimizationData and any other value expects
        // an UpdateInfo, so an argument of the wrong type throws ClassCastException.
        switch (this.variant) {
            case 0:
                return NativeIcmpPingModule.singlePingSucceeded(this.promise, (String) obj);
            case 1:
                return NativeIcmpPingModule.singlePingFailed(this.promise, (String) obj);
            case 2:
                return NativeOptimizationModule.handleInitialDataResult(this.promise, (OptimizationData) obj);
            default:
                return NativePlatformModule.resolveUpdateInfo(this.promise, (UpdateInfo) obj);
        }
    }
}
