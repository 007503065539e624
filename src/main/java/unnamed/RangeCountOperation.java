/*
 * Slot-table operation that moves the writer forward to an anchored group and stores in an IntRef
 * how many nodes precede that group under its nearest enclosing node. Node groups entered on the
 * way are passed to the applier's down.
 */
package unnamed;

public final class RangeCountOperation extends SlotOperation {
   public static final RangeCountOperation DEFAULT = new RangeCountOperation(0, 2, 1);

   @Override
   public final void execute(OperationArgs args, NodeApplier applier, SlotWriter writer, StateHolder stateHolder, OperationContext context) {
      IntRef result = (IntRef)args.getObject(0);
      int target = writer.anchorIndex((Anchor)args.getObject(1));
      // Only forward movement is supported: the target must come after the current group.
      if (!(writer.currentGroup < target)) {
         Checks.fail("Check failed");
      }

      SharedHelpers.positionToParentOf(writer, applier, target);
      int currentGroup = writer.currentGroup;

      // Nearest enclosing group that is a node
      int parent = writer.parent;
      while (parent >= 0 && !writer.isNode(parent)) {
         parent = writer.parentOf(parent, writer.groups);
      }

      // Count the nodes between that parent and the current group
      int current = parent + 1;
      int nodeIndex = 0;
      while (current < currentGroup) {
         // Enclosing groups are entered, and a node among them restarts the count at 0; siblings
         // are skipped whole, adding 1 for a node or the count in the low 26 bits of its second
         // slot, so a non-node sibling holding 3 nodes adds 3.
         if (writer.inGroup(currentGroup, current)) {
            if (writer.isNode(current)) {
               nodeIndex = 0;
            }
            current++;
         } else {
            nodeIndex += writer.isNode(current) ? 1 : writer.groups[writer.addressOf(current) * 5 + 1] & 0x3ffffff;
            current += writer.groupSize(current);
         }
      }

      int group;
      while (true) {
         group = writer.currentGroup;
         if (group >= target) {
            break;
         }
         if (writer.inGroup(target, group)) {
            int start = writer.currentGroup;
            // Bit 30 of the group's second slot marks a node group
            if (start < writer.currentGroupEnd && (writer.groups[writer.addressOf(start) * 5 + 1] & 1073741824) != 0) {
               applier.down(writer.nodeAt(writer.currentGroup));
               nodeIndex = 0;
            }

            writer.startGroup();
         } else {
            nodeIndex += writer.skipGroup();
         }
      }

      // The walk must stop exactly on the target, not past it.
      if (group != target) {
         Checks.fail("Check failed");
      }

      result.value = nodeIndex;
   }

   public RangeCountOperation(int i, int j, int k) {
      super(i, j, k);
   }
}
