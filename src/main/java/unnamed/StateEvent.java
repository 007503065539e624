package unnamed;

/**
 * An event handled by a MultiHolder of the default kind: it is recorded in the event history and
 * may change the event state.
 */
public abstract class StateEvent {
}
