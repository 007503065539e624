package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The composer's restart block for OverlayConfigScreenKt.PreviewBar: reruns it with the arguments
 * of the pass that registered the block. The caller's changed word goes in with bit 0 set, which
 * makes the rerun run the body instead of skipping it.
 */
public final class PreviewBarUpdate implements Function2 {
    public final float width;
    public final float height;
    public final float alpha;
    public final int changed;

    public PreviewBarUpdate(float width, float height, float alpha, int changed) {
        this.width = width;
        this.height = height;
        this.alpha = alpha;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changedArg) {
        OverlayConfigScreenKt.PreviewBar(width, height, alpha, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
