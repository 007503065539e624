package unnamed;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The "Add" cell content of the widget's game row (GamesSection): WidgetComposablesKt.AddGameButton
 * at the row's item size. Kind 0 is the two-column row's, kind 1 the three-column row's; both draw
 * the same button.
 */
public final class AddButtonContent implements Function2 {
    public final float size;
    public final String source;
    public final int kind;

    /** The trailing byte only tells this constructor apart; it is not stored. */
    public AddButtonContent(float size, String source, int kind, byte unused) {
        this.size = size;
        this.source = source;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = (Integer) changedArg;
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            WidgetComposablesKt.AddGameButton(this.size, this.source, composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
