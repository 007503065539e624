/*
 * Draws a filled area with an outlined top edge for a list of numbers on a canvas. Values are
 * scaled so that the largest (at least 1) reaches the top and 0 sits at the bottom, then spread
 * evenly across the width and packed into PackedOffset longs. The points are used twice: once for
 * a closed path filled with a two-color brush, and once for an open line drawn in color.
 */
package unnamed;

import android.graphics.Path;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.functions.Function1;

public final class LineGraphDrawer implements Function1 {

    /**
     * Values to plot; an empty list is drawn as a single 0.
     */
    public final List data;
    public final long color;

    public LineGraphDrawer(List list, long j) {
        this.data = list;
        this.color = j;
    }

    @Override
    public final Object invoke(Object obj) {
        GW canvas = (GW) obj;
        Zy0.q(canvas, "$this$Canvas");
        // canvas.b() packs the width in the high 32 bits and the height in the low 32 bits as
        // float bits; a non-positive dimension draws nothing.
        if ((Float.intBitsToFloat((int) (canvas.b() >> 32)) <= 0.0f) || (Float.intBitsToFloat((int) (canvas.b() & 0xffffffffL)) <= 0.0f)) {
            return Ri2.a;
        }
        vO0 buildBrush = Nq.a(Pq.Companion, Sv2.S(new TextUnitWrapper[]{new TextUnitWrapper(ContentHost.e(259120895)), new TextUnitWrapper(ContentHost.e(256148889))}), Float.intBitsToFloat((int) (canvas.b() >> 32)), 8);
        // Empty data becomes [0], so the paths always have at least one point.
        List drawData = (List) (this.data.isEmpty() ? Sv2.R(Float.valueOf(0.0f)) : this.data);
        Iterable iterable = (Iterable) drawData;
        Iterator iterator = iterable.iterator();
        Float it;
        if (!iterator.hasNext()) {
            it = null;
        } else {
            float highest = ((Number) iterator.next()).floatValue();
            while (iterator.hasNext()) {
                highest = Math.max(highest, ((Number) iterator.next()).floatValue());
            }
            it = highest;
        }
        // The scale never drops below 1, so values all under 1 are drawn relative to 1 rather than
        // stretched. The fallback to 1 only matters when the maximum is NaN.
        float max = Math.max(it != null ? it.floatValue() : 0.0f, 1.0f) - 0.0f;
        Float f = max;
        if (!(max > 0.0f)) {
            f = null;
        }
        float adjustedMax = f != null ? f.floatValue() : 1.0f;
        int size = drawData.size();
        // A single point gets interval 0; otherwise the first point sits at x 0 and the last at
        // the full width.
        float xInterval = size <= 1 ? 0.0f : Float.intBitsToFloat((int) (canvas.b() >> 32)) / (drawData.size() - 1);
        ArrayList points = new ArrayList(sz.t0(iterable, 10));
        int i = 0;
        for (Object value : iterable) {
            int nextIndex = i + 1;
            if (i < 0) {
                Sv2.p0();
                throw null;
            }
            float floatValue = ((Number) value).floatValue();
            float x = i * xInterval;
            // Negative values are clamped to the bottom edge.
            if (floatValue < 0.0f) {
                floatValue = 0.0f;
            }
            float fraction = (floatValue - 0.0f) / adjustedMax;
            // y grows downward, so each value is measured up from the bottom. Example: data [2, 4]
            // on a 100x50 canvas gives max 4, interval 100, and points (0, 25) and (100, 0).
            float y = Float.intBitsToFloat((int) (canvas.b() & 0xffffffffL))
                    - Float.intBitsToFloat((int) (canvas.b() & 0xffffffffL)) * fraction;
            long xBits = Float.floatToRawIntBits(x);
            int yBits = Float.floatToRawIntBits(y);
            // x in the high 32 bits, y in the low 32 bits
            points.add(new PackedOffset(yBits & 0xffffffffL | xBits << 32));
            i = nextIndex;
        }
        ia filledPath = ka.a();
        Path internalPath = filledPath.a;
        // A lone point cannot form an area, so the fill becomes a band from its height down to the
        // bottom across the whole width.
        if (points.size() == 1) {
            int yInt = (int) (((PackedOffset) points.get(0)).a & 0xffffffffL);
            internalPath.moveTo(0.0f, Float.intBitsToFloat(yInt));
            filledPath.e(Float.intBitsToFloat((int) (canvas.b() >> 32)), Float.intBitsToFloat(yInt));
            filledPath.e(Float.intBitsToFloat((int) (canvas.b() >> 32)), Float.intBitsToFloat((int) (canvas.b() & 0xffffffffL)));
            filledPath.e(0.0f, Float.intBitsToFloat((int) (canvas.b() & 0xffffffffL)));
            internalPath.close();
        } else {
            internalPath.moveTo(Float.intBitsToFloat((int) (((PackedOffset) rz.Q0(points)).a >> 32)), Float.intBitsToFloat((int) (((PackedOffset) rz.Q0(points)).a & 0xffffffffL)));
            int pointCount = points.size();
            for (int pointIndex = 1; pointIndex < pointCount; pointIndex++) {
                filledPath.e(Float.intBitsToFloat((int) (((PackedOffset) points.get(pointIndex)).a >> 32)), Float.intBitsToFloat((int) (((PackedOffset) points.get(pointIndex)).a & 0xffffffffL)));
            }
            // Closes the area by dropping from the last point to the bottom, running back along
            // the bottom under the first point, and closing to the start.
            filledPath.e(Float.intBitsToFloat((int) (((PackedOffset) rz.Z0(points)).a >> 32)), Float.intBitsToFloat((int) (canvas.b() & 0xffffffffL)));
            filledPath.e(Float.intBitsToFloat((int) (((PackedOffset) rz.Q0(points)).a >> 32)), Float.intBitsToFloat((int) (canvas.b() & 0xffffffffL)));
            internalPath.close();
        }
        GW.c0(canvas, filledPath, buildBrush, 0.0f, null, 60);
        // The second path reuses the same points without the bottom edges, so only the top outline
        // is stroked.
        ia linePath = ka.a();
        int lineIndex = 0;
        for (Object item : points) {
            int nextLineIndex = lineIndex + 1;
            if (lineIndex < 0) {
                Sv2.p0();
                throw null;
            }
            long o = ((PackedOffset) item).a;
            if (lineIndex == 0) {
                float intBitsToFloat = Float.intBitsToFloat((int) (o >> 32));
                float intBitsToFloat2 = Float.intBitsToFloat((int) (o & 0xffffffffL));
                linePath.a.moveTo(intBitsToFloat, intBitsToFloat2);
            } else {
                linePath.e(Float.intBitsToFloat((int) (o >> 32)), Float.intBitsToFloat((int) (o & 0xffffffffL)));
            }
            lineIndex = nextLineIndex;
        }
        HW stroke = new D12(2.0f, 0.0f, 1, 0, 26);
        // 0x34 has the 8 bit clear, so the style used is the D12 stroke built above.
        HW style = (0x34 & 8) != 0 ? E70.a : stroke;
        canvas.r(linePath, this.color, style);
        return Ri2.a;
    }
}
