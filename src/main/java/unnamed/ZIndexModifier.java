/*
 * Layout modifier that measures its child with the incoming constraints and reports the child's
 * width and height unchanged. Placement goes to an IndexedLambda built from the placeable and this
 * node, which holds the mutable zIndex.
 */
package unnamed;

public final class ZIndexModifier extends ModifierNode implements LayoutModifier {
    public float zIndex;

    @Override
    public final MeasureResult measure_3p2s80s(MeasureScope measureScope, Measurable measurable, long constraints) {
        Placeable placeable = measurable.measure_BRTryo(constraints);
        return measureScope.layout(placeable.width, placeable.height, EmptyMap.INSTANCE, new IndexedLambda(24, placeable, this));
    }

    @Override
    public final String toString() {
        return BitUtils.appendAndClose(new StringBuilder("ZIndexModifier(zIndex="), this.zIndex, ')');
    }
}
