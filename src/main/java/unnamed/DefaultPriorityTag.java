/*
 * Final PriorityTag subclass that passes its priority to the superclass, with one shared instance
 * of priority 1.
 */
package unnamed;

public final class DefaultPriorityTag extends PriorityTag {
    public static final DefaultPriorityTag DEFAULT_INSTANCE = new DefaultPriorityTag(1);

    public DefaultPriorityTag(int priority) {
        super(priority);
    }
}
