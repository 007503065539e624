/*
 * Captures the arguments of one ProcessingContent.render call so it can run later as a
 * two-argument function. invoke takes a Composer as p1 and ignores p2. It forwards fifteen stored
 * fields in order, then the composer, a recomputed changed value and flags, and returns
 * Unit.INSTANCE. The same object can be invoked again, and each call renders with the same
 * captured values.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ProcessingLambda implements Function2 {

    public final AnnotatedSpan scope;

    public final Function1 onEvent;

    public final LayoutModifier2 measurePolicy;

    public final boolean enabled;

    public final DensityConfig density;

    public final LayoutConfig layoutConfig;

    public final KeyboardActions contentConfig;

    public final boolean active;

    public final int startIndex;

    public final int endIndex;

    public final ScrollConfig scrollState;

    public final Function1 onScroll;

    public final Action4 modifierState;

    public final GestureConfig gestureState;

    public final ActionCallback overscrollEffect;

    /**
     * Never passed as stored; invoke always sets its lowest bit and runs it through
     * ComposeUtils.updateFlags first.
     */
    public final int changed;

    public final int flags;


    public ProcessingLambda(AnnotatedSpan scope
            , Function1 onEvent
            , LayoutModifier2 measurePolicy
            , boolean enabled
            , DensityConfig density
            , LayoutConfig layoutConfig
            , KeyboardActions contentConfig
            , boolean active
            , int startIndex
            , int endIndex
            , ScrollConfig scrollState
            , Function1 onScroll
            , Action4 modifierState
            , GestureConfig gestureState
            , ActionCallback overscrollEffect
            , int changed
            , int flags) {
        this.scope = scope;
        this.onEvent = onEvent;
        this.measurePolicy = measurePolicy;
        this.enabled = enabled;
        this.density = density;
        this.layoutConfig = layoutConfig;
        this.contentConfig = contentConfig;
        this.active = active;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
        this.scrollState = scrollState;
        this.onScroll = onScroll;
        this.modifierState = modifierState;
        this.gestureState = gestureState;
        this.overscrollEffect = overscrollEffect;
        this.changed = changed;
        this.flags = flags;

    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // p1 must be a Composer or the cast throws ClassCastException; p2 is not used.
        p1 = (Composer)p1;

        // Changed flags come from ComposeUtils.updateFlags(changed | 1) on every invoke, while flags passes
        // through as stored.
        int changedFlags = ComposeUtils.updateFlags(changed | 1);

        ProcessingContent.render(scope,
                onEvent,
                measurePolicy,
                enabled,
                density,
                layoutConfig,
                contentConfig,
                active,
                startIndex,
                endIndex,
                scrollState,
                onScroll,
                modifierState,
                gestureState,
                overscrollEffect,
                (Composer)p1,
                changedFlags,
                flags);

        // Returns Unit.INSTANCE because the function only causes rendering and has no result.
        return Unit.INSTANCE;
    }

}
