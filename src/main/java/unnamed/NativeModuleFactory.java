/*
 * Creates one React Native native module per call for a given ReactApplicationContext. The type
 * code fixed at construction picks the module, and each dependency is resolved by class from the
 * root scope of the owner's Koin container at call time, with no qualifier or parameters. Every
 * call returns a new module object, so caching or reuse is up to the caller.
 */
package unnamed;

import com.norrebex.gamebooster.turbomodule.auth.NativeAuthModule;
import com.norrebex.gamebooster.turbomodule.dnsoptimizer.NativeDnsOptimizerModule;
import com.norrebex.gamebooster.turbomodule.icmpping.NativeIcmpPingModule;
import com.norrebex.gamebooster.turbomodule.network.NativeNorreBexNetworkModule;
import com.norrebex.gamebooster.turbomodule.optimization.NativeOptimizationModule;
import com.norrebex.gamebooster.turbomodule.session.NativeSessionModule;
import com.norrebex.gamebooster.turbomodule.vpn.NativeVpnModule;
import com.facebook.react.bridge.ReactApplicationContext;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Reflection;

import org.koin.core.component.KoinComponent;
import org.koin.core.scope.Scope;

public final class NativeModuleFactory implements Function1 {
    /**
     * 0 auth, 1 network, 2 ICMP ping, 3 optimization, 4 session, 5 VPN; any other value builds the
     * DNS optimizer module.
     */
    public final int type;
    /**
     * Source of the Koin container; the root scope is looked up again for each dependency rather
     * than kept.
     */
    public final KoinComponent owner;

    public NativeModuleFactory(KoinComponent owner, int i) {
        this.type = i;
        this.owner = owner;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int type = this.type;
        // The argument is cast before the switch, so anything other than a ReactApplicationContext
        // throws ClassCastException whatever the type.
        ReactApplicationContext reactApplicationContext = (ReactApplicationContext) obj;
        switch (type) {
            case 0: {
                Zy0.q(reactApplicationContext, "ctx");
                KoinComponent owner = this.owner;
                Scope rootScope = owner.getKoin().getScopeRegistry().getRootScope();
                // Koin's get throws when no definition is registered for the requested class, so a
                // missing service makes module creation fail.
                AuthService authService = (AuthService) rootScope.get(Reflection.getOrCreateKotlinClass(AuthService.class), null, null);
                AuthStore authStore = (AuthStore) owner.getKoin().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(AuthStore.class), null, null);
                NetworkService networkService = (NetworkService) owner.getKoin().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(NetworkService.class), null, null);
                // The auth module takes the context and three services, in the order they were
                // resolved.
                return new NativeAuthModule(reactApplicationContext, authService, authStore, networkService);
            }
            case 1: {
                Zy0.q(reactApplicationContext, "ctx");
                Scope rootScope = this.owner.getKoin().getScopeRegistry().getRootScope();
                NetworkService networkService = (NetworkService) rootScope.get(Reflection.getOrCreateKotlinClass(NetworkService.class), null, null);
                // The network and DNS optimizer modules need only NetworkService besides the
                // context.
                return new NativeNorreBexNetworkModule(reactApplicationContext, networkService);
            }
            case 2: {
                Zy0.q(reactApplicationContext, "ctx");
                KoinComponent owner = this.owner;
                Scope rootScope = owner.getKoin().getScopeRegistry().getRootScope();
                ErrorReporter errorReporter = (ErrorReporter) rootScope.get(Reflection.getOrCreateKotlinClass(ErrorReporter.class), null, null);
                NetworkService networkService = (NetworkService) owner.getKoin().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(NetworkService.class), null, null);
                // The ping module takes an ErrorReporter along with the network service.
                return new NativeIcmpPingModule(reactApplicationContext, errorReporter, networkService);
            }
            case 3: {
                Zy0.q(reactApplicationContext, "ctx");
                KoinComponent owner = this.owner;
                Scope rootScope = owner.getKoin().getScopeRegistry().getRootScope();
                MobileIspState mobileIspState = (MobileIspState) rootScope.get(Reflection.getOrCreateKotlinClass(MobileIspState.class), null, null);
                SessionHolder sessionHolder = (SessionHolder) owner.getKoin().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(SessionHolder.class), null, null);
                // Dependencies are resolved as MobileIspState then SessionHolder but passed to the
                // constructor in the opposite order.
                return new NativeOptimizationModule(reactApplicationContext, sessionHolder, mobileIspState);
            }
            case 4: {
                Zy0.q(reactApplicationContext, "ctx");
                Scope rootScope = this.owner.getKoin().getScopeRegistry().getRootScope();
                SessionService sessionService = (SessionService) rootScope.get(Reflection.getOrCreateKotlinClass(SessionService.class), null, null);
                // The session module needs just a SessionService.
                return new NativeSessionModule(reactApplicationContext, sessionService);
            }
            case 5: {
                Zy0.q(reactApplicationContext, "ctx");
                Object instance = NativeVpnModule.instance;
                Scope rootScope = this.owner.getKoin().getScopeRegistry().getRootScope();
                SessionRepository vpnRepository = (SessionRepository) rootScope.get(Reflection.getOrCreateKotlinClass(SessionRepository.class), null, null);
                // The VPN module gets the context and a SessionRepository.
                return new NativeVpnModule(reactApplicationContext, vpnRepository);
            }
            default: {
                Zy0.q(reactApplicationContext, "ctx");
                Scope rootScope = this.owner.getKoin().getScopeRegistry().getRootScope();
                NetworkService networkService = (NetworkService) rootScope.get(Reflection.getOrCreateKotlinClass(NetworkService.class), null, null);
                return new NativeDnsOptimizerModule(reactApplicationContext, networkService);
            }
        }
    }
}
