/*
 * Places rows of measured items within a placement host. For each row it builds item widths,
 * adding the rounded verticalSpacing after every item except the last. The shared row arrangement
 * turns those widths into positions, and each item is placed at its position and at its row's
 * entry in rowOffsets. The unit value is returned, as a Function1 requires.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

public final class RowPlacement extends BaseFunction implements Function1 {
    /**
     * One list per row; rowOffsets needs at least as many entries as there are rows, or the offset
     * lookup throws IndexOutOfBoundsException.
     */
    public final ArrayList<List<PlacedItem>> rowMeasurables;
    public final ArrayList<Integer> rowOffsets;
    public final MeasureScope2 measureScope;
    public final float verticalSpacing;
    public final int verticalSpacingPx;

    public RowPlacement(ArrayList<List<PlacedItem>> rowMeasurables, MeasureScope2 measureScope, float verticalSpacing, int verticalSpacingPx, ArrayList<Integer> rowOffsets) {
        super(1);
        this.rowMeasurables = rowMeasurables;
        this.measureScope = measureScope;
        this.verticalSpacing = verticalSpacing;
        this.verticalSpacingPx = verticalSpacingPx;
        this.rowOffsets = rowOffsets;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        PlacementHost host = (PlacementHost) obj;
        ArrayList<List<PlacedItem>> rows = this.rowMeasurables;
        MeasureScope2 measureScope = this.measureScope;
        ArrayList<Integer> rowOffsets = this.rowOffsets;
        int rowCount = rows.size();
        for (int row = 0; row < rowCount; row++) {
            List<PlacedItem> items = rows.get(row);
            int itemCount = items.size();
            int[] sizes = new int[itemCount];
            // Every item except the last one is followed by the spacing.
            for (int index = 0; index < itemCount; index++) {
                // With widths 30, 40 and 50 and verticalSpacing rounding to 8 px, sizes becomes
                // 38, 48 and 50.
                sizes[index] = items.get(index).width + (index < CollectionBase.lastIndex(items) ? measureScope.roundToPx(this.verticalSpacing) : 0);
            }
            RowArrangement arrangement = ComposeDefaults.rowArrangement;
            // Filled in place by arrange; it starts all zero.
            int[] positions = new int[itemCount];
            for (int index = 0; index < itemCount; index++) {
                positions[index] = 0;
            }
            // arrange receives the sizes, verticalSpacingPx and the scope's layout direction, and
            // writes one position per item into positions.
            arrangement.arrange(measureScope, this.verticalSpacingPx, sizes, measureScope.getLayoutDirection(), positions);
            int placedCount = items.size();
            for (int index = 0; index < placedCount; index++) {
                // positions[index] and the row's offset are passed as the item's two coordinates,
                // so all items of a row share the same offset.
                PlacementHost.placeAt(host, items.get(index), positions[index], rowOffsets.get(row).intValue());
            }
        }
        return UnitValue.INSTANCE;
    }
}
