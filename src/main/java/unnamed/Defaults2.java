/*
 * Holds one shared NodeItem built with 0, for reuse as a constant.
 */
package unnamed;

public abstract class Defaults2 {

    public static final NodeItem ZERO_NODE = new NodeItem(0);
}
