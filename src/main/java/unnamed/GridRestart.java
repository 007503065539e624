package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Restarts one of the two game grids with the arguments of its last composition: kind 1 is
 * WidgetComposablesKt.ThreeColumnGrid, kind 0 TwoColumnGrid.
 */
public final class GridRestart implements Function2 {
    public final List list;
    public final Map map;
    public final StringMapHolder strings;
    public final String source;
    public final int changed;
    public final int kind;

    public GridRestart(List list, Map map, StringMapHolder strings, String source, int changed, int kind) {
        this.list = list;
        this.map = map;
        this.strings = strings;
        this.source = source;
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object composer, Object ignored) {
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        if (this.kind == 1) {
            WidgetComposablesKt.ThreeColumnGrid(this.list, this.map, this.strings, this.source, (Composer) composer, flags);
        } else {
            WidgetComposablesKt.TwoColumnGrid(this.list, this.map, this.strings, this.source, (Composer) composer, flags);
        }
        return Unit.INSTANCE;
    }
}
