/*
 * Holds two alpha values: 0 for fully transparent and 1 for fully opaque.
 */
package unnamed;

public abstract class FloatConstants2 {

    public static final float ALPHA_TRANSPARENT;
    public static final float ALPHA_OPAQUE;

    static {
        ALPHA_TRANSPARENT = 0.0f;
        ALPHA_OPAQUE = 1.0f;
    }
}
