package unnamed;

import androidx.compose.runtime.Composer;
import androidx.glance.layout.ColumnScope;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * Column content of one day of the Daily GG week row (ComposeBlock3, variant 1): the day's letter
 * drawn by WidgetTheme.DayCell in the state WeekRow.weekRow computed for it (0 plain, 1 streak day,
 * 2 today completed).
 */
public final class ConfigKey implements Function3 {
    public final int index;
    public final String letter;
    public final ArrayList states;

    public ConfigKey(int index, String letter, ArrayList states) {
        this.index = index;
        this.letter = letter;
        this.states = states;
    }

    @Override
    public final Object invoke(Object scope, Object composerArg, Object changedArg) {
        ColumnScope column = (ColumnScope) scope;
        Composer composer = (Composer) composerArg;
        int changed = (Integer) changedArg;
        if ((changed & 17) != 16 || !composer.getSkipping()) {
            WidgetTheme.DayCell(this.letter, (Integer) this.states.get(this.index), composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
