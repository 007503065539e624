package unnamed;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.text.TextStyle;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The composer's restart block for OverlayConfigScreenKt.OverlayHeader: reruns it with the
 * arguments of the pass that registered the block. The caller's changed word goes in with bit 0
 * set, which makes the rerun run the body instead of skipping it.
 */
public final class OverlayHeaderUpdate implements Function2 {
    public final String iconPath;
    public final Context context;
    public final float width;
    public final float height;
    public final float iconSize;
    public final float iconSpacing;
    public final float horizontalPadding;
    public final float verticalPadding;
    public final float alpha;
    public final String title;
    public final TextStyle textStyle;
    public final int changed;

    public OverlayHeaderUpdate(String iconPath, Context context, float width, float height, float iconSize, float iconSpacing, float horizontalPadding, float verticalPadding, float alpha, String title, TextStyle textStyle, int changed) {
        this.iconPath = iconPath;
        this.context = context;
        this.width = width;
        this.height = height;
        this.iconSize = iconSize;
        this.iconSpacing = iconSpacing;
        this.horizontalPadding = horizontalPadding;
        this.verticalPadding = verticalPadding;
        this.alpha = alpha;
        this.title = title;
        this.textStyle = textStyle;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changedArg) {
        OverlayConfigScreenKt.OverlayHeader(iconPath, context, width, height, iconSize, iconSpacing, horizontalPadding, verticalPadding, alpha, title, textStyle, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
