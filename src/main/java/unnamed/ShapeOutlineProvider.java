/*
 * Outline that returns a PathOutline of the captured shape every time, and ignores the size,
 * layout direction and density it is given.
 */
package unnamed;

public final class ShapeOutlineProvider implements OutlineShape {
    public final ShapePath shape;

    public ShapeOutlineProvider(final ShapePath shape) {
        this.shape = shape;
    }

    @Override
    public final OutlineResult createOutline_Pq9zytI(final long n, final LayoutDirectionMode layoutDirection, final ScreenDensity density) {
        return new PathOutline(this.shape);
    }

}
