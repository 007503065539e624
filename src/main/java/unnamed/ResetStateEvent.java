package unnamed;

/**
 * Marks a reset in the event history; it does not change the event state.
 */
public final class ResetStateEvent extends StateEvent {
}
