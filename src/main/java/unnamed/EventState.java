package unnamed;

/**
 * The current value built from the handled events; null until a value event arrives.
 */
public final class EventState {
    public Object value;

    public void applyInitial(InitialStateEvent event) {
        this.value = null;
    }

    public void applyValue(Object value) {
        this.value = value;
    }
}
