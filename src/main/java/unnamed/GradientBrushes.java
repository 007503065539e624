/*
 * Builds Compose gradient brushes once, in a static initializer, and publishes two of them as
 * cornerBrush and shimmerBrush. Color stops are Pair objects of a Float offset and a color boxed
 * through ComposeJavaCalls.boxedColor. createAngledBrush turns an angle in degrees into start and
 * end points placed symmetrically around (0.5, 0.5), then hands the stops to linearGradient. The
 * horizontal gradients are built from plain color lists, without explicit offsets.
 */
package unnamed;

import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.graphics.ColorKt;

import java.util.Arrays;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;

public abstract class GradientBrushes {
    public static final Brush shimmerBrush;
    public static final Brush cornerBrush;
    static {
        Brush.Companion brushFactory = Brush.Companion;
        Object[] linearColors = new Object[2];
        Object[] plainColors = new Object[2];
        long linearStart = Colors.LINEAR_A_START;
        plainColors[0] = ComposeJavaCalls.boxedColor(linearStart);
        long linearEnd = Colors.LINEAR_A_END;
        plainColors[1] = ComposeJavaCalls.boxedColor(linearEnd);
        ComposeJavaCalls.horizontalGradient(CollectionsKt.listOf(plainColors));
        linearColors[0] = ComposeJavaCalls.boxedColor(linearStart);
        linearColors[1] = ComposeJavaCalls.boxedColor(linearEnd);
        ComposeJavaCalls.horizontalGradient(CollectionsKt.listOf(linearColors));
        Pair[] shimmerStops = new Pair[3];
        Pair[] cornerStops = new Pair[2];
        Pair[] stops121 = new Pair[2];
        Pair[] stops60 = new Pair[2];
        Pair[] stops45 = new Pair[2];
        Pair[] stops64 = new Pair[2];
        Pair[] stops123 = new Pair[2];
        Float startOffset = 0.0F;
        stops123[0] = new Pair<>(startOffset, ComposeJavaCalls.boxedColor(Colors.ANGLED_123_START));
        Float endOffset = 1.0F;
        stops123[1] = new Pair<>(endOffset, ComposeJavaCalls.boxedColor(Colors.ANGLED_123_END));
        createAngledBrush(stops123, 123.0F);
        Float offset22 = 0.336F;
        // The first stop sits at 0.336, so the gradient holds ANGLED_22_START over the first third
        // before it begins blending.
        Pair firstStop22 = new Pair<>(offset22, ComposeJavaCalls.boxedColor(Colors.ANGLED_22_START));
        createAngledBrush(new Pair[]{firstStop22, new Pair<>(endOffset, ComposeJavaCalls.boxedColor(Colors.ANGLED_22_END))}, 22.0F);
        stops64[0] = new Pair<>(startOffset, ComposeJavaCalls.boxedColor(Colors.ANGLED_64_START));
        stops64[1] = new Pair<>(endOffset, ComposeJavaCalls.boxedColor(Colors.ANGLED_64_END));
        createAngledBrush(stops64, 64.0F);
        Object[] secondColors = new Object[2];
        secondColors[0] = ComposeJavaCalls.boxedColor(Colors.LINEAR_B_START);
        secondColors[1] = ComposeJavaCalls.boxedColor(Colors.LINEAR_B_END);
        ComposeJavaCalls.horizontalGradient(CollectionsKt.listOf(secondColors));
        stops45[0] = new Pair<>(startOffset, ComposeJavaCalls.boxedColor(Colors.ANGLED_45_START));
        stops45[1] = new Pair<>(endOffset, ComposeJavaCalls.boxedColor(Colors.ANGLED_45_END));
        createAngledBrush(stops45, 45.0F);
        stops60[0] = new Pair<>(startOffset, ComposeJavaCalls.boxedColor(Colors.ANGLED_60_START));
        stops60[1] = new Pair<>(endOffset, ComposeJavaCalls.boxedColor(Colors.ANGLED_60_END));
        createAngledBrush(stops60, 60.0F);
        stops121[0] = new Pair<>(startOffset, ComposeJavaCalls.boxedColor(Colors.ANGLED_121_START));
        stops121[1] = new Pair<>(endOffset, ComposeJavaCalls.boxedColor(Colors.ANGLED_121_END));
        createAngledBrush(stops121, 121.0F);
        // 0xFFFFFFFF is read as ARGB, which gives opaque white; every alpha variant below is
        // derived from it.
        long base = ColorKt.Color(0xFFFFFFFF);
        // cornerBrush runs at 49 degrees from white at 10% alpha down to 5% alpha.
        long cornerBrush2 = ComposeJavaCalls.withAlpha(0.1F, base);
        cornerStops[0] = new Pair<>(startOffset, ComposeJavaCalls.boxedColor(cornerBrush2));
        long cornerBrush3 = ComposeJavaCalls.withAlpha(0.05F, base);
        cornerStops[1] = new Pair<>(endOffset, ComposeJavaCalls.boxedColor(cornerBrush3));
        // 49 degrees gives cos ≈ 0.656 and sin ≈ 0.755, so the brush runs from about (0.172,
        // 0.122) to (0.828, 0.878).
        cornerBrush = createAngledBrush(cornerStops, 49.0F);
        // shimmerBrush is white at zero alpha at both ends, rising to 10% alpha at the midpoint.
        long shimmerBrush2 = ComposeJavaCalls.withAlpha(0.0F, base);
        shimmerStops[0] = new Pair<>(startOffset, ComposeJavaCalls.boxedColor(shimmerBrush2));
        Float middleOffset = 0.5F;
        long cornerBrush4 = ComposeJavaCalls.withAlpha(0.1F, base);
        shimmerStops[1] = new Pair<>(middleOffset, ComposeJavaCalls.boxedColor(cornerBrush4));
        long shimmerBrush3 = ComposeJavaCalls.withAlpha(0.0F, base);
        shimmerStops[2] = new Pair<>(endOffset, ComposeJavaCalls.boxedColor(shimmerBrush3));

        // The start packs (0, 0) and the end packs (infinity, 0); in Compose an infinite
        // coordinate means the far edge of the drawing area, so the shimmer runs horizontally
        // across the full width.
        shimmerBrush = ComposeJavaCalls.linearGradient(Arrays.copyOf(shimmerStops, 3),
                (long) Float.floatToRawIntBits(0.0F) << 32 | Float.floatToRawIntBits(0.0F) & 0xffffffffL,
                (long) Float.floatToRawIntBits(Float.POSITIVE_INFINITY) << 32
                | Float.floatToRawIntBits(0.0F) & 0xffffffffL);
    }

