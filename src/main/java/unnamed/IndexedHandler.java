/*
 * Receiver that pairs an owner with an integer index.
 */
package unnamed;

public final class IndexedHandler implements Receiver {

    public final int index;
    public final Owner owner;

    public IndexedHandler(Owner owner, int index) {
        this.index = index;
        this.owner = owner;
    }
}
