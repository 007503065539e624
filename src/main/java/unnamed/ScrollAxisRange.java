/*
 * Describes a scroll range: the value and the maximum are read from providers on demand, and a
 * flag marks reverse scrolling. No numbers are stored on the object itself.
 */
package unnamed;

public final class ScrollAxisRange {
    public final Invokable value;
    public final Invokable maxValue;
    public final boolean reverseScrolling;

    public ScrollAxisRange(Invokable invokable, Invokable invokable2, boolean z) {
        this.value = invokable;
        this.maxValue = invokable2;
        this.reverseScrolling = z;
    }

    @Override
    public final String toString() {
        // toString invokes both providers, so it shows their current results as floats, for
        // example 10.0 and 100.0. It throws if either result is not a Number.
        StringBuilder sb = new StringBuilder("ScrollAxisRange(value=");
        sb.append(((Number) this.value.invoke()).floatValue());
        sb.append(", maxValue=");
        sb.append(((Number) this.maxValue.invoke()).floatValue());
        sb.append(", reverseScrolling=");
        return StringHelpers.closeWith(sb, this.reverseScrolling, ')');
    }
}
