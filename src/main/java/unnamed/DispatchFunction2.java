/*
 * Compose function that chooses by mode among several Glance UI bodies for the same
 * StringMapHolder. Mode 0 draws a full-width padded column and then a top-start Box. Mode 1 calls
 * HolderScreen.content, mode 2 calls WidgetComposablesKt.EmptyState, and any other mode calls
 * HolderSummary.content, each receiving the holder and composer again. Compose calls invoke with
 * the Composer and the changed-flags Integer, and every branch returns Unit.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.glance.GlanceModifier;
import androidx.glance.layout.Alignment;
import androidx.glance.layout.BoxKt;
import androidx.glance.layout.SizeModifiersKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class DispatchFunction2 implements Function2 {
    public final int mode;
    public final StringMapHolder handler;

    public DispatchFunction2(StringMapHolder stringMapHolder) {
        this.mode = 0;
        this.handler = stringMapHolder;
    }

    /**
     * The third argument is not stored; only mode and the holder are kept.
     */
    public DispatchFunction2(StringMapHolder stringMapHolder, int unusedFlags, int mode) {
        this.mode = mode;
        this.handler = stringMapHolder;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.mode;
        Composer composer = (Composer) obj;
        Integer changed = (Integer) obj2;
        switch (i) {
            case 0: {
                int intValue = changed;
                // Low two bits equal to 2 allow skipping, when the composer is skipping.
                boolean render = (intValue & 3) != 2;
                Composer composerImpl = composer;
                // For example, changed = 2 with a skipping composer takes the else branch, while
                // changed = 0 always draws both sections.
                if (render || !composerImpl.getSkipping()) {
                    GlanceModifier root = GlanceModifier.Companion;
                    GlanceModifier fullWidth = SizeModifiersKt.fillMaxWidth(root);
                    // This 16 is used for the first section's padding and for the middle two slots
                    // of the second.
                    float f = 16;
                    // First section is full width with 16 padding, centred both ways, and is
                    // rendered through a remembered lambda over handler.
                    WidgetLayout.column(WidgetLayout.padding(fullWidth, f), 1, 1, (Function3) ComposableLambdaKt.rememberComposableLambda(-1501260486, true, new HolderContentLambda(this.handler, 0), composerImpl, 54), composerImpl, 0);
                    GlanceModifier fullWidth2 = SizeModifiersKt.fillMaxWidth(root);
                    float f1 = 0;
                    // Second section uses 0 in the first and last slots and 16 in the middle two
                    // (start, top, end, bottom).
                    GlanceModifier padded = WidgetLayout.padding(fullWidth2, f1, f, f, f1);
                    Function2 content = DefaultCallbacks.NONE;
                    // The Box gets DefaultCallbacks.NONE as its content, with 384 and 0 as the
                    // changed-flags and default masks passed to Box.
                    BoxKt.Box(padded, Alignment.Companion.getTopStart(), content, composerImpl, 384, 0);
                } else {
                    // Skipping reuses the group's earlier output instead of emitting new nodes.
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                // The incoming Integer is not used here; the flags come from updateChangedFlags(1)
                // instead.
                int flags = RecomposeScopeImplKt.updateChangedFlags(1);
                HolderScreen.content(this.handler, composer, flags);
                break;
            }
            case 2: {
                int flags = RecomposeScopeImplKt.updateChangedFlags(1);
                // WidgetComposablesKt.EmptyState attaches this mode as its restart.
                WidgetComposablesKt.EmptyState(this.handler, composer, flags);
                break;
            }
            // Every mode other than 0, 1 and 2 lands here, including negative values.
            default: {
                int flags = RecomposeScopeImplKt.updateChangedFlags(1);
                HolderSummary.content(this.handler, composer, flags);
                break;
            }
        }
        // Modes other than 0 break out of the switch and return through this line.
        return Unit.INSTANCE;
    }
}
