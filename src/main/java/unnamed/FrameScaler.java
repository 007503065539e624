/*
 * Forwards a modifier and scale factor to bA.b, casting the scope and passing true.
 */
package unnamed;

public interface FrameScaler {
    static LayoutModifier2 applyScale(FrameScaler carouselScope2, LayoutModifier2 layoutModifier2, float f) {
        return ((bA) carouselScope2).b(layoutModifier2, f, true);
    }
}
