@file:JvmName("ObserverKt")

package unnamed

import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.takeOrElse
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType

/**
 * A text in the app's look: [style] with the values given here laid over it, drawn by
 * foundation's BasicText. Colours and text units come as their packed Long values, [textAlign] as
 * a TextAlign or null and [overflow] as TextOverflow's number (1 clip, 2 ellipsis, 3 visible), so
 * Java callers reach this function under its plain name. A packed text unit of 0 is unspecified:
 * the style's value stays. Without a colour here or in the style, the text is Colors.primaryText.
 */
@Composable
fun text(
    text: String,
    modifier: Modifier = Modifier,
    color: Long = Color.Unspecified.value.toLong(),
    fontSize: Long = 0L,
    fontWeight: FontWeight? = null,
    letterSpacing: Long = 0L,
    textDecoration: TextDecoration? = null,
    textAlign: Any? = null,
    lineHeight: Long = 0L,
    overflow: Int = 1,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    minLines: Int = 1,
    style: TextStyle = TextStyle.Default,
) {
    val textColor = Color(color.toULong()).takeOrElse {
        style.color.takeOrElse { Color(Colors.primaryText.toULong()) }
    }
    val mergedStyle = style.merge(
        color = textColor,
        fontSize = textUnit(fontSize),
        fontWeight = fontWeight,
        letterSpacing = textUnit(letterSpacing),
        textDecoration = textDecoration,
        textAlign = (textAlign as TextAlign?) ?: TextAlign.Unspecified,
        lineHeight = textUnit(lineHeight),
    )
    val textOverflow = when (overflow) {
        2 -> TextOverflow.Ellipsis
        3 -> TextOverflow.Visible
        else -> TextOverflow.Clip
    }
    BasicText(text, modifier, mergedStyle, null, textOverflow, softWrap, maxLines, minLines)
}

/** Unpacks a TextUnit: the value's float bits in the low 32 bits, the unit type above them. */
private fun textUnit(packed: Long): TextUnit =
    TextUnit(Float.fromBits(packed.toInt()), TextUnitType(packed and 0xFF00000000L))
