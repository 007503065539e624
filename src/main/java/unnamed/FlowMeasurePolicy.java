/*
 * Measures children into wrapped lines. Each child is measured with the incoming constraints and
 * appended to the current line while the line plus spacing fits within the limit from
 * Constraints.h; otherwise placeLine closes the line first. measure and placeLine share and mutate
 * running totals held in Counter2 objects. The collected lines and offsets go to RowPlacement for
 * positioning.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class FlowMeasurePolicy implements MeasurePolicy {
    /**
     * Both spacings are converted to int by scope.G before being added to any total.
     */
    public final float crossSpacing;
    public final float mainSpacing;

    public FlowMeasurePolicy(float mainSpacing, float crossSpacing) {
        this.mainSpacing = mainSpacing;
        this.crossSpacing = crossSpacing;
    }

    /**
     * Closes the current line, records its cross size and start offset, then resets the per-line
     * counters. Cross spacing goes only between lines. lines, sizes and offsets all stay
     * oldest-first.
     */
    public static final void placeLine(ArrayList lines, Counter2 crossTotal, MeasureScope2 scope, float spacing, ArrayList currentLine, ArrayList lineCrossSizes, Counter2 lineCrossSize, ArrayList lineOffsets, Counter2 maxMainSize, Counter2 lineMainSize) {
        // Spacing is added before every line except the first. For cross sizes 40 and 30 with
        // spacing 10, the offsets become 0 and 50 and crossTotal ends at 80.
        if (!lines.isEmpty()) {
            int previous = crossTotal.a;
            crossTotal.a = scope.G(spacing) + previous;
        }
        // lines receives ListUtils.u1(currentLine) rather than currentLine itself, which is
        // cleared at the end of this method.
        lines.add(ListUtils.u1(currentLine));
        lineCrossSizes.add(lineCrossSize.a);
        lineOffsets.add(crossTotal.a);
        crossTotal.a += lineCrossSize.a;
        maxMainSize.a = Math.max(maxMainSize.a, lineMainSize.a);
        currentLine.clear();
        lineMainSize.a = 0;
        lineCrossSize.a = 0;
    }

    @Override // unnamed.MeasurePolicy
    public final MeasureResult measure_3p2s80s(MeasureScope2 scope, List list, long constraints) {
        ArrayList lines = new ArrayList();
        ArrayList lineCrossSizes = new ArrayList();
        ArrayList lineOffsets = new ArrayList();
        Counter2 maxMainSize = new Counter2();
        Counter2 crossTotal = new Counter2();
        ArrayList currentLine = new ArrayList();
        Counter2 lineMainSize = new Counter2();
        Counter2 lineCrossSize = new Counter2();
        int size = list.size();
        for (int i = 0; i < size; i++) {
            Placeable2 placeable = ((PlaceableFactory) list.get(i)).createPlaceable(constraints);
            // The first child of a line is never tested, so a child wider than the limit still
            // gets a line of its own.
            if (!currentLine.isEmpty()) {
                int used = lineMainSize.a;
                // Example: used 100, spacing 8 and child 50 give 158. Against a limit of 150, the
                // line closes before this child is added.
                int needed = scope.G(this.mainSpacing) + used + placeable.a;
                int available = Constraints.h(constraints);
                float spacing = this.crossSpacing;
                if (needed > available) {
                    placeLine(lines, crossTotal, scope, spacing, currentLine, lineCrossSizes, lineCrossSize, lineOffsets, maxMainSize, lineMainSize);
                }
            }
            // After a wrap the line is empty again, so no spacing ever leads a line.
            if (!currentLine.isEmpty()) {
                float gap = this.mainSpacing;
                int current = lineMainSize.a;
                lineMainSize.a = scope.G(gap) + current;
            }
            currentLine.add(placeable);
            lineMainSize.a += placeable.a;
            lineCrossSize.a = Math.max(lineCrossSize.a, placeable.b);
        }
        // The last line is never closed inside the loop, so it is flushed here. With no children
        // nothing is placed and both totals stay 0.
        if (!currentLine.isEmpty()) {
            placeLine(lines, crossTotal, scope, this.crossSpacing, currentLine, lineCrossSizes, lineCrossSize, lineOffsets, maxMainSize, lineMainSize);
        }
        // Each dimension is at least the minimum given by Constraints.j and Constraints.i.
        return scope.R(Math.max(maxMainSize.a, Constraints.j(constraints)), Math.max(crossTotal.a, Constraints.i(constraints)), EmptyMap.a, new RowPlacement(lines, scope, this.mainSpacing, Math.max(maxMainSize.a, Constraints.j(constraints)), lineOffsets));
    }
}
