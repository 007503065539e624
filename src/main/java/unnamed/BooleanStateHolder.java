/*
 * Holds one settable future for an enabled flag, created from Boolean.FALSE.
 */
package unnamed;

public final class BooleanStateHolder implements Stateful {
    public final SettableFuture enabledState = FutureUtil.createSettable(Boolean.FALSE);
}
