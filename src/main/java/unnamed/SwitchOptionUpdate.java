package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * The composer's restart block for OverlayConfigScreenKt.SwitchOption: reruns it with the
 * arguments of the pass that registered the block. The caller's changed word goes in with bit 0
 * set, which makes the rerun run the body instead of skipping it.
 */
public final class SwitchOptionUpdate implements Function2 {
    public final Modifier modifier;
    public final boolean visible;
    public final TypographyStyles typography;
    public final OrientationState orientation;
    public final Function1 onOrientationChange;
    public final int changed;

    public SwitchOptionUpdate(Modifier modifier, boolean visible, TypographyStyles typography, OrientationState orientation, Function1 onOrientationChange, int changed) {
        this.modifier = modifier;
        this.visible = visible;
        this.typography = typography;
        this.orientation = orientation;
        this.onOrientationChange = onOrientationChange;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changedArg) {
        OverlayConfigScreenKt.SwitchOption(modifier, visible, typography, orientation, onOrientationChange, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
