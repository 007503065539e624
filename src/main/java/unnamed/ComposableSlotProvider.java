/*
 * Default compose returns the RootDetector singleton, placed between two composer calls.
 */
package unnamed;

public interface ComposableSlotProvider {
    default StateValue compose(StateKey stateKey, ComposerImpl composer2) {
        composer2.Y(1257603829);
        RootDetector rootDetector = RootDetector.INSTANCE;
        composer2.p(false);
        return rootDetector;
    }
}
