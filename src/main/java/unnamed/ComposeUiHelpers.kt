@file:JvmName("ComposeUiHelpers")

package unnamed

import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.progressSemantics
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.setProgress
import androidx.compose.ui.unit.dp
import kotlin.math.roundToInt

/**
 * A horizontal slider over the whole numbers rangeStart..rangeEnd, as tall as [modifier] makes
 * it: a track in Colors.inactive, filled in Colors.accent up to a round thumb at [value]. A tap
 * or a drag moves it to the nearest whole number under the finger and calls [onValueChange] with
 * it when it differs from [value]; the slider does not hold the value itself. Accessibility
 * services can set it too. The track's thickness is chosen here.
 */
@Composable
fun slider(value: Int, onValueChange: (Int) -> Unit, rangeStart: Int, rangeEnd: Int, modifier: Modifier) {
    val currentValue by rememberUpdatedState(value)
    val currentOnValueChange by rememberUpdatedState(onValueChange)
    val span = rangeEnd - rangeStart
    val fraction = if (span <= 0) 0f else ((value - rangeStart).toFloat() / span).coerceIn(0f, 1f)
    fun change(target: Int) {
        val clamped = target.coerceIn(rangeStart, maxOf(rangeStart, rangeEnd))
        if (clamped != currentValue) currentOnValueChange(clamped)
    }
    // The thumb's centre runs from one thumb radius (half the height) to the width minus one radius.
    fun valueAt(x: Float, width: Int, height: Int): Int {
        val radius = height / 2f
        val usable = width - 2 * radius
        val f = if (usable <= 0f) 0f else ((x - radius) / usable).coerceIn(0f, 1f)
        return rangeStart + (f * span).roundToInt()
    }
    Spacer(
        modifier
            .pointerInput(rangeStart, rangeEnd) {
                detectTapGestures { change(valueAt(it.x, size.width, size.height)) }
            }
            .pointerInput(rangeStart, rangeEnd) {
                detectHorizontalDragGestures { pointerChange, _ ->
                    pointerChange.consume()
                    change(valueAt(pointerChange.position.x, size.width, size.height))
                }
            }
            .progressSemantics(value.toFloat(), rangeStart.toFloat()..maxOf(rangeStart, rangeEnd).toFloat(), maxOf(0, span - 1))
            .semantics {
                setProgress { target ->
                    change(target.roundToInt())
                    true
                }
            }
            .drawBehind {
                val radius = size.height / 2f
                val y = size.height / 2f
                val thumbX = radius + (size.width - 2 * radius) * fraction
                val stroke = 4.dp.toPx()
                drawLine(Color(Colors.inactive.toULong()), Offset(radius, y), Offset(size.width - radius, y), stroke, StrokeCap.Round)
                drawLine(Color(Colors.accent.toULong()), Offset(radius, y), Offset(thumbX, y), stroke, StrokeCap.Round)
                drawCircle(Color(Colors.thumb.toULong()), radius, Offset(thumbX, y))
            }
    )
}
