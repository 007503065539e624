package unnamed;

/**
 * A 3x3 transform matrix, its nine values stored row by row.
 */
public final class TransformMatrix {
    public final float[] values = new float[9];
}
