/*
 * A one-argument callback that places content with the box layout routine BoxLayoutFactory.b.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class LayoutMeasureFunction implements Function1 {
    public final Placeable2 measurePolicy;
    public final PlaceableFactory modifier;
    public final MeasureScope2 density;
    public final int minWidth;
    public final int minHeight;
    public final cq placeholderScope;

    public LayoutMeasureFunction(final Placeable2 measurePolicy, final PlaceableFactory modifier, final MeasureScope2 density, final int minWidth, final int minHeight, final cq placeholderScope) {
        this.measurePolicy = measurePolicy;
        this.modifier = modifier;
        this.density = density;
        this.minWidth = minWidth;
        this.minHeight = minHeight;
        this.placeholderScope = placeholderScope;
    }

    @Override
    public final Object invoke(final Object o) {
        final bo1 scope = (bo1) o;
        final ZI0 layoutDirection = this.density.getLayoutDirection();
        final p7 alignment = this.placeholderScope.a;
        BoxLayoutFactory.b(scope, this.measurePolicy, this.modifier, layoutDirection, this.minWidth, this.minHeight, alignment);
        return Ri2.a;
    }
}
