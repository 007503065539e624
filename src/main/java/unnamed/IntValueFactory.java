/*
 * Creates a new IntValue holding the stored int on each create call; two factories are equal, and
 * hash alike, exactly when their int values match.
 */
package unnamed;

public final class IntValueFactory extends ValueFactory {
    public final int value;
    public IntValueFactory(int value) {
        super();
        this.value = value;
    }

    @Override
    public final Object create() {
        final IntValue created = new IntValue(this.value);
        return created;
    }

    @Override
    public final boolean equals(final Object object) {

        return (object instanceof IntValueFactory && this.value == (((IntValueFactory)object)).value);
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.value);
    }
}
