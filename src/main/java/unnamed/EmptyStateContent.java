package unnamed;

import androidx.compose.runtime.Composer;
import androidx.glance.ImageKt;
import androidx.glance.layout.ColumnScope;

import com.norrebex.gamebooster.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * Column content of the widgets' empty state (WidgetComposablesKt.EmptyState). Kind 1, the only
 * one built: the 64 dp empty-state image above the title and message from the strings map.
 */
public final class EmptyStateContent implements Function3 {
    public final StringMapHolder strings;
    public final int kind;

    public EmptyStateContent(StringMapHolder strings, int kind) {
        this.strings = strings;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object scope, Object composerArg, Object changedArg) {
        ColumnScope column = (ColumnScope) scope;
        Composer composer = (Composer) composerArg;
        int changed = (Integer) changedArg;
        if ((changed & 17) != 16 || !composer.getSkipping()) {
            WidgetImage.render(ImageKt.ImageProvider(R.drawable.img_widget_empty_state), 64, null, composer, 0);
            GlanceCalls.spacer(WidgetLayout.size(androidx.glance.GlanceModifier.Companion, 8), composer, 0);
            WidgetTheme.EmptyMessage(this.strings, composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
