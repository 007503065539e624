package unnamed;

/**
 * Sets the event state to value.
 */
public final class ValueStateEvent extends StateEvent {
    public final Object value;

    public ValueStateEvent(Object value) {
        this.value = value;
    }
}
