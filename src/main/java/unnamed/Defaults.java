/*
 * Constant defaults: a count of 1 and a scale taken from Ms1.a.
 */
package unnamed;

public abstract class Defaults {
    public static final int defaultCount = 1;
    public static final float defaultScale = Ms1.a;
}
