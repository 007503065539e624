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

/**
 * Builds one React native module per call from the given context. type fixes the module: 0 auth, 1
 * network, 2 ICMP ping, 3 optimization, 4 session, 5 VPN, any other value DNS optimizer.
 */
public final class NativeModuleFactory implements Function1 {
    public final int type;
    public final K30 owner;

    public NativeModuleFactory(K30 owner, int i) {
        this.type = i;
        this.owner = owner;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int type = this.type;
        ReactApplicationContext reactApplicationContext = (ReactApplicationContext) obj;
        // Every branch resolves its dependencies again on each call through the owner's root
        // scope. The two trailing nulls are passed unchanged to every lookup.
        switch (type) {
            case 0: {
                Zy0.q(reactApplicationContext, "ctx");
                K30 owner = this.owner;
                DependencyScope rootScope = (DependencyScope) ((ScopeImpl) owner.modulesByName().scopes).rootScope;
                ReflectorFactory factory = ClassReflector.factory;
                AuthService authService = (AuthService) DependencyLookup.resolve(factory, AuthService.class, rootScope, null, null);
                // Reads rootScope again instead of reusing the local. Both reads must give the
                // same scope, or the module gets dependencies from different scopes.
                AuthStore authStore = (AuthStore) DependencyLookup.resolve(factory, AuthStore.class, (DependencyScope) ((ScopeImpl) owner.modulesByName().scopes).rootScope, null, null);
                NetworkService networkService = (NetworkService) DependencyLookup.resolve(factory, NetworkService.class, (DependencyScope) ((ScopeImpl) owner.modulesByName().scopes).rootScope, null, null);
                return new NativeAuthModule(reactApplicationContext, authService, authStore, networkService);
            }
            case 1: {
                Zy0.q(reactApplicationContext, "ctx");
                DependencyScope rootScope = (DependencyScope) ((ScopeImpl) this.owner.modulesByName().scopes).rootScope;
                NetworkService networkService = (NetworkService) DependencyLookup.resolve(ClassReflector.factory, NetworkService.class, rootScope, null, null);
                return new NativeNorreBexNetworkModule(reactApplicationContext, networkService);
            }
            case 2: {
                Zy0.q(reactApplicationContext, "ctx");
                K30 owner = this.owner;
                DependencyScope rootScope = (DependencyScope) ((ScopeImpl) owner.modulesByName().scopes).rootScope;
                ReflectorFactory factory = ClassReflector.factory;
                ErrorReporter errorReporter = (ErrorReporter) DependencyLookup.resolve(factory, ErrorReporter.class, rootScope, null, null);
                NetworkService networkService = (NetworkService) DependencyLookup.resolve(factory, NetworkService.class, (DependencyScope) ((ScopeImpl) owner.modulesByName().scopes).rootScope, null, null);
                return new NativeIcmpPingModule(reactApplicationContext, errorReporter, networkService);
            }
            case 3: {
                Zy0.q(reactApplicationContext, "ctx");
                K30 owner = this.owner;
                DependencyScope rootScope = (DependencyScope) ((ScopeImpl) owner.modulesByName().scopes).rootScope;
                ReflectorFactory factory = ClassReflector.factory;
                MobileIspState mobileIspState = (MobileIspState) DependencyLookup.resolve(factory, MobileIspState.class, rootScope, null, null);
                SessionHolder sessionHolder = (SessionHolder) DependencyLookup.resolve(factory, SessionHolder.class, (DependencyScope) ((ScopeImpl) owner.modulesByName().scopes).rootScope, null, null);
                return new NativeOptimizationModule(reactApplicationContext, mobileIspState, sessionHolder);
            }
            case 4: {
                Zy0.q(reactApplicationContext, "ctx");
                DependencyScope rootScope = (DependencyScope) ((ScopeImpl) this.owner.modulesByName().scopes).rootScope;
                SessionService sessionService = (SessionService) DependencyLookup.resolve(ClassReflector.factory, SessionService.class, rootScope, null, null);
                return new NativeSessionModule(reactApplicationContext, sessionService);
            }
            case 5: {
                Zy0.q(reactApplicationContext, "ctx");
                Object instance = NativeVpnModule.instance;
                DependencyScope rootScope = (DependencyScope) ((ScopeImpl) this.owner.modulesByName().scopes).rootScope;
                VpnRepository vpnRepository = (VpnRepository) DependencyLookup.resolve(ClassReflector.factory, VpnRepository.class, rootScope, null, null);
                return new NativeVpnModule(reactApplicationContext, vpnRepository);
            }
            // Catches every type outside 0–5, including negatives, so an unexpected value still
            // yields a DNS optimizer module.
            default: {
                Zy0.q(reactApplicationContext, "ctx");
                DependencyScope rootScope = (DependencyScope) ((ScopeImpl) this.owner.modulesByName().scopes).rootScope;
                NetworkService networkService = (NetworkService) DependencyLookup.resolve(ClassReflector.factory, NetworkService.class, rootScope, null, null);
                return new NativeDnsOptimizerModule(reactApplicationContext, networkService);
            }
        }
    }
}
