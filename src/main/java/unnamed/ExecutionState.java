/*
 * Lists three run states: not run, cancelled and started.
 */
package unnamed;

public enum ExecutionState {
    NOT_RUN,
    CANCELLED,
    STARTED
}
