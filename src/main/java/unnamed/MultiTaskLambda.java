/*
 * Holds four captured values and, in invoke, runs the body that kind selects. Kinds 0 through 3
 * treat the arguments as a composer and an Integer change mask. Kind 0 runs a full body inline,
 * while kinds 1 to 3 forward the four values to p40.d, Ea2.c or q81.c with ComposeUtils.r0(1). Any
 * other kind reuses the two arguments as a task and a stage string, and resolves a ReactInstance
 * from a ReactHostImpl.
 */
package unnamed;

import com.facebook.react.runtime.ReactHostImpl;
import com.facebook.react.runtime.ReactInstance;

import java.util.concurrent.atomic.AtomicInteger;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Several two-argument lambdas share this class; kind selects which body runs.
public final class MultiTaskLambda implements Function2 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    /**
     * Always sets kind 2. It stores the action in second and the modifier in first, which matches
     * the casts in case 2. The trailing int is ignored.
     */
    public MultiTaskLambda(ActionCallback action, LayoutModifier2 modifier, PrefetchState prefetchState, EL0 listState, int unused) {
        this.kind = 2;
        this.second = action;
        this.first = modifier;
        this.third = prefetchState;
        this.fourth = listState;
    }
    public MultiTaskLambda(Object first, Object second, Object third, Ee0 fourth, int unused, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }
    public MultiTaskLambda(Object first, Object second, Object third, Object fourth, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        int kind = this.kind;
        Ri2 unit = Ri2.a;
        Object fourth = this.fourth;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            case 0: {
                LayoutModifier2 modifier = (LayoutModifier2) first;
                T31 state = (T31) second;
                uB content = (uB) third;
                Zm style = (Zm) fourth;
                VB composerArg = (VB) composer;
                int changed = (Integer) flags;
                // necessary is true unless the low two bits of the mask equal 2. Together with bit
                // 0 it decides whether composerImpl.O runs the body or R is called instead.
                boolean necessary = (changed & 3) != 2;
                int skipBit = changed & 1;
                dC composerImpl = (dC) composerArg;
                if (composerImpl.O(skipBit, necessary)) {
                    // The object comes from composerImpl.L(). Only when L returns the UB.a marker
                    // is a new StateSetterFunction1 built and handed to j0, so later passes reuse
                    // it.
                    Object rememberedState = composerImpl.L();
                    RA1 empty = UB.a;
                    if (rememberedState == empty) {
                        rememberedState = new StateSetterFunction1(state, 1);
                        composerImpl.j0(rememberedState);
                    }
                    LayoutModifier2 modifier2 = SharedUtils.modifierWithHandler(modifier, (Function1) rememberedState);
                    lX0 measurePolicy = BoxLayoutFactory.d(true, AlignmentCompanion.b);
                    int compoundKeyHash = Long.hashCode(composerImpl.T);
                    qn1 localMap = composerImpl.l();
                    LayoutModifier2 finalModifier = sh0.E(composerImpl, modifier2);
                    ComposeGlobals.instance.getClass();
                    Environment2 factory = ComposeNodeFactories.b;
                    composerImpl.c0();
                    // S chooses between k(factory) and m0() before the node's fields are set.
                    if (composerImpl.S) {
                        composerImpl.k(factory);
                    } else {
                        composerImpl.m0();
                    }
                    // Sets the measure policy, local map, key hash and modifier before the content
                    // runs, and closes the group with p(true) afterwards.
                    ComposeNodeUpdater.set(composerImpl, measurePolicy, ComposeNodeFactories.f);
                    ComposeNodeUpdater.set(composerImpl, localMap, ComposeNodeFactories.e);
                    ComposeNodeUpdater.setInt(composerImpl, compoundKeyHash, ComposeNodeFactories.g);
                    ComposeNodeUpdater.update(composerImpl, ComposeNodeFactories.h);
                    ComposeNodeUpdater.set(composerImpl, finalModifier, ComposeNodeFactories.d);
                    content.invoke(composerImpl, Integer.valueOf(0));
                    // The same L/UB.a/j0 pattern is used for the background callback, which is
                    // created only on the first pass.
                    Object background = composerImpl.L();
                    if (background == empty) {
                        background = new ActionCallbackHolder(state, 1);
                        composerImpl.j0(background);
                    }
                    style.b((ActionCallback) background, composerImpl, 6);
                    composerImpl.p(true);
                } else {
                    composerImpl.R();
                }
                return unit;
            }
            case 1: {
                LayoutModifier2 modifier = (LayoutModifier2) first;
                L30 l30 = (L30) second;
                Ig1 ig1 = (Ig1) third;
                Function1 function1 = (Function1) fourth;
                VB composerArg = (VB) composer;
                // Kinds 1 to 3 ignore flags and always pass ComposeUtils.r0(1) as the mask.
                p40.d(modifier, l30, ig1, function1, composerArg, ComposeUtils.r0(1));
                return unit;
            }
            case 2: {
                ActionCallback action = (ActionCallback) second;
                LayoutModifier2 modifier = (LayoutModifier2) first;
                PrefetchState prefetchState = (PrefetchState) third;
                EL0 listState = (EL0) fourth;
                VB composerArg = (VB) composer;
                Ea2.c(action, modifier, prefetchState, listState, composerArg, ComposeUtils.r0(1));
                return unit;
            }
            case 3: {
                String label = (String) first;
                Integer number = (Integer) second;
                String detail = (String) third;
                ActionCallback action = (ActionCallback) fourth;
                VB composerArg = (VB) composer;
                q81.c(label, number, detail, action, composerArg, ComposeUtils.r0(1));
                return unit;
            }
            default: {
                ReactHostImpl host = (ReactHostImpl) first;
                String method = (String) second;
                String reason = (String) third;
                String tag = (String) fourth;
                // For this kind the two Function2 arguments are really an Input task and a String
                // stage, and a wrong type throws ClassCastException.
                Input task = (Input) composer;
                String stage = (String) flags;
                AtomicInteger counter = ReactHostImpl.A;
                SharedHelpers.checkParameterNotNull(task, "task");
                SharedHelpers.checkParameterNotNull(stage, "stage");
                ReactInstance instance = (ReactInstance) task.d();
                ReactInstance current = host.l;
                String formattedStage = "Stage: ".concat(stage);
                String description = tk.w(method, " reason: ", reason);
                // The checks run in order: faulted, then cancelled, then completed. A faulted task
                // must carry an error, or IllegalStateException is thrown.
                if (task.f()) {
                    Throwable error = task.c();
                    if (error == null) {
                        throw new IllegalStateException("Required value was null.");
                    }
                    host.i(tag,
                            Jz.l(". ", description,
                            vM.k(method, ": ReactInstance task faulted. ", formattedStage, ". ",
                            tk.m("Fault reason: ", error.getMessage()))), null);
                } else if (task.e()) {
                    host.i(tag, method + ": ReactInstance task cancelled. " + formattedStage + ". " + description, null);
                } else {
                    // A non-null result from the task is returned even when it differs from
                    // host.l. That difference is only logged.
                    if (instance != null) {
                        if (current != null && !instance.equals(current)) {
                            host.i(tag, method + ": Detected two different ReactInstances. Returning old. " + formattedStage + ". " + description, null);
                        }
                        return instance;
                    }
                    host.i(tag, method + ": ReactInstance task returned null. " + formattedStage + ". " + description, null);
                }
                // Every fault, cancel or null result falls back to the host's current instance,
                // which may itself be null.
                instance = current;
                return instance;
            }
        }
    }
}
