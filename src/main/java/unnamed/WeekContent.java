package unnamed;

import androidx.compose.runtime.Composer;
import androidx.glance.layout.RowScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * Row content of the Daily GG widget (ComposeBlock3, variant 2). Kind 1, the only one built, is
 * the streak: the current streak in days and today's minutes.
 */
public final class WeekContent implements Function3 {
    public final DayLabels dayLabels;
    public final int kind;

    public WeekContent(DayLabels dayLabels, int kind) {
        this.dayLabels = dayLabels;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object scope, Object composerArg, Object changedArg) {
        RowScope row = (RowScope) scope;
        Composer composer = (Composer) composerArg;
        int changed = (Integer) changedArg;
        // Low bits 2 (unchanged) with a skipping composer keep the earlier output.
        if ((changed & 17) != 16 || !composer.getSkipping()) {
            WidgetTheme.Streak(this.dayLabels, composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
