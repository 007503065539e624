/*
 * Placement callback that places every item of a captured list at offset (0, 0) on the placement
 * context passed to invoke. kind selects the call: 0 and 1 use placeRelative, 2 uses placeAt, and
 * any other kind uses placeRelativeWithLayer. The list is read by index at each invoke, so it
 * holds the items as they are at call time, and an empty list places nothing.
 */
package unnamed;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

public final class LayoutPassFunction extends BaseFunction implements Function1 {

    public final int kind;
    public final ArrayList items;

    public LayoutPassFunction(final int kind, final ArrayList list) {
        super(1);
        this.kind = kind;
        this.items = list;
    }

    @Override
    public final Object invoke(final Object o) {
        switch (this.kind) {
            case 0: {
                final PlacementContext placeable = (PlacementContext) o;
                final ArrayList items = this.items;
                // The size is read once before the loop, so the list must not shrink while items
                // are being placed.
                for (int size = items.size(), i = 0; i < size; ++i) {
                    PlacementContext.placeRelative(placeable, (MeasuredItem) items.get(i), 0, 0);
                }
                return UnitValue.INSTANCE;
            }
            case 1: {
                final PlacementContext placeable2 = (PlacementContext) o;
                final ArrayList items2 = this.items;
                // The loop runs from 0 up to and including the last index, and the h >= 0 guard
                // skips it when the last index is negative.
                final int h = CollectionBase.lastIndex(items2);
                if (h >= 0) {
                    int n = 0;
                    while (true) {
                        PlacementContext.placeRelative(placeable2, (MeasuredItem) items2.get(n), 0, 0);
                        if (n == h) {
                            break;
                        }
                        ++n;
                    }
                }
                return UnitValue.INSTANCE;
            }
            case 2: {
                final PlacementContext placeable3 = (PlacementContext) o;
                final ArrayList items3 = this.items;
                for (int size2 = items3.size(), j = 0; j < size2; ++j) {
                    PlacementContext.placeAt(placeable3, (MeasuredItem) items3.get(j), 0, 0);
                }
                return UnitValue.INSTANCE;
            }
            default: {
                final PlacementContext placeable4 = (PlacementContext) o;
                final ArrayList items4 = this.items;
                for (int size3 = items4.size(), k = 0; k < size3; ++k) {
                    PlacementContext.placeRelativeWithLayer(placeable4, (MeasuredItem) items4.get(k), 0, 0);
                }
                return UnitValue.INSTANCE;
            }
        }
    }
}
