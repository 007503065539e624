package unnamed;

/**
 * Computes the scale factor that fits one packed size into another. Sizes and the result pack two
 * floats into a long: width (or x factor) in the high 32 bits, height (or y factor) in the low 32.
 */
public interface ScaleCalculator {
    long maxRatio(long from, long to);
}
