/*
 * Turns one input value into another by an integer selector fixed when the object is built. The
 * object is a one-argument function whose only state is that selector. Some branches build
 * text-deletion commands from a selection's offsets or restore annotated spans through savers.
 * Others convert between packed 64-bit longs and float vectors, or between float and rectangle
 * wrappers, and a few only run side effects and return Unit. Each branch casts its input to the
 * type it expects, so a mismatched input throws ClassCastException.
 */
package unnamed

import androidx.datastore.core.CorruptionException

import com.norrebex.gamebooster.turbomodule.webview.WebViewActivity
import com.ironsource.Ud
import com.ironsource.b1
import com.unity3d.ads.core.data.datasource.UniversalRequestDataStoreProvider

import expo.modules.kotlin.jni.JavaScriptTypedArray

// One shared function object; [kind] selects which conversion it performs.
class ConversionFunction(
    val kind: Int,
) : Function1<Any?, Any?> {
    /**
     * Any kind outside 0 to 28 falls to the else branch, which expects a WebViewActivity.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(input: Any?): Any? = when (kind) {
        // The low 32 bits of the packed selection hold its end offset.
        0 -> (input as PreparedTextSelection).let { t ->
            val v = t.nextOffset()
            v?.let {
                // When nextOffset is null the result is null; otherwise end 5 and next offset 8
                // yield DeleteAroundCursorCommand(0, 3).
                DeleteAroundCursorCommand(0, it.toInt() - (t.selectionRange and 0xFFFFFFFFL).toInt())
            }
        }

        1 -> (input as PreparedTextSelection).let { t ->
            val v = t.previousOffset()
            v?.let {
                // Mirrors kind 0 with the distance in the first argument: end 5 and previous
                // offset 2 yield (3, 0).
                DeleteAroundCursorCommand((t.selectionRange and 0xFFFFFFFFL).toInt() - it.toInt(), 0)
            }
        }

        2 -> (input as PreparedTextSelection).let { t ->
            val v = t.lineEndOffset()
            v?.let {
                // Same form as kind 0, measuring up to the line end instead of the next offset.
                DeleteAroundCursorCommand(0, it.toInt() - (t.selectionRange and 0xFFFFFFFFL).toInt())
            }
        }

        // Expects a two-element list: index 0 holds the float and index 1 is true for vertical.
        3 -> OrientedValue(
            if (((input as List<Any?>)[1]) as Boolean) AxisOrientation.Vertical else AxisOrientation.Horizontal,
            input[0] as Float,
        )

        4 -> {
            val l = input as List<Any?>
            AnnotatedSpan(
                (l[0].let { when {
            // A null or false element counts as absent, and the !! then throws, so both elements
            // must restore to non-null values.
            it != null && it != false -> (ConverterRegistry.richTextSaver.restore as Function1<Any, Any?>).invoke(it)
            else -> null
        } } as RichText?)!!,
                (l[1].let { when {
            it != null && it != false -> (ConverterRegistry.rangeSaver.restore as Function1<Any, Any?>).invoke(it)
            else -> null
        } } as DurationValue?)!!,
            )
        }

        // A link with any style set also gets a styled copy of its range.
        5 -> (input as StyledRange).let { run ->
            val item = run.item
            // Items that are not LinkAnnotationHolder give a one-element list.
            val styles = if (item is LinkAnnotationHolder) item.styles() else null
            if (styles != null && (styles.style != null || styles.focusedStyle != null || styles.hoveredStyle != null || styles.pressedStyle != null)) listOf(
                run,
                StyledRange((run.item as LinkAnnotationHolder).styles()?.style ?: SpanStyling(), run.start, run.end),
            ) else listOf(run)
        }

        6 -> (input as ActionSink).let { sink ->
            sink.put(ReverseKeys.markerKey, Unit)
            // The marker key is stored before Unit is returned.
            Unit
        }

        7 -> {
            (input as Invokable).invoke()
            Unit
        }
        // Only casts; the same object comes back.
        8 -> input as JavaScriptTypedArray
        9 -> Ud.b(input as b1)
        10 -> UniversalRequestDataStoreProvider.b(input as CorruptionException)
        11 -> FloatValue(input as Float)
        12 -> FloatValue((input as Int).toFloat())
        // toInt truncates toward zero, so 2.9 gives 2 and -2.9 gives -2.
        13 -> (input as FloatValue).value.toInt()
        14 -> FloatValue((input as FloatWrapper).value)
        15 -> FloatWrapper((input as FloatValue).value)
        // Packed pairs keep the first value in the high 32 bits and the second in the low 32 bits.
        16 -> (input as PackedFloatPair).let { j ->
            Vector2(Float.fromBits((j.packedValue ushr 32).toInt()), Float.fromBits(j.packedValue.toInt()))
        }

        // The mask on y stops sign extension of a negative bit pattern from overwriting x in the
        // high half.
        17 -> (input as Vector2).let { vector ->
            PackedFloatPair((vector.x.toRawBits().toLong() shl 32) or (vector.y.toRawBits().toLong() and 0xFFFFFFFFL))
        }

        // Same bit layout as kinds 16 and 17, for PackedVector.
        18 -> (input as PackedVector).let { v ->
            Vector2(Float.fromBits((v.packedValue ushr 32).toInt()), Float.fromBits(v.packedValue.toInt()))
        }

        19 -> (input as Vector2).let { vector ->
            PackedVector((vector.x.toRawBits().toLong() shl 32) or (vector.y.toRawBits().toLong() and 0xFFFFFFFFL))
        }

        // Same bit layout again, for PackedOffset.
        20 -> (input as PackedOffset).let { j ->
            Vector2(Float.fromBits((j.packedValue ushr 32).toInt()), Float.fromBits(j.packedValue.toInt()))
        }

        21 -> (input as Vector2).let { vector ->
            PackedOffset((vector.x.toRawBits().toLong() shl 32) or (vector.y.toRawBits().toLong() and 0xFFFFFFFFL))
        }

        22 -> (input as OffsetValue).let { e ->
            val packed = e.packedValue
            // shr keeps the high half's sign and toInt restores the low half's: packed (-1 shl 32)
            // or 7 gives (-1.0, 7.0).
            Vector2((packed shr 32).toInt().toFloat(), (packed and 0xFFFFFFFFL).toInt().toFloat())
        }

        // Coordinates are rounded half up before packing: 2.5 becomes 3 and -2.5 becomes -2.
        23 -> (input as Vector2).let { vector ->
            OffsetValue((Math.round(vector.x).toLong() shl 32) or (Math.round(vector.y).toLong() and 0xFFFFFFFFL))
        }

        24 -> (input as IntOffsetHolder).let { e ->
            val packed = e.packedValue
            Vector2((packed shr 32).toInt().toFloat(), (packed and 0xFFFFFFFFL).toInt().toFloat())
        }

        25 -> (input as Vector2).let { vector ->
            IntOffsetHolder(((Math.round(vector.x).coerceAtLeast(0).toLong() shl 32) or (Math.round(vector.y).coerceAtLeast(0).toLong() and 0xFFFFFFFFL)))
        }

        // Copies the four edges field for field; kind 27 is the reverse.
        26 -> (input as BoundsRect).let { e ->
            RectF2(e.left, e.top, e.right, e.bottom)
        }

        27 -> (input as RectF2).let { b ->
            BoundsRect(b.left, b.top, b.right, b.bottom)
        }

        28 -> (input as FloatValue).value
        else -> (input as WebViewActivity).let { activity ->
            activity.finishWithOutcome("programmatic", activity.webView.url ?: "", "")
            Unit
        }
    }
}
