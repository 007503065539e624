package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Restart block of OverlayConfigScreenKt.OrientationSelector: reruns it with the same arguments.
 * The caller's changed word is passed with bit 0 forced on, as updateChangedFlags wants it; the
 * composer's own flags are not forwarded. Moved out of MultiTaskLambda (its kind 1), whose other
 * kinds belong to unrelated code.
 */
public final class OrientationSelectorUpdate implements Function2<Composer, Integer, Unit> {
    private final Modifier modifier;
    private final TypographyStyles typography;
    private final OrientationState orientation;
    private final Function1 onOrientationChange;
    private final int changed;

    public OrientationSelectorUpdate(Modifier modifier, TypographyStyles typography, OrientationState orientation,
            Function1 onOrientationChange, int changed) {
        this.modifier = modifier;
        this.typography = typography;
        this.orientation = orientation;
        this.onOrientationChange = onOrientationChange;
        this.changed = changed;
    }

    @Override
    public Unit invoke(Composer composer, Integer flags) {
        OverlayConfigScreenKt.OrientationSelector(modifier, typography, orientation, onOrientationChange, composer,
                RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
