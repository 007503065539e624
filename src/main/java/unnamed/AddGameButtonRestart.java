package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Restarts WidgetComposablesKt.AddGameButton with the arguments of its last composition. */
public final class AddGameButtonRestart implements Function2 {
    public final float size;
    public final String source;
    public final int changed;

    public AddGameButtonRestart(float size, String source, int changed) {
        this.size = size;
        this.source = source;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object ignored) {
        // Bit 0 forces the body to run again.
        WidgetComposablesKt.AddGameButton(this.size, this.source, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
