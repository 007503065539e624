/*
 * Queued animated-node operation that, when applied to the manager, writes one stored double to
 * one node, either as its value or as its offset.
 */
package unnamed;

public final class NodeUpdateAction extends AnimatedNodeOperation {
    public final int mode;
    public final int nodeTag;
    public final double value;

    /**
     * The argument order is tag, mode, then value, which differs from the field order.
     */
    public NodeUpdateAction(int nodeTag, int mode, double value) {
        super();
        this.mode = mode;
        this.nodeTag = nodeTag;
        this.value = value;
    }

    @Override
    public final void apply(AnimatedNodesManager animatedNodesManager) {
        // Mode 0 sets the node value and every other mode sets the offset. Example: new
        // NodeUpdateAction(5, 1, 2.0) calls setNodeOffset(5, 2.0).
        switch (this.mode) {
            case 0: {
                SharedHelpers.checkParameterNotNull(animatedNodesManager, "animatedNodesManager");
                int tag = this.nodeTag;
                double value = this.value;
                animatedNodesManager.setNodeValue(tag, value);
                return;
            }
            default: {
                SharedHelpers.checkParameterNotNull(animatedNodesManager, "animatedNodesManager");
                int tag = this.nodeTag;
                double value = this.value;
                animatedNodesManager.setNodeOffset(tag, value);
                return;
            }
        }
    }
}
