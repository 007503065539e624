/*
 * Assigns an overridability code to a pair of members. Same-named function members give 1 when
 * both are flagged by ComposeNodeUpdater.isFlagged and 2 when only one is. Every other pair gives
 * 3, the same value getKind reports.
 */
package unnamed;

public final class MemberOverridabilityStrategy implements OverridabilityStrategy {
    @Override
    public final int getKind() {
        return 3;
    }

    @Override
    public final int getOverridability(CallableMember superDescriptor, CallableMember subDescriptor, OwnerClass subClassDescriptor) {
        SharedHelpers.checkParameterNotNull(superDescriptor, "superDescriptor");
        SharedHelpers.checkParameterNotNull(subDescriptor, "subDescriptor");
        // Non-function members, or function members with different names, skip the flag checks and
        // fall through to 3.
        if ((subDescriptor instanceof FunctionMember) && (superDescriptor instanceof FunctionMember) && SharedHelpers.objectsEqual(((FunctionMember) subDescriptor).getName(), ((FunctionMember) superDescriptor).getName())) {
            if (ComposeNodeUpdater.isFlagged((FunctionMember) subDescriptor) && ComposeNodeUpdater.isFlagged((FunctionMember) superDescriptor)) {
                return 1;
            }
            if (ComposeNodeUpdater.isFlagged((FunctionMember) subDescriptor) || ComposeNodeUpdater.isFlagged((FunctionMember) superDescriptor)) {
                return 2;
            }
        }
        return 3;
    }
}
