/*
 * Mutable single-value holder whose release does nothing, so the value stays readable afterwards.
 */
package unnamed;

// Holds a single value.
public final class ValueHolder implements Resettable {

    public Object value;

    public ValueHolder(Object value) {
        this.value = value;
    }

    @Override
    public void release() {
    }

    @Override
    public Object getValue() {
        return value;
    }
}
