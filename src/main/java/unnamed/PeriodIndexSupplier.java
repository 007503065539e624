/*
 * Computes a text position for an offset held to one line. It takes the range the axis reports for
 * the offset, pulls either end that falls on another line back to the target line, then returns
 * the position of the end chosen by the anchor, direction and affinity.
 */
package unnamed;

import kotlin.Lazy;

public final class PeriodIndexSupplier implements Invokable {
    public final TextLayoutHolder holder;
    public final int offset;
    public final int anchor;
    public final TextState state;
    public final Object lineIndex;

    public PeriodIndexSupplier(TextLayoutHolder holder, int offset, int anchor, TextState state, Lazy lineIndex) {
        this.holder = holder;
        this.offset = offset;
        this.anchor = anchor;
        this.state = state;
        this.lineIndex = lineIndex;
    }

    @Override
    public final Object invoke() {
        TextLayoutHolder holder = this.holder;
        BoundsAxis axis = (BoundsAxis) holder.axis;
        // The target line comes from the lazy, which is computed on its first read.
        int intValue = ((Number) ((Lazy) this.lineIndex).getValue()).intValue();
        TextState state = this.state;
        boolean rtl = state.rtl;
        boolean fallback = state.getAffinity() == Affinity.CROSSED;
        int offset = this.offset;
        long range = axis.getRange(offset);
        TextLayout layout = axis.layout;
        int duration = DurationValue.stability;
        int lower = (int) (range >> 32);
        int startLine = layout.getLineForOffset(lower);
        int lineCount = layout.lineCount;
        // An end on another line is replaced by the axis or layout offset for the target line, or
        // for the last line when the target is past the end.
        if (startLine != intValue) {
            if (intValue >= lineCount) {
                lower = axis.getOffsetForLine(lineCount - 1);
            } else {
                lower = axis.getOffsetForLine(intValue);
            }
        }
        int upper = (int) (range & 0xffffffffL);
        if (layout.getLineForOffset(upper) != intValue) {
            if (intValue >= lineCount) {
                upper = layout.getOffsetForLine(lineCount - 1, false);
            } else {
                upper = layout.getOffsetForLine(intValue, false);
            }
        }
        int anchorValue = this.anchor;
        // If either end equals the anchor, the other end is returned.
        if (lower == anchorValue) {
            return holder.getPosition(upper);
        }
        if (upper == anchorValue) {
            return holder.getPosition(lower);
        }
        // Example: with rtl and crossed affinity both false, offset 5 and lower 3, offset >= lower
        // picks upper; when exactly one flag is set, the test becomes offset > upper.
        return holder.getPosition((rtl ^ fallback ? offset > upper : offset >= lower) ? upper : lower);
    }
}
