/*
 * A FileCallback that can also report a count for a given Sizing.
 */
package unnamed;

public interface Countable extends FileCallback {
    int countOf(Sizing sizing);
}
