/*
 * Axis-aligned rectangle whose four float edges start at zero and are clipped, shifted and tested
 * for emptiness in place.
 */
package unnamed;

import androidx.compose.ui.geometry.GeometryUtilsKt;

public final class MutableRect {
    public float left = 0.0F;
    public float top = 0.0F;
    public float right = 0.0F;
    public float bottom = 0.0F;

    /**
     * Raises left and top and lowers right and bottom; (0,0,10,10) clipped to (5,-2,20,8) becomes
     * (5,0,10,8). Disjoint rects end with left >= right or top >= bottom.
     */
    public final void intersect(float f, float f2, float f3, float f4) {
        this.left = Math.max(f, this.left);
        this.top = Math.max(f2, this.top);
        this.right = Math.min(f3, this.right);
        this.bottom = Math.min(f4, this.bottom);
    }

    public final boolean isEmpty() {
        // Non-short-circuit | evaluates both tests; zero-width, zero-height and inverted rects all
        // count as empty.
        if (this.left >= this.right | this.top >= this.bottom) {
            return true;
        }
        return false;
    }

    /** Moves the rect by an offset packed as two float bit patterns (x in the high, y in the low 32 bits). */
    public final void offset(long l) {
        // The int cast keeps the low 32 bits, so l >> 32 yields x's bits and the mask yields y's;
        // packing 1.0f and 2.0f adds 1 to left and right and 2 to top and bottom.
        this.left += Float.intBitsToFloat((int) (l >> 32));
        this.top += Float.intBitsToFloat((int) (4294967295L & l));
        this.right += Float.intBitsToFloat((int) (l >> 32));
        this.bottom += Float.intBitsToFloat((int) (l & 4294967295L));
    }

    public String toString() {
        return "MutableRect(" + GeometryUtilsKt.toStringAsFixed(this.left, 1) + ", " + GeometryUtilsKt.toStringAsFixed(this.top, 1) + ", " + GeometryUtilsKt.toStringAsFixed(this.right, 1) + ", " + GeometryUtilsKt.toStringAsFixed(this.bottom, 1) + ')';
    }
}
