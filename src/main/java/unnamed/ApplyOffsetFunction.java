/*
 * Kotlin one-argument function that places the target at an offset. Given a placement context, it
 * first enters placement for the target. It then sums start and delta per axis, adds that sum to
 * the target's layoutOrigin, and passes the result to placeAtOffset with the callback. It returns
 * UnitValue.INSTANCE.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class ApplyOffsetFunction extends BaseFunction implements Function1 {
    public final Placeable2 target;
    public final long start;
    public final long delta;
    public final CompositeLambda callback;

    public ApplyOffsetFunction(Placeable2 target,
                               long start,
                               long delta,
                               CompositeLambda callback) {
        // Arity 1 for the base function, matching the single argument that invoke takes.
        super(1);
        this.target = target;
        this.start = start;
        this.delta = delta;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object placeable) {
        PlacementContext thisPacer = (PlacementContext) placeable;
        // Example: start x=3, y=5 and delta x=2, y=-1 give x=5, y=4. Masking the low half keeps a
        // negative y sum from spilling into the x bits.
        long movedInternal = this.start;
        long byXY = this.delta;

        Placeable2 place = this.target;
        PlacementContext.enterPlacement(thisPacer, place);

        // Both longs pack x in the high 32 bits and y in the low 32 bits; the halves are added separately.
        place.placeAtOffset(
                OffsetValue.add(
                        ((long) (((int) (movedInternal >> 32)) + ((int) (byXY >> 32))) << 32)
                                | ((((int) (movedInternal & 0xffffffffL)) + ((int) (byXY & 0xffffffffL))) & 0xffffffffL),

                        place.layoutOrigin),
                0.0F,
                callback);
        return
                UnitValue.INSTANCE;
    }
}
