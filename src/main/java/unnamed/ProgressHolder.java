/*
 * Node subclass that adds only a mutable callback field.
 */
package unnamed;

public final class ProgressHolder extends DelegatingNode {
    public UImageUtil callback;
}
