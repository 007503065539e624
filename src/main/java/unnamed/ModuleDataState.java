package unnamed;

/**
 * The per-subscription data object of a passive measurement module (a value of the module's
 * subscription-id map).
 */
public interface ModuleDataState {
    /** True when this subscription's data holds something to report. */
    boolean isReady();
}
