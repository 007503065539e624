package unnamed;

import androidx.compose.animation.AnimatedVisibilityScope;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

/**
 * Content of OverlayConfigScreenKt.SwitchOption's AnimatedVisibility: the orientation menu
 * (OverlayConfigScreenKt.OrientationSelector) with SwitchOption's modifier, text styles, current
 * orientation and change callback.
 */
public final class SwitchOptionContent implements Function3<AnimatedVisibilityScope, Composer, Integer, Unit> {
    private final Modifier modifier;
    private final TypographyStyles typography;
    private final OrientationState orientation;
    private final Function1 onOrientationChange;

    public SwitchOptionContent(Modifier modifier, TypographyStyles typography, OrientationState orientation, Function1 onOrientationChange) {
        this.modifier = modifier;
        this.typography = typography;
        this.orientation = orientation;
        this.onOrientationChange = onOrientationChange;
    }

    /** The AnimatedVisibility scope is not used; OrientationSelector compares its own arguments (changed 0). */
    @Override
    public Unit invoke(AnimatedVisibilityScope scope, Composer composer, Integer changed) {
        OverlayConfigScreenKt.OrientationSelector(modifier, typography, orientation, onOrientationChange, composer, 0);
        return Unit.INSTANCE;
    }
}
