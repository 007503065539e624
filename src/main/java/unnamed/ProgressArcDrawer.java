/*
 * Draws one frame of a spinning progress indicator: first a full-circle track, then an arc whose
 * position and length come from four animated states read on each call.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class ProgressArcDrawer extends CI0 implements Function1 {
    public final b02 headState;
    public final b02 tailState;
    public final float gap;
    public final b02 offsetState;
    public final D12 style;
    public final long arcColor;
    public final b02 rotationState;
    public final long trackColor;

    public ProgressArcDrawer(long trackColor, D12 style, bv0 rotationState, bv0 headState, bv0 tailState, bv0 offsetState, float gap, long arcColor) {
        super(1);
        this.trackColor = trackColor;
        this.style = style;
        this.rotationState = rotationState;
        this.headState = headState;
        this.tailState = tailState;
        this.offsetState = offsetState;
        this.gap = gap;
        this.arcColor = arcColor;
    }

    @Override
    public final Object invoke(Object obj) {
        GW drawScope = (GW) obj;
        Ls1.b(drawScope, 0.0f, 360.0f, this.trackColor, this.style);
        // A rotation of 1 gives 216 degrees; with offset 0 the base angle is 126, and a tail of 10
        // puts the arc start at 136.
        float inDegrees = ((Number) this.rotationState.getValue()).floatValue() * 216.0f % 360.0f;
        float headValue = ((Number) this.headState.getValue()).floatValue();
        b02 tail = this.tailState;
        // A head of 40 and a tail of 10 give a 30-degree sweep; the sweep is floored at 0.1 so the
        // arc never disappears.
        float sweep = Math.abs(headValue - ((Number) tail.getValue()).floatValue());
        float baseAngle = ((Number) this.offsetState.getValue()).floatValue() + (inDegrees + (-90.0f));
        float startAngle = ((Number) tail.getValue()).floatValue() + baseAngle;
        D12 style = this.style;
        float capOffset;
        if (style.c == 0) {
            capOffset = 0.0f;
        } else {
            int size = Ls1.b_3;
            // For a non-zero style.c, half the gap's angle is added. 57.29578 turns radians into
            // degrees, so gap 4 on size 100 gives 4/50 radians, about 4.58 degrees, which is
            // halved to 2.29.
            capOffset = (this.gap / (size / 2) * 57.29578f) / 2.0f;
        }
        Ls1.b(drawScope, startAngle + capOffset, Math.max(sweep, 0.1f), this.arcColor, style);
        return Ri2.a;
    }
}
