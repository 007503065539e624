package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.glance.GlanceModifier;
import androidx.glance.layout.SizeModifiersKt;
import androidx.glance.text.TextStyle;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function3;

/**
 * The Daily GG widget's week row (ComposeBlock3, variant 2): its label style and the full-width row
 * of the seven day letters (ComposeBlock3, variant 1).
 */
public final class WeekRow {

    /** The "GG Days" label's style: primary colour, 14 sp, bold. */
    public static final TextStyle theme = WidgetLayout.textStyle(WidgetComposablesKt.primaryColor, 14, 700);

    private WeekRow() {
    }

    /**
     * The first dayCount letters are streak days (state 1); the last of them is today (state 2)
     * once today's session is completed; the rest are plain (state 0).
     */
    public static void weekRow(int dayCount, boolean completed, List<String> letters, Composer composer, int changed) {
        ArrayList<Integer> states = new ArrayList<>(letters.size());
        for (int i = 0; i < letters.size(); i++) {
            states.add(i >= dayCount ? 0 : (completed && i == dayCount - 1 ? 2 : 1));
        }
        GlanceCalls.row(SizeModifiersKt.fillMaxWidth(GlanceModifier.Companion), 1,
                (Function3) ComposableLambdaKt.rememberComposableLambda(-1570421147, true, new ComposeBlock3(1, letters, states), composer, 54),
                composer, 384, 0);
    }
}
