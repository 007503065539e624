package unnamed;

import com.norrebex.gamebooster.R;
import com.norrebex.gamebooster.turbomodule.vpn.NativeVpnModule;
import com.unity3d.services.core.network.domain.CleanupDirectory;

import java.io.File;

import kotlin.Pair;
import kotlin.jvm.functions.Function2;

/**
 * Each index selects one body; the caller fixes the index when it builds the instance, so the
 * argument types depend on it.
 */
public final class DefinitionFactory implements Function2 {
    public final int index;

    public DefinitionFactory(int i) {
        this.index = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // In cases 0-16 the first argument is the scope labelled "$this$factory" or
        // "$this$single"; those labels only appear in the null-check messages.
        switch (this.index) {
            case 0:
                ModuleScope factory = (ModuleScope) obj;
                BaseEvent it = (BaseEvent) obj2;
                Zy0.q(factory, "$this$factory");
                Zy0.q(it, "it");
                return new AuthViewModel((AuthStore) factory.get(ClassReflector.factory.createKClass(AuthStore.class), null, null));
            case 1:
                ModuleScope factory2 = (ModuleScope) obj;
                BaseEvent it2 = (BaseEvent) obj2;
                Zy0.q(factory2, "$this$factory");
                // "<destruct>" marks values read from the parameter object, so whoever resolves
                // this must pass a ServiceStopper; the rest comes from the scope.
                Zy0.q(it2, "<destruct>");
                return new SoftrouterSessionManager((ServiceStopper) it2.get(ClassReflector.factory.createKClass(ServiceStopper.class)), (AuthViewModel) factory2.get(ClassReflector.factory.createKClass(AuthViewModel.class), null, null), (SessionService) factory2.get(ClassReflector.factory.createKClass(SessionService.class), null, null), (NetworkService) factory2.get(ClassReflector.factory.createKClass(NetworkService.class), null, null));
            case 2:
                ModuleScope factory3 = (ModuleScope) obj;
                BaseEvent it3 = (BaseEvent) obj2;
                Zy0.q(factory3, "$this$factory");
                Zy0.q(it3, "<destruct>");
                Runnable runnable = (Runnable) it3.get(ClassReflector.factory.createKClass(Runnable.class));
                // The emitter method name and JVM descriptor strings below must be kept in step if
                // emitAnalysisProgress, emitAnalysisOutcome or run change name or parameters.
                PoolConfigBundle poolConfigBundle = new PoolConfigBundle(29);
                VpnEventEmitter vpnEventEmitter = NativeVpnModule.Companion;
                return new VpnCallbacks(poolConfigBundle, new ProgressReference(1, vpnEventEmitter, VpnEventEmitter.class, "emitAnalysisProgress", "emitAnalysisProgress(Lcom/norrebex/gamebooster/turbomodule/vpn/VpnAnalysisProgressSnapshot;)V", 0, 1), new OutcomeReference(2, vpnEventEmitter, VpnEventEmitter.class, "emitAnalysisOutcome", "emitAnalysisOutcome(Ljava/lang/String;Lcom/norrebex/gamebooster/turbomodule/vpn/RateLimitResult;)V", 0, 0), new MemberReference(0, runnable, Runnable.class, "run", "run()V", 0, 2));
            case 3:
                ModuleScope factory4 = (ModuleScope) obj;
                BaseEvent it4 = (BaseEvent) obj2;
                Zy0.q(factory4, "$this$factory");
                // The NetworkRepository comes from the parameters, not the scope, so it must be
                // supplied at resolution.
                Zy0.q(it4, "<destruct>");
                return new PingState((NetworkRepository) it4.get(ClassReflector.factory.createKClass(NetworkRepository.class)), (PingRepository) factory4.get(ClassReflector.factory.createKClass(PingRepository.class), null, null), (NetworkService) factory4.get(ClassReflector.factory.createKClass(NetworkService.class), null, null));
            case 4:
                ModuleScope single = (ModuleScope) obj;
                BaseEvent it5 = (BaseEvent) obj2;
                Zy0.q(single, "$this$single");
                Zy0.q(it5, "it");
                return new MobileIspState();
            case 5:
                ModuleScope single2 = (ModuleScope) obj;
                BaseEvent it6 = (BaseEvent) obj2;
                Zy0.q(single2, "$this$single");
                Zy0.q(it6, "it");
                return new ErrorReporter();
            case 6:
                ModuleScope single3 = (ModuleScope) obj;
                BaseEvent it7 = (BaseEvent) obj2;
                Zy0.q(single3, "$this$single");
                Zy0.q(it7, "it");
                return new PingRepository();
            case 7:
                ModuleScope single4 = (ModuleScope) obj;
                BaseEvent it8 = (BaseEvent) obj2;
                Zy0.q(single4, "$this$single");
                Zy0.q(it8, "it");
                return new SessionRepository2();
            case 8:
                ModuleScope single5 = (ModuleScope) obj;
                BaseEvent it9 = (BaseEvent) obj2;
                Zy0.q(single5, "$this$single");
                Zy0.q(it9, "it");
                return new SessionHolder((AuthStore) single5.get(ClassReflector.factory.createKClass(AuthStore.class), null, null));
            case 9:
                ModuleScope single6 = (ModuleScope) obj;
                BaseEvent it10 = (BaseEvent) obj2;
                Zy0.q(single6, "$this$single");
                Zy0.q(it10, "it");
                MobileIspState mobileIspState = (MobileIspState) single6.get(ClassReflector.factory.createKClass(MobileIspState.class), null, null);
                NetworkService networkService = (NetworkService) single6.get(ClassReflector.factory.createKClass(NetworkService.class), null, null);
                // The ISP state is handed over as a reference to isMobile, read when called rather
                // than once here.
                return new AuthService(networkService, new MemberReference(0, mobileIspState, MobileIspState.class, "isMobile", "isMobile()Z", 0, 1));
            case 10:
                ModuleScope single7 = (ModuleScope) obj;
                BaseEvent it11 = (BaseEvent) obj2;
                Zy0.q(single7, "$this$single");
                Zy0.q(it11, "it");
                return CoreDefaults.INSTANCE;
            case 11:
                ModuleScope single8 = (ModuleScope) obj;
                BaseEvent it12 = (BaseEvent) obj2;
                Zy0.q(single8, "$this$single");
                Zy0.q(it12, "it");
                return StoreDefaults.INSTANCE;
            case 12:
                ModuleScope single9 = (ModuleScope) obj;
                BaseEvent it13 = (BaseEvent) obj2;
                Zy0.q(single9, "$this$single");
                Zy0.q(it13, "it");
                return RuntimeDefaults.INSTANCE;
            case 13:
                ModuleScope single10 = (ModuleScope) obj;
                BaseEvent it14 = (BaseEvent) obj2;
                Zy0.q(single10, "$this$single");
                Zy0.q(it14, "it");
                return AppUtils.asScope(MathHelper.createScope(CoroutineContexts.createContext(), new NamedDispatcher("native-core-init")));
            case 14:
                ModuleScope single11 = (ModuleScope) obj;
                BaseEvent it15 = (BaseEvent) obj2;
                Zy0.q(single11, "$this$single");
                Zy0.q(it15, "it");
                // QG is looked up under the NATIVE_CORE_SCOPE qualifier, so it resolves only
                // against a definition registered with that same qualifier.
                return new NativeInitProvider((QG) single11.get(ClassReflector.factory.createKClass(QG.class), null, ScopeQualifiers.NATIVE_CORE_SCOPE), (NetworkService) single11.get(ClassReflector.factory.createKClass(NetworkService.class), null, null));
            case 15:
                ModuleScope single12 = (ModuleScope) obj;
                BaseEvent it16 = (BaseEvent) obj2;
                Zy0.q(single12, "$this$single");
                Zy0.q(it16, "it");
                // The resolver gets this scope, so lookups it makes later go through the same
                // scope as this single.
                return new NativeCoreInitGate((AuthStore) single12.get(ClassReflector.factory.createKClass(AuthStore.class), null, null), (RuntimeDefaults) single12.get(ClassReflector.factory.createKClass(RuntimeDefaults.class), null, null), new MainThreadCheck(), (QG) single12.get(ClassReflector.factory.createKClass(QG.class), null, ScopeQualifiers.NATIVE_CORE_SCOPE), (NetworkService) single12.get(ClassReflector.factory.createKClass(NetworkService.class), null, null), new ScopeResolver(single12, 0), (NativeInitProvider) single12.get(ClassReflector.factory.createKClass(NativeInitProvider.class), null, null));
            case 16:
                ModuleScope single13 = (ModuleScope) obj;
                BaseEvent it17 = (BaseEvent) obj2;
                Zy0.q(single13, "$this$single");
                Zy0.q(it17, "it");
                return new SessionService();
            case 17:
                int intValue = ((Integer) obj).intValue();
                ZI0 layoutDirection = (ZI0) obj2;
                float f = intValue;
                // The multiplier is 0 for Ltr and 2 otherwise, so the result is 0 for Ltr and the
                // full width elsewhere, e.g. 10 gives 0 (Ltr) or 10.
                return Integer.valueOf(Math.round(((layoutDirection == ZI0.Ltr ? -1.0f : 1.0f) + 1) * (f / 2.0f)));
            case 18:
                return CleanupDirectory.a((Pair) obj, (File) obj2);
            case 19:
                String acc = (String) obj;
                CoroutineContextElement element = (CoroutineContextElement) obj2;
                Zy0.q(acc, "acc");
                Zy0.q(element, "element");
                // Fold step: the first element has no leading separator, so elements A then B give
                // "A, B".
                if (acc.length() == 0) {
                    return element.toString();
                }
                return acc + ", " + element;
            case 20:
                VB composer = (VB) obj;
                int changed = ((Integer) obj2).intValue();
                // When (changed & 3) is 2 the second flag is false; if O returns false nothing is
                // emitted and R is called.
                if (!((dC) composer).O(changed & 1, (changed & 3) != 2)) {
                    ((dC) composer).R();
                }
                return Ri2.a;
            case 21:
                VB composer2 = (VB) obj;
                int changed2 = ((Integer) obj2).intValue();
                if (!((dC) composer2).O(changed2 & 1, (changed2 & 3) != 2)) {
                    ((dC) composer2).R();
                }
                return Ri2.a;
            case 22:
                VB composer3 = (VB) obj;
                int changed3 = ((Integer) obj2).intValue();
                if (((dC) composer3).O(changed3 & 1, (changed3 & 3) != 2)) {
                    // Same gate as above, but content is emitted only when O returns true.
                    PingEstimator.show(null, StringResources.getString(15), 32, composer3, 432, 1);
                } else {
                    ((dC) composer3).R();
                }
                return Ri2.a;
            case 23:
                VB composer4 = (VB) obj;
                int changed4 = ((Integer) obj2).intValue();
                if (!((dC) composer4).O(changed4 & 1, (changed4 & 3) != 2)) {
                    ((dC) composer4).R();
                }
                return Ri2.a;
            case 24:
                VB composer5 = (VB) obj;
                int changed5 = ((Integer) obj2).intValue();
                if (((dC) composer5).O(changed5 & 1, (changed5 & 3) != 2)) {
                    PingEstimator.show(null, StringResources.getString(15), 32, composer5, 432, 1);
                } else {
                    ((dC) composer5).R();
                }
                return Ri2.a;
            case 25:
                VB composer6 = (VB) obj;
                int changed6 = ((Integer) obj2).intValue();
                if (((dC) composer6).O(changed6 & 1, (changed6 & 3) != 2)) {
                    // The icon is 20 dp and tinted with the widget surface color.
                    TestTags.render(new ResourcePainter(R.drawable.ic_add), MathHelper.dp(20), 0, new TintProvider(new TintParams(WidgetComposablesKt.surfaceColor)), composer6, 32816, 8);
                } else {
                    ((dC) composer6).R();
                }
                return Ri2.a;
            case 26:
                VB composer7 = (VB) obj;
                int changed7 = ((Integer) obj2).intValue();
                if (((dC) composer7).O(changed7 & 1, (changed7 & 3) != 2)) {
                    // Cases 26 and 27 are identical and draw the empty-state image at 64 dp with
                    // no tint.
                    TestTags.render(new ResourcePainter(R.drawable.img_widget_empty_state), MathHelper.dp(64), 0, null, composer7, 48, 24);
                } else {
                    ((dC) composer7).R();
                }
                return Ri2.a;
            case 27:
                VB composer8 = (VB) obj;
                int changed8 = ((Integer) obj2).intValue();
                if (((dC) composer8).O(changed8 & 1, (changed8 & 3) != 2)) {
                    TestTags.render(new ResourcePainter(R.drawable.img_widget_empty_state), MathHelper.dp(64), 0, null, composer8, 48, 24);
                } else {
                    ((dC) composer8).R();
                }
                return Ri2.a;
            case 28:
                FG acc2 = (FG) obj;
                CoroutineContextElement element2 = (CoroutineContextElement) obj2;
                Zy0.q(acc2, "acc");
                Zy0.q(element2, "element");
                // Fold step: the element's key is dropped from the accumulator first, so the newer
                // element replaces an older one with the same key.
                FG minus = acc2.minusKey(element2.getKey());
                EmptyContext emptyContext = EmptyContext.INSTANCE;
                // An empty remainder means the element stands alone.
                if (minus != emptyContext) {
                    InterceptorKey interceptorKey = InterceptorKey.Key;
                    Interceptor interceptor = (Interceptor) minus.get(interceptorKey);
                    if (interceptor == null) {
                        return new sA(element2, minus);
                    }
                    // A present interceptor is pulled out and put in the outer position, with the
                    // element and the rest inside.
                    FG minusKey = minus.minusKey(interceptorKey);
                    return minusKey == emptyContext ? new sA(interceptor, element2) : new sA(interceptor, new sA(element2, minusKey));
                }
                return element2;
            default:
                // Fold step that ignores the element and carries the Boolean through unchanged.
                Boolean bool = (Boolean) obj;
                bool.booleanValue();
                CoroutineContextElement element3 = (CoroutineContextElement) obj2;
                return bool;
        }
    }
}
