/*
 * Base layout modifier whose subclasses work out the child's constraints in measureSize. measure
 * then either passes them through MathUtils2.constrain with the incoming constraints or uses them
 * as they are, measures the child once, and lays out at the child's own size. The intrinsic width
 * and height queries forward to the measurable's Translator methods, whatever kind holds.
 */
package unnamed;

public abstract class IntrinsicSizeModifier extends ModifierNode implements LayoutModifier {
   public final int kind;

    public IntrinsicSizeModifier(int kind) {
        this.kind = kind;
    }

    public abstract boolean shouldConstrain();

    public abstract long measureSize(PlaceableFactory measurable, long constraints);

    @Override
    public int minIntrinsicWidth(LayoutDirectionProvider $this$minIntrinsicWidth, Translator measurable, int height) {
        switch (kind) {
            case 0:
                return measurable.scaleDown(height);
            default:
                return measurable.scaleDown(height);
        }
    }

    @Override
    public int maxIntrinsicWidth(LayoutDirectionProvider $this$minIntrinsicWidth, Translator measurable, int height) {
        switch (kind) {
            case 0:
                return measurable.normalize(height);
            default:
                return measurable.normalize(height);
        }
    }

    @Override
    public int minIntrinsicHeight(LayoutDirectionProvider $this$minIntrinsicWidth, Translator measurable, int width) {
        switch (kind) {
            case 0:
                return measurable.scaleUp(width);
            default:
                return measurable.scaleUp(width);
        }
    }

    @Override
    public int maxIntrinsicHeight(LayoutDirectionProvider $this$minIntrinsicWidth, Translator measurable, int width) {
        switch (kind) {
            case 0:
                return measurable.convert(width);
            default:
                return measurable.convert(width);
        }
    }

    @Override
    public MeasureResult measure_3p2s80s(MeasureScope2 $this$measure, PlaceableFactory measurable, long constraints) {
        long childConstraints;
        // The subclass derives the child constraints from the incoming ones before any measuring
        // happens.
        childConstraints = measureSize(measurable, constraints);
        // When shouldConstrain is true, the computed constraints are combined with the parent's
        // through MathUtils2.constrain before the child is measured. Otherwise the child gets
        // exactly what measureSize returned.
        Placeable2 placeable = measurable.createPlaceable(shouldConstrain() ? MathUtils2.constrain(constraints, childConstraints) : childConstraints);
        // The layout size is the measured child's width and height, and the map argument is the
        // shared EmptyMapHolder instance. Placement is handed to a PlacementBlock built from the
        // placeable with kind 2.
        return $this$measure.layout(placeable.width, placeable.height, EmptyMapHolder.instance, new PlacementBlock(placeable, 2));
    }
}
