package unnamed;

import androidx.compose.runtime.Composer;
import androidx.glance.GlanceModifier;
import androidx.glance.layout.SpacerKt;
import androidx.glance.text.TextKt;
import androidx.glance.text.TextStyle;

import kotlin.jvm.functions.Function3;

/**
 * Glance's Text, Spacer, Row and Column for the widget bodies written in Kotlin as explicit-composer
 * lambdas (ComposeBlock3), which Kotlin lets call only plain functions: these are Glance's own
 * calls with the composer passed on.
 */
public final class GlanceCalls {

    private GlanceCalls() {
    }

    /** Glance's Text; defaults as in Glance (bit 1 modifier, bit 2 style, bit 3 maxLines). */
    public static void text(String text, GlanceModifier modifier, TextStyle style, int maxLines, Composer composer, int changed, int defaults) {
        TextKt.Text(text, modifier, style, maxLines, composer, changed, defaults);
    }

    /** Glance's Spacer on [modifier]. */
    public static void spacer(GlanceModifier modifier, Composer composer, int changed) {
        SpacerKt.Spacer(modifier, composer, changed, 0);
    }

    /**
     * Glance's Row through WidgetLayout.row (its JVM name is mangled). Default bit 1 takes the
     * plain modifier, bit 2 the centred vertical alignment (raw 1).
     */
    public static void row(GlanceModifier modifier, int verticalAlignment, Function3 content, Composer composer, int changed, int defaults) {
        if ((defaults & 1) != 0) {
            modifier = GlanceModifier.Companion;
        }
        if ((defaults & 2) != 0) {
            verticalAlignment = 1;
        }
        WidgetLayout.row(modifier, verticalAlignment, content, composer, changed & 896);
    }

    /**
     * Glance's Column through WidgetLayout.column (its JVM name is mangled). Default bit 2 takes
     * the top vertical alignment (raw 0).
     */
    public static void column(GlanceModifier modifier, int verticalAlignment, int horizontalAlignment, Function3 content, Composer composer, int changed, int defaults) {
        if ((defaults & 2) != 0) {
            verticalAlignment = 0;
        }
        WidgetLayout.column(modifier, verticalAlignment, horizontalAlignment, content, composer, changed & 7168);
    }
}
