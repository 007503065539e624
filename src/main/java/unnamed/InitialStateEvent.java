package unnamed;

/**
 * Puts the event state back to its initial, empty value.
 */
public final class InitialStateEvent extends StateEvent {
}
