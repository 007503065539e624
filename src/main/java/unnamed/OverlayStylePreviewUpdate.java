package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The composer's restart block for OverlayConfigScreenKt.OverlayStylePreview: reruns it with the
 * arguments of the pass that registered the block. The caller's changed word goes in with bit 0
 * set, which makes the rerun run the body instead of skipping it.
 */
public final class OverlayStylePreviewUpdate implements Function2 {
    public final String title;
    public final String iconPath;
    public final int opacityPercent;
    public final int sizePercent;
    public final OrientationState orientation;
    public final int changed;

    public OverlayStylePreviewUpdate(String title, String iconPath, int opacityPercent, int sizePercent, OrientationState orientation, int changed) {
        this.title = title;
        this.iconPath = iconPath;
        this.opacityPercent = opacityPercent;
        this.sizePercent = sizePercent;
        this.orientation = orientation;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changedArg) {
        OverlayConfigScreenKt.OverlayStylePreview(title, iconPath, opacityPercent, sizePercent, orientation, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