    public static Brush createAngledBrush(Pair[] stops, float angleInDegrees) {
        // Uses a float value of pi, so the result carries float precision: 45 degrees gives about
        // 0.7854 radians.
        double angleInRadians = angleInDegrees * 3.1415927F / 180.0F;
        float cos = (float) Math.cos(angleInRadians);
        float sin = (float) Math.sin(angleInRadians);
        Brush.Companion brushFactory = Brush.Companion;
        // linearGradient receives a fresh copy of the array rather than the caller's own stops
        // array.
        Pair[] copy = Arrays.copyOf(stops, stops.length);
        // Worked example: at 0 degrees the start is (0, 0.5) and the end is (1, 0.5), a
        // left-to-right gradient. At 45 degrees cos and sin are both about 0.707, so the start is
        // about (0.146, 0.146) and the end about (0.854, 0.854).
        float halfCos = cos * 0.5F;
        float halfSin = sin * 0.5F;
        // start and end points are packed as x in the high 32 bits and y in the low 32 bits
        long startHigh = Float.floatToRawIntBits(0.5F - halfCos);
        long start = Float.floatToRawIntBits(0.5F - halfSin) & 0xffffffffL | startHigh << 32;
        long end = (long) Float.floatToRawIntBits(halfCos + 0.5F) << 32 | Float.floatToRawIntBits(halfSin + 0.5F) & 0xffffffffL;

        brushFactory.getClass();
        return ComposeJavaCalls.linearGradient(copy, start, end);
    }
}
