/*
 * Holds one integer property change for an animated node. apply passes the stored node id, value
 * and property name to the manager's updateNode, in that argument order, and rejects a null
 * manager first.
 */
package unnamed;

public final class AnimatedPropUpdate extends AnimatedNodeOperation {
    public final String name;
    public final int nodeId;
    public final int value;

    public AnimatedPropUpdate(int nodeId, String name, int value) {
        super();
        this.nodeId = nodeId;
        this.name = name;
        this.value = value;
    }

    @Override
    public final void apply(AnimatedNodesManager nativeAnimatedNodesManager) {
        SharedHelpers.checkParameterNotNull(nativeAnimatedNodesManager, "animatedNodesManager");
        String name = this.name;
        int value = this.value;
        nativeAnimatedNodesManager.updateNode(this.nodeId, value, name);
    }

}
