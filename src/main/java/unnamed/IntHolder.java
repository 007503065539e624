/*
 * Immutable wrapper around a single int that is set once at construction.
 */
package unnamed;

public final class IntHolder {
    public final int value;
    public IntHolder(int v) { value = v; }
}
