/*
 * Zero-argument function that returns a new SizedValue on each call, built from the two stored
 * ints and false.
 */
package unnamed;

public final class SizedValueProvider extends ArityLambda implements Invokable {
    public final int firstValue;
    public final int secondValue;

    public SizedValueProvider(final int firstValue, final int secondValue) {
        super(0);
        this.firstValue = firstValue;
        this.secondValue = secondValue;
    }

    @Override
    public final Object invoke() {
        return new SizedValue(this.firstValue, this.secondValue, false);
    }
}
