package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.IntRange;

/**
 * The composer's restart block for OverlayConfigScreenKt.SliderSetting: reruns it with the
 * arguments of the pass that registered the block. The caller's changed word goes in with bit 0
 * set, which makes the rerun run the body instead of skipping it.
 */
public final class SliderSettingUpdate implements Function2 {
    public final Modifier modifier;
    public final String label;
    public final int value;
    public final Function1 onValueChange;
    public final IntRange range;
    public final int changed;

    public SliderSettingUpdate(Modifier modifier, String label, int value, Function1 onValueChange, IntRange range, int changed) {
        this.modifier = modifier;
        this.label = label;
        this.value = value;
        this.onValueChange = onValueChange;
        this.range = range;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changedArg) {
        OverlayConfigScreenKt.SliderSetting(modifier, label, value, onValueChange, range, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
