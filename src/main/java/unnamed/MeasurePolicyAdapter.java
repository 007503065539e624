/*
 * Shared ChangeOperation whose apply reads an anchor from argument slot 0 and a group table from
 * slot 1. It then moves content from that table, starting at the anchor's index, between
 * beginInsert and endInsert on the writer.
 */
package unnamed;

public final class MeasurePolicyAdapter extends ChangeOperation {
    public static final MeasurePolicyAdapter INSTANCE = new MeasurePolicyAdapter(0, 2, 1);

    @Override
    public final void apply(OperationArgs args, NodeApplier nodeApplier, GroupWriter writer, StateHolder stateHolder, OperationContext context) {
        GroupTable table = (GroupTable) args.getObject(1);
        GroupAnchor anchor = (GroupAnchor) args.getObject(0);
        writer.beginInsert();
        anchor.getClass();
        writer.moveFrom(table, table.anchorIndex(anchor));
        writer.endInsert();
    }

    public MeasurePolicyAdapter(int i, int i1, int i2) {
        super(i, i1, i2);
    }
}
