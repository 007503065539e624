/*
 * Work constraint that applies to work specs whose network type is 5, and that holds the work back
 * until the device network is both connected and metered.
 */
package unnamed;

public final class NetworkMeteredController extends BaseConstraintController {
    public final int constraintId;

    static {
        String tag = WorkLogger.tagWithPrefix("NetworkMeteredCtrlr");
        // Builds the logger tag once per class load and checks that it is non-null.
        SharedHelpers.requireNonNullWithSuffix(tag, "tagWithPrefix(\"NetworkMeteredCtrlr\")");
    }

    public NetworkMeteredController(StateTracker tracker) {
        super(tracker);
        SharedHelpers.checkParameterNotNull(tracker, "tracker");
        // Every instance reports this fixed reason code through getReason.
        this.constraintId = 7;
    }

    @Override
    public final int getReason() {
        return this.constraintId;
    }

    @Override
    public final boolean hasConstraint(CacheEntry workSpec) {
        // Only specs with network type 5 are tracked by this controller.
        return workSpec.constraints.networkType == 5;
    }

    // Constrained unless the network is both connected and metered.
    @Override
    public final boolean isConstrained(Object obj) {
        NetworkStatus value = (NetworkStatus) obj;
        SharedHelpers.checkParameterNotNull(value, "value");
        return !value.connected || !value.metered;
    }
}
