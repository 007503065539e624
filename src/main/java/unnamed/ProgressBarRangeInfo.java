/*
 * Immutable value describing a progress indicator, made of a current float, a step count and a
 * closed float range, with value-based equality, hashing and text form.
 */
package unnamed;

import kotlin.ranges.ClosedFloatingPointRange;
import kotlin.ranges.RangesKt;

public final class ProgressBarRangeInfo {
    /**
     * Empty instance with current 0, no steps and range 0..0.
     */
    public static final ProgressBarRangeInfo zero = new ProgressBarRangeInfo(0.0f, 0, RangesKt.rangeTo(0.0f, 0.0f));

    public final float current;
    public final int steps;

    public final ClosedFloatingPointRange range;

    public ProgressBarRangeInfo(float current, int steps, ClosedFloatingPointRange range) {
        this.current = current;
        this.range = range;
        this.steps = steps;
        // Rejects NaN because NaN never equals itself, so two such instances could never compare
        // equal.
        if (Float.isNaN(current)) {
            throw new IllegalArgumentException("current must not be NaN");
        }
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof ProgressBarRangeInfo)) {
                return false;
            }
            ProgressBarRangeInfo progressBarRangeInfo = (ProgressBarRangeInfo) obj;
            // Matches when current is float-equal, Zy0.k accepts the two ranges, and steps agree.
            if (this.current != progressBarRangeInfo.current ? false : Zy0.k(this.range, progressBarRangeInfo.range) ? this.steps == progressBarRangeInfo.steps : false) {
                return true;
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        // For zero, Float.hashCode(0.0f) is 0 and steps is 0, so the result is range.hashCode() *
        // 31.
        return ((Float.hashCode(this.current) * 31 + this.range.hashCode()) * 31) + this.steps;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ProgressBarRangeInfo(");
        sb.append("current=");
        sb.append(this.current);
        sb.append(", range=");
        sb.append(this.range);
        sb.append(", ");
        sb.append("steps=");
        sb.append(this.steps);
        sb.append(')');
        return sb.toString();
    }
}
