/*
 * Mutable holder of two PairElement values that implements PairProvider.
 */
package unnamed;

public final class PairHolder implements PairProvider {
    public PairElement first;
    public PairElement second;
}
