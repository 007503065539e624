/*
 * Holds one row of co1 placeables and their computed positions. positions stores an (x, y) pair
 * for each item, at indexes 2i and 2i+1. placeItems fills the pairs from a starting main-axis
 * offset, and shiftPositions later moves every item along the main axis without recomputing the
 * layout.
 */
package unnamed;

import java.util.List;

public final class PlaceableRow {
    public final List items;
    public final ZI0 layoutDirection;
    public final boolean reverse;
    public final int index;
    public final long constraints;
    public final Object key;
    public final An arrangement;
    public final int maxCrossAxisSize;
    public final int[] positions;
    public int mainAxisPosition;
    public int crossAxisOffset;

    public PlaceableRow(int index, int lane, List items, long constraints, Object key, An arrangement, ZI0 layoutDirection) {
        Eg1 orientation = Eg1.Vertical;
        this.index = index;
        this.items = items;
        this.constraints = constraints;
        this.key = key;
        this.arrangement = arrangement;
        this.layoutDirection = layoutDirection;
        Eg1 orientation1 = Eg1.Vertical;
        this.reverse = false;
        int size = items.size();
        // With reverse false, the cross-axis size is the largest b. For example, values of 10, 30
        // and 20 give 30.
        int maxSize = 0;
        for (int i = 0; i < size; i++) {
            co1 placeable = (co1) items.get(i);
            maxSize = Math.max(maxSize, !this.reverse ? placeable.b : placeable.a);
        }
        this.maxCrossAxisSize = maxSize;
        // Two slots per item, one for each coordinate.
        this.positions = new int[this.items.size() * 2];
        // crossAxisOffset stays Integer.MIN_VALUE until placeItems assigns it.
        this.crossAxisOffset = Integer.MIN_VALUE;
    }

    /**
     * Adds delta to mainAxisPosition and to the main-axis coordinate of each pair: even slots when
     * reverse is false, odd slots when it is true. For example, [0, 5, 40, 3] shifted by 10
     * becomes [10, 5, 50, 3].
     */
    public final void shiftPositions(int delta) {
        this.mainAxisPosition += delta;
        int[] positions = this.positions;
        int length = positions.length;
        for (int i = 0; i < length; i++) {
            boolean reverse = this.reverse;
            if ((reverse && i % 2 == 1) || (!reverse && i % 2 == 0)) {
                positions[i] = positions[i] + delta;
            }
        }
    }

    public final void placeItems(int mainAxisOffset, int layoutWidth, int layoutHeight) {
        this.mainAxisPosition = mainAxisOffset;
        this.crossAxisOffset = this.reverse ? layoutHeight : layoutWidth;
        List list = this.items;
        int size = list.size();
        // With reverse false, items run left to right: x is the running offset and grows by each
        // item's a, and y comes from the arrangement using the item's b. Widths of 40 and 60 from
        // offset 0 give x values of 0 and 40.
        for (int i = 0; i < size; i++) {
            co1 placeable = (co1) list.get(i);
            int slot = i * 2;
            if (this.reverse) {
                // The direction factor evaluates to 1 for either layout direction, so x is the
                // rounded centring offset. A width of 100 and an item of 30 give 35.
                this.positions[slot] = Math.round((1 + ((this.layoutDirection == ZI0.Ltr ? 0.0f : 0.0f) * (-1))) * ((layoutWidth - placeable.a) / 2.0f));
                this.positions[slot + 1] = mainAxisOffset;
                mainAxisOffset += placeable.b;
            } else {
                this.positions[slot] = mainAxisOffset;
                this.positions[slot + 1] = this.arrangement.a(placeable.b, layoutHeight);
                mainAxisOffset += placeable.a;
            }
        }
    }
}
