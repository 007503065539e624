package unnamed;

import android.graphics.Typeface;

import androidx.compose.foundation.contextmenu.ContextMenuColors;
import androidx.compose.foundation.contextmenu.ContextMenuScope;
import androidx.compose.foundation.gestures.snapping.PagerSnapLayoutInfoProviderKt;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.pager.PagerState;
import androidx.compose.foundation.text.TextFieldPressGestureFilterKt;
import androidx.compose.foundation.text.selection.SelectionMagnifierKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.android.style.TypefaceSpan;
import androidx.compose.ui.unit.LayoutDirection;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Compose foundation's and Compose text's internal members that ComposeBlock3's bodies (copies of Compose's own
 * lambdas) use. Kotlin code outside foundation cannot name internal members; Java reaches them
 * under their JVM names, so these are the served library's own calls with the arguments passed on.
 */
public final class ComposeInternals {

    private ComposeInternals() {
    }

    /** A new, empty ContextMenuScope. */
    public static Object newContextMenuScope() {
        return new ContextMenuScope();
    }

    /** ContextMenuScope.clear(): drops the items of the previous composition. */
    public static void clearContextMenu(Object scope) {
        ((ContextMenuScope) scope).clear$foundation_release();
    }

    /** ContextMenuScope.Content(colors): draws the collected items in colors (a ContextMenuColors). */
    public static void contextMenuContent(Object scope, Object colors, Composer composer, int changed) {
        ((ContextMenuScope) scope).Content$foundation_release((ContextMenuColors) colors, composer, changed);
    }

    /** Compose text's span that sets typeface on the text it covers. */
    public static Object typefaceSpan(Typeface typeface) {
        return new TypefaceSpan(typeface);
    }

    /** The pager fling's final snapping bound (PagerDefaults.flingBehavior). */
    public static float finalSnappingBound(PagerState state, LayoutDirection layoutDirection, float snapPositionalThreshold, float flingVelocity, float lowerBound, float upperBound) {
        return PagerSnapLayoutInfoProviderKt.calculateFinalSnappingBound(state, layoutDirection, snapPositionalThreshold, flingVelocity, lowerBound, upperBound);
    }

    /** Modifier.animatedSelectionMagnifier(magnifierCenter, platformMagnifier), not yet materialized. */
    public static Modifier animatedSelectionMagnifier(Function0 magnifierCenter, Function1 platformMagnifier) {
        return SelectionMagnifierKt.animatedSelectionMagnifier(Modifier.Companion, magnifierCenter, platformMagnifier);
    }

    /** Modifier.tapPressTextFieldModifier(interactionSource, enabled = true, onTap), not yet materialized. */
    public static Modifier tapPressTextFieldModifier(MutableInteractionSource interactionSource, Function1 onTap) {
        return TextFieldPressGestureFilterKt.tapPressTextFieldModifier(Modifier.Companion, interactionSource, true, onTap);
    }
}
