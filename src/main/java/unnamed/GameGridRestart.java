package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Restarts WidgetComposablesKt.GameGrid with the arguments of its last composition. */
public final class GameGridRestart implements Function2 {
    public final DayLabels dayLabels;
    public final Map map;
    public final boolean threeColumns;
    public final String source;
    public final int changed;

    public GameGridRestart(DayLabels dayLabels, Map map, boolean threeColumns, String source, int changed) {
        this.dayLabels = dayLabels;
        this.map = map;
        this.threeColumns = threeColumns;
        this.source = source;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object ignored) {
        WidgetComposablesKt.GameGrid(this.dayLabels, this.map, this.threeColumns, this.source, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
