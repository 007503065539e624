package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.glance.layout.RowScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Restarts WidgetComposablesKt.ContentSection with the arguments of its last composition. Its one
 * caller builds it with kind 9, the only kind it has.
 */
public final class ContentSectionRestart implements Function2 {
    public final RowScope rowScope;
    public final String source;
    public final Function2 content;
    public final int changed;
    public final int kind;

    public ContentSectionRestart(RowScope rowScope, String source, Function2 content, int changed, int kind) {
        this.rowScope = rowScope;
        this.source = source;
        this.content = content;
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object composer, Object ignored) {
        WidgetComposablesKt.ContentSection(this.rowScope, this.source, this.content, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
