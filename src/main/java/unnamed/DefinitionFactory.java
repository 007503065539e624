/*
 * Produces the objects behind a set of dependency definitions and several small two-argument
 * callbacks, choosing the behaviour by the index fixed at construction. Indices 0 to 16 receive a
 * Koin Scope and ParametersHolder and return view models, repositories, services and a coroutine
 * scope, resolving their dependencies from that scope. Indices 17 to 28 handle a layout offset, a
 * cleanup call, coroutine context folding and Compose content blocks, and any other index returns
 * its first argument. One class thus stands in for many distinct lambdas, and callers must pass
 * argument types matching the chosen case or the casts fail.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.unit.LayoutDirection;
import androidx.compose.ui.unit.TextUnitKt;
import androidx.glance.ColorFilter;
import androidx.glance.ImageKt;
import androidx.glance.TintColorFilterParams;

import com.norrebex.gamebooster.R;
import com.norrebex.gamebooster.turbomodule.vpn.NativeVpnModule;
import com.unity3d.services.core.network.domain.CleanupDirectory;

import java.io.File;

import kotlin.Pair;
import kotlin.coroutines.CombinedContext;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;

import kotlinx.coroutines.CoroutineName;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.SupervisorKt;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class DefinitionFactory implements Function2 {
    /**
     * Selects the branch of invoke; it is final, so one instance runs the same branch on every
     * call.
     */
    public final int index;

    public DefinitionFactory(int i) {
        this.index = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.index) {
            // Cases 0 to 3 pass the factory receiver name and construct a new object on each call.
            case 0:
                Scope factory = (Scope) obj;
                ParametersHolder it = (ParametersHolder) obj2;
                Zy0.q(factory, "$this$factory");
                Zy0.q(it, "it");
                // AuthStore is resolved from the scope with no qualifier and no parameters.
                return new AuthViewModel((AuthStore) factory.get(Reflection.getOrCreateKotlinClass(AuthStore.class), null, null));
            case 1:
                Scope factory2 = (Scope) obj;
                ParametersHolder it2 = (ParametersHolder) obj2;
                Zy0.q(factory2, "$this$factory");
                Zy0.q(it2, "<destruct>");
                // The ServiceStopper comes from the caller's parameters through getOrNull, so it
                // is null when none is supplied; the other three dependencies are resolved from
                // the scope.
                return new SoftrouterSessionManager((ServiceStopper) it2.getOrNull(Reflection.getOrCreateKotlinClass(ServiceStopper.class)), (AuthViewModel) factory2.get(Reflection.getOrCreateKotlinClass(AuthViewModel.class), null, null), (SessionService) factory2.get(Reflection.getOrCreateKotlinClass(SessionService.class), null, null), (NetworkService) factory2.get(Reflection.getOrCreateKotlinClass(NetworkService.class), null, null));
            case 2:
                Scope factory3 = (Scope) obj;
                ParametersHolder it3 = (ParametersHolder) obj2;
                Zy0.q(factory3, "$this$factory");
                Zy0.q(it3, "<destruct>");
                // The Runnable is optional in the same way; if none is supplied, the
                // MemberReference built below is bound to null.
                Runnable runnable = (Runnable) it3.getOrNull(Reflection.getOrCreateKotlinClass(Runnable.class));
                // The emitter method name and JVM descriptor strings below must be kept in step if
                // emitAnalysisProgress, emitAnalysisOutcome or run change name or parameters.
                // Index 29 of the merged no-argument lambdas (28 is NativeCoreInitGate's main-thread
                // check); its body is not in the tree, and VpnCallbacks only stores it.
                IndexedLambda poolConfigBundle = new IndexedLambda(29);
                NativeVpnModule.Companion vpnEventEmitter = NativeVpnModule.Companion;
                // After the lambda, each argument is a reference bound to a receiver: the two
                // NativeVpnModule companion emitters and the optional Runnable's run, each named
                // with its JVM descriptor.
                return new VpnCallbacks(poolConfigBundle, new ProgressReference(1, vpnEventEmitter, NativeVpnModule.Companion.class, "emitAnalysisProgress", "emitAnalysisProgress(Lunnamed/AnalysisProgress;)V", 0, 1), new OutcomeReference(2, vpnEventEmitter, NativeVpnModule.Companion.class, "emitAnalysisOutcome", "emitAnalysisOutcome(Ljava/lang/String;Lunnamed/AnalysisOutcome;)V", 0, 0), new MemberReference(0, runnable, Runnable.class, "run", "run()V", 0, 2));
            case 3:
                Scope factory4 = (Scope) obj;
                ParametersHolder it4 = (ParametersHolder) obj2;
                Zy0.q(factory4, "$this$factory");
                Zy0.q(it4, "<destruct>");
                // NetworkRepository is optional and taken from the parameters; PingRepository and
                // NetworkService are required and come from the scope.
                return new PingState((NetworkRepository) it4.getOrNull(Reflection.getOrCreateKotlinClass(NetworkRepository.class)), (PingRepository) factory4.get(Reflection.getOrCreateKotlinClass(PingRepository.class), null, null), (NetworkService) factory4.get(Reflection.getOrCreateKotlinClass(NetworkService.class), null, null));
            // Cases 4 to 16 pass the single receiver name; their parameters are passed to Zy0.q
            // and not read otherwise.
            case 4:
                Scope single = (Scope) obj;
                ParametersHolder it5 = (ParametersHolder) obj2;
                Zy0.q(single, "$this$single");
                Zy0.q(it5, "it");
                return new MobileIspState();
            case 5:
                Scope single2 = (Scope) obj;
                ParametersHolder it6 = (ParametersHolder) obj2;
                Zy0.q(single2, "$this$single");
                Zy0.q(it6, "it");
                return new ErrorReporter();
            case 6:
                Scope single3 = (Scope) obj;
                ParametersHolder it7 = (ParametersHolder) obj2;
                Zy0.q(single3, "$this$single");
                Zy0.q(it7, "it");
                return new PingRepository();
            case 7:
                Scope single4 = (Scope) obj;
                ParametersHolder it8 = (ParametersHolder) obj2;
                Zy0.q(single4, "$this$single");
                Zy0.q(it8, "it");
                return new SessionRepository();
            case 8:
                Scope single5 = (Scope) obj;
                ParametersHolder it9 = (ParametersHolder) obj2;
                Zy0.q(single5, "$this$single");
                Zy0.q(it9, "it");
                return new SessionHolder((AuthStore) single5.get(Reflection.getOrCreateKotlinClass(AuthStore.class), null, null));
            case 9:
                Scope single6 = (Scope) obj;
                ParametersHolder it10 = (ParametersHolder) obj2;
                Zy0.q(single6, "$this$single");
                Zy0.q(it10, "it");
                // MobileIspState is resolved from the scope and handed on as a reference bound to
                // its isMobile method, so AuthService receives a function on that instance rather
                // than a fixed boolean.
                MobileIspState mobileIspState = (MobileIspState) single6.get(Reflection.getOrCreateKotlinClass(MobileIspState.class), null, null);
                NetworkService networkService = (NetworkService) single6.get(Reflection.getOrCreateKotlinClass(NetworkService.class), null, null);
                return new AuthService(networkService, new MemberReference(0, mobileIspState, MobileIspState.class, "isMobile", "isMobile()Z", 0, 1));
            case 10:
                Scope single7 = (Scope) obj;
                ParametersHolder it11 = (ParametersHolder) obj2;
                Zy0.q(single7, "$this$single");
                Zy0.q(it11, "it");
                // Cases 10 to 12 return existing INSTANCE objects, so each resolution yields the
                // same object.
                return AuthStoreImpl.INSTANCE;
            case 11:
                Scope single8 = (Scope) obj;
                ParametersHolder it12 = (ParametersHolder) obj2;
                Zy0.q(single8, "$this$single");
                Zy0.q(it12, "it");
                return DispatcherProviderImpl.INSTANCE;
            case 12:
                Scope single9 = (Scope) obj;
                ParametersHolder it13 = (ParametersHolder) obj2;
                Zy0.q(single9, "$this$single");
                Zy0.q(it13, "it");
                return RuntimeDefaults.INSTANCE;
            case 13:
                Scope single10 = (Scope) obj;
                ParametersHolder it14 = (ParametersHolder) obj2;
                Zy0.q(single10, "$this$single");
                Zy0.q(it14, "it");
                // SupervisorJob(null) has no parent job, so this scope is tied to no caller, and
                // one failing child coroutine does not cancel its siblings; the name labels its
                // coroutines as native-core-init.
                return CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(new CoroutineName("native-core-init")));
            case 14:
                Scope single11 = (Scope) obj;
                ParametersHolder it15 = (ParametersHolder) obj2;
                Zy0.q(single11, "$this$single");
                Zy0.q(it15, "it");
                // The CoroutineScope is looked up under the NATIVE_CORE_SCOPE qualifier, so it
                // resolves only against a definition registered with that same qualifier.
                return new TimeoutReporter((CoroutineScope) single11.get(Reflection.getOrCreateKotlinClass(CoroutineScope.class), ScopeQualifiers.NATIVE_CORE_SCOPE, null), (NetworkService) single11.get(Reflection.getOrCreateKotlinClass(NetworkService.class), null, null));
            case 15:
                Scope single12 = (Scope) obj;
                ParametersHolder it16 = (ParametersHolder) obj2;
                Zy0.q(single12, "$this$single");
                Zy0.q(it16, "it");
                // Uses the same NATIVE_CORE_SCOPE qualifier as case 14, a fresh NativeCoreSettings
                // per call and a NativeInitFunction capturing this scope; TimeoutReporter is also
                // resolved from the scope, so its definition has to be registered for this lookup
                // to succeed.
                return new NativeCoreInitGate((AuthStore) single12.get(Reflection.getOrCreateKotlinClass(AuthStore.class), null, null), (RuntimeDefaults) single12.get(Reflection.getOrCreateKotlinClass(RuntimeDefaults.class), null, null), new NativeCoreSettings(), (CoroutineScope) single12.get(Reflection.getOrCreateKotlinClass(CoroutineScope.class), ScopeQualifiers.NATIVE_CORE_SCOPE, null), (NetworkService) single12.get(Reflection.getOrCreateKotlinClass(NetworkService.class), null, null), new NativeInitFunction(single12, 0), (TimeoutReporter) single12.get(Reflection.getOrCreateKotlinClass(TimeoutReporter.class), null, null));
            case 16:
                Scope single13 = (Scope) obj;
                ParametersHolder it17 = (ParametersHolder) obj2;
                Zy0.q(single13, "$this$single");
                Zy0.q(it17, "it");
                return new SessionService();
            case 17:
                // Case 17 turns a size and layout direction into an offset: Ltr gives the factor
                // (-1 + 1) = 0 and any other direction gives 2, multiplied by half the size. For
                // 100, Ltr returns 0 and Rtl returns round(2 * 50) = 100.
                int intValue = ((Integer) obj).intValue();
                LayoutDirection layoutDirection = (LayoutDirection) obj2;
                float f = intValue;
                return Integer.valueOf(Math.round(((layoutDirection == LayoutDirection.Ltr ? -1.0f : 1.0f) + 1) * (f / 2.0f)));
            case 18:
                // Passes the pair and file unchanged to CleanupDirectory.a and returns its result.
                return CleanupDirectory.a((Pair) obj, (File) obj2);
            case 19:
                // Case 19 folds context elements into a comma-separated string: from an empty
                // accumulator, elements A then B give "A" and then "A, B".
                String acc = (String) obj;
                CoroutineContext.Element element = (CoroutineContext.Element) obj2;
                Zy0.q(acc, "acc");
                Zy0.q(element, "element");
                if (acc.length() == 0) {
                    return element.toString();
                }
                return acc + ", " + element;
            case 20:
                // Cases 20 to 27 are Compose content blocks taking the composer and the changed
                // bitmask; 20, 21 and 23 emit no content whether or not they skip.
                Composer composer = (Composer) obj;
                int changed = ((Integer) obj2).intValue();
                // When (changed & 3) is 2 the arguments are unchanged; if the composer is also
                // skipping, nothing is emitted and the group is skipped.
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                }
                return Ri2.a;
            case 21:
                Composer composer2 = (Composer) obj;
                int changed2 = ((Integer) obj2).intValue();
                if ((changed2 & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                }
                return Ri2.a;
            case 22:
                Composer composer3 = (Composer) obj;
                int changed3 = ((Integer) obj2).intValue();
                if ((changed3 & 3) != 2 || !composer3.getSkipping()) {
                    // Same gate as above, but content is emitted only when the group is not skipped.
                    WidgetHeader.SectionHeader(null, TextUnitKt.getSp(15), 32, composer3, 432, 1);
                } else {
                    composer3.skipToGroupEnd();
                }
                return Ri2.a;
            case 23:
                Composer composer4 = (Composer) obj;
                int changed4 = ((Integer) obj2).intValue();
                if ((changed4 & 3) == 2 && composer4.getSkipping()) {
                    composer4.skipToGroupEnd();
                }
                return Ri2.a;
            case 24:
                Composer composer5 = (Composer) obj;
                int changed5 = ((Integer) obj2).intValue();
                if ((changed5 & 3) != 2 || !composer5.getSkipping()) {
                    WidgetHeader.SectionHeader(null, TextUnitKt.getSp(15), 32, composer5, 432, 1);
                } else {
                    composer5.skipToGroupEnd();
                }
                return Ri2.a;
            case 25:
                Composer composer6 = (Composer) obj;
                int changed6 = ((Integer) obj2).intValue();
                if ((changed6 & 3) != 2 || !composer6.getSkipping()) {
                    // Draws ic_add at size 20, tinted with the widget surface colour; cases 26 and
                    // 27 draw the empty-state image at 64 with no colour filter.
                    WidgetImage.render(ImageKt.ImageProvider(R.drawable.ic_add), 20, new ColorFilter(new TintColorFilterParams(WidgetComposablesKt.surfaceColor)), composer6, 0);
                } else {
                    composer6.skipToGroupEnd();
                }
                return Ri2.a;
            case 26:
                Composer composer7 = (Composer) obj;
                int changed7 = ((Integer) obj2).intValue();
                if ((changed7 & 3) != 2 || !composer7.getSkipping()) {
                    WidgetImage.render(ImageKt.ImageProvider(R.drawable.img_widget_empty_state), 64, null, composer7, 0);
                } else {
                    composer7.skipToGroupEnd();
                }
                return Ri2.a;
            case 27:
                Composer composer8 = (Composer) obj;
                int changed8 = ((Integer) obj2).intValue();
                if ((changed8 & 3) != 2 || !composer8.getSkipping()) {
                    WidgetImage.render(ImageKt.ImageProvider(R.drawable.img_widget_empty_state), 64, null, composer8, 0);
                } else {
                    composer8.skipToGroupEnd();
                }
                return Ri2.a;
            case 28:
                // Case 28 adds one element to an accumulated context, replacing any element with
                // the same key and keeping any ContinuationInterceptor outermost.
                CoroutineContext acc2 = (CoroutineContext) obj;
                CoroutineContext.Element element2 = (CoroutineContext.Element) obj2;
                Zy0.q(acc2, "acc");
                Zy0.q(element2, "element");
                // Removing the element's key first means a duplicate key is replaced, not stored
                // twice.
                CoroutineContext minus = acc2.minusKey(element2.getKey());
                EmptyCoroutineContext emptyContext = EmptyCoroutineContext.INSTANCE;
                // If nothing else remains after the removal, the element alone is returned.
                if (minus != emptyContext) {
                    ContinuationInterceptor.Key interceptorKey = ContinuationInterceptor.Key;
                    ContinuationInterceptor interceptor = (ContinuationInterceptor) minus.get(interceptorKey);
                    if (interceptor == null) {
                        return new CombinedContext(minus, element2);
                    }
                    // The interceptor is taken out and re-added last. Example: acc = [Name,
                    // Interceptor] and element Job give Combined(Combined(Name, Job),
                    // Interceptor), while acc = [Interceptor] gives Combined(Job, Interceptor).
                    CoroutineContext minusKey = minus.minusKey(interceptorKey);
                    return minusKey == emptyContext ? new CombinedContext(element2, interceptor) : new CombinedContext(new CombinedContext(minusKey, element2), interceptor);
                }
                return element2;
            default:
                // Any index outside 0 to 28 returns the Boolean unchanged; booleanValue forces
                // unboxing, so a null obj throws, and the element is cast but never used.
                Boolean bool = (Boolean) obj;
                bool.booleanValue();
                CoroutineContext.Element element3 = (CoroutineContext.Element) obj2;
                return bool;
        }
    }
}
