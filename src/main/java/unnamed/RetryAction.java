/*
 * No-argument action on a NodeCoordinator whose effect depends on kind. It always returns Unit.
 */
package unnamed;

public final class RetryAction extends BaseFunction implements Invokable {

    public final NodeCoordinator owner;

    public final int kind;

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                NodeCoordinator nodeCoordinator = this.owner;
                PackageData packageData = nodeCoordinator.pendingPackage;
                // Throws if no package is pending. The stored pendingFlags are passed along with
                // the package.
                SharedHelpers.checkNotNull(packageData);
                nodeCoordinator.attachPackage(packageData, nodeCoordinator.pendingFlags);
                return Unit.INSTANCE;
            }
            default: {
                // Any other kind invalidates the parent's layer, and does nothing when the
                // coordinator has no parent.
                NodeCoordinator nodeCoordinator = this.owner.parent;
                if (nodeCoordinator != null) {
                    nodeCoordinator.invalidateLayer();
                }
                return Unit.INSTANCE;
            }
        }
    }

    public RetryAction(NodeCoordinator nodeCoordinator, int kind) {
        super(0);
        this.kind = kind;
        this.owner = nodeCoordinator;
    }
}
