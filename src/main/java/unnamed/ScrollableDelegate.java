package unnamed;

/**
 * Declares no members beyond those inherited from ScrollableState.
 */
public interface ScrollableDelegate extends ScrollableState {
}
