/*
 * Slot entry that pairs a tag object with an index and passes the third constructor argument to
 * SlotEntry.
 */
package unnamed;

public final class TaggedValue extends SlotEntry {
    public final Object tag;
    public final int index;

    public TaggedValue(Object object, int index, int i) {
        super(i);
        this.tag = object;
        this.index = index;
    }
}
