package unnamed

import android.graphics.Typeface
import android.text.Spannable

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.foundation.Indication
import androidx.compose.foundation.indication
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.pager.PagerState
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.materialize
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontSynthesis
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.layout.ColumnScope as GlanceColumnScope
import androidx.glance.layout.RowScope as GlanceRowScope
import androidx.glance.layout.height

import java.util.ArrayList

/**
 * Holds one of several composable or helper bodies, chosen by variant, and the two values that
 * body works on. Each variant expects its own types in first, second and the call arguments, and a
 * mismatch fails with ClassCastException.
 */
class ComposeBlock3(
    val variant: Int,
    val first: Any?,
    val second: Any?
) : Function3<Any?, Any?, Any?, Any> {

    /**
     * This constructor always picks variant 6, so first must be the modifier factory and second
     * the value source.
     */
    constructor(second: () -> Offset, first: Function1<*, *>) : this(6, first, second)

    override operator fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        return when (variant) {
            0 -> {
                val block = first as (Any) -> Unit
                val colors = second
                val composer = p2 as Composer
                val flags = p3 as Int
                // The changed and force bits in flags decide whether this body runs or is skipped
                // to the end of its group.
                if ((flags and 0x11) != 16 || !composer.skipping) {
                    var slot = composer.rememberedValue()
                    // The ContextMenuScope is remembered in the slot table, so it is created only
                    // on the first composition and reused afterwards.
                    if (slot === Composer.Empty) {
                        slot = ComposeInternals.newContextMenuScope()
                        composer.updateRememberedValue(slot)
                    }
                    val menuScope = slot!!
                    // Items are cleared before block runs so entries from the previous composition
                    // do not pile up.
                    ComposeInternals.clearContextMenu(menuScope)
                    block(menuScope)
                    ComposeInternals.contextMenuContent(menuScope, colors, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            1 -> {
                val list = first as List<*>
                val symbolGroups = second as ArrayList<*>
                val scope = p1 as GlanceRowScope
                val composer = p2 as Composer
                list.forEachIndexed { index, element ->
                    val item = element as String
                    // Each day gets an equal share of the row, its letter centred horizontally.
                    GlanceCalls.column(
                        with(scope) { GlanceModifier.defaultWeight() }, 0, 1,
                        composableLambdaInstance(-2112506433, true, ConfigKey(index, item, symbolGroups)),
                        composer, 3072, 2
                    )
                }
                Unit
            }
            2 -> {
                val localizedStrings = first as StringMapHolder
                val dayLabels = second as DayLabels
                val scope = p1 as GlanceColumnScope
                val composer = p2 as Composer
                GlanceCalls.row(
                    null, 1,
                    composableLambdaInstance(-1172842027, true, WeekContent(dayLabels, 1)),
                    composer, 3072, 3
                )
                val labels = localizedStrings.values
                val ggDays = labels["ggDays"] as String?
                GlanceCalls.text(ggDays ?: "GG Days", null, WidgetTheme.style(WeekRow.theme, 4), 0, composer, 0, 10)
                GlanceCalls.spacer(with(scope) { GlanceModifier.defaultWeight() }, composer, 0)
                val dayCount = dayLabels.dayCount()
                val completed = dayLabels.isCompleted()
                val weekLetters = labels["weekLetters"] as String?
                val letters = (weekLetters ?: "M,T,W,T,F,S,S").split(",")
                WeekRow.weekRow(
                    dayCount, completed,
                    if (letters.size != 7) listOf("M", "T", "W", "T", "F", "S", "S") else letters,
                    composer, 0
                )
                Unit
            }
            3 -> {
                val indication = first as Indication
                val interactionSource = second as InteractionSource
                val composer = p2 as Composer
                // Modifier.indication's composed body: the indication's instance, remembered per
                // instance, drawn by the modifier that materialize returns.
                composer.materialize(Modifier.indication(interactionSource, indication))
            }
            4 -> {
                val pagerState = first as PagerState
                val layoutDirection = second as LayoutDirection
                val velocity = p1 as Float
                val lowerBound = p2 as Float
                val upperBound = p3 as Float
                // The pager's final snapping bound: past the positional threshold (half a page,
                // PagerDefaults' default) the settle follows the scroll direction, with the
                // direction flipped for horizontal right-to-left layouts; a fling faster than the
                // minimum velocity goes to the bound in its direction.
                ComposeInternals.finalSnappingBound(pagerState, layoutDirection, 0.5f, velocity, lowerBound, upperBound)
            }
            5 -> {
                val body = first as Function2<Composer, Int, Unit>
                val value = second as String
                val composer = p2 as Composer
                body.invoke(composer, 0)
                GlanceCalls.spacer(GlanceModifier.height(6.dp), composer, 0)
                GlanceCalls.text(value, null, WidgetTheme.style(WidgetComposablesKt.theme, 3), 1, composer, 3072, 2)
                Unit
            }
            6 -> {
                val platformMagnifier = first as Function1<Any?, Any?>
                val magnifierCenter = second as () -> Offset
                val composer = p2 as Composer
                // Modifier.animatedSelectionMagnifier's composed body: the centre is derived from
                // magnifierCenter and animated (started once in a launched effect), and
                // platformMagnifier gets a reader of the animated value.
                composer.materialize(ComposeInternals.animatedSelectionMagnifier(magnifierCenter, platformMagnifier))
            }
            7 -> {
                val spannable = first as Spannable
                val resolveTypeface = second as (FontFamily?, FontWeight, FontStyle, FontSynthesis) -> Typeface
                val style = p1 as SpanStyle
                val start = p2 as Int
                val end = p3 as Int
                // Missing font attributes fall back to normal weight and style and to all
                // synthesis; resolveTypeface is the paragraph's resolver, which keeps track of
                // fonts that are still loading.
                val typeface = resolveTypeface(
                    style.fontFamily,
                    style.fontWeight ?: FontWeight.Normal,
                    style.fontStyle ?: FontStyle.Normal,
                    style.fontSynthesis ?: FontSynthesis.All,
                )
                // 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge does not
                // take this typeface.
                spannable.setSpan(ComposeInternals.typefaceSpan(typeface), start, end, 33)
                Unit
            }
            else -> {
                val onTap = first as Function1<Any?, Any?>
                val interactionSource = second as MutableInteractionSource
                val composer = p2 as Composer
                // tapPressTextFieldModifier's composed body: taps and presses reported to
                // interactionSource, a pending press cancelled when interactionSource changes or
                // leaves, and onTap read from updated state so a new callback needs no new handler.
                composer.materialize(ComposeInternals.tapPressTextFieldModifier(interactionSource, onTap as (Offset) -> Unit))
            }
        }
    }
}
