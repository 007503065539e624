/*
 * An abstract slot base that always passes 0 to its parent constructor and exposes a constant
 * DEFAULT_VALUE of 0.
 */
package unnamed;

public abstract class SlotBase extends SlotBaseSuper implements SlotContract {
    public static final int DEFAULT_VALUE;

    protected SlotBase() {
        super(0);
    }

    static {
        DEFAULT_VALUE = 0;
    }
}
