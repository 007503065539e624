package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * The composer's restart block for OverlayConfigScreenKt.OrientationOption: reruns it with the
 * arguments of the pass that registered the block. The caller's changed word goes in with bit 0
 * set, which makes the rerun run the body instead of skipping it.
 */
public final class OrientationOptionUpdate implements Function2 {
    public final TypographyStyles typography;
    public final String label;
    public final boolean selected;
    public final Function0 onClick;
    public final int changed;

    public OrientationOptionUpdate(TypographyStyles typography, String label, boolean selected, Function0 onClick, int changed) {
        this.typography = typography;
        this.label = label;
        this.selected = selected;
        this.onClick = onClick;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changedArg) {
        OverlayConfigScreenKt.OrientationOption(typography, label, selected, onClick, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
