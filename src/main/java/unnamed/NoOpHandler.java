/*
 * A concrete Handler2 with no members, so all of its behavior comes from Handler2 itself.
 */
package unnamed;

public final class NoOpHandler implements Handler2 {
}
