/*
 * Static helpers that give the index or pixel position just outside a marker's list of lines or
 * items. With before true they return the last entry's value plus one; otherwise they return the
 * first entry's value minus one.
 */
package unnamed;

import java.util.List;

public final class LineIndexCalculator {
    public static int getAdjacentLineIndex(TypeMarker marker, boolean before) {
        if (before) {
            // Expects marker.lines to hold at least one entry. For example, a last entry with
            // index 7 gives 8.
            LineEntry last = (LineEntry) ListUtils.last((List) marker.lines);
            int index = last.index;
            return index + 1;
        }
        LineEntry first = (LineEntry) ListUtils.first((List) marker.lines);
        int index = first.index;
        return index - 1;
    }

    public static int getAdjacentItemIndex(Marker2 marker, boolean before) {
        if (before) {
            ItemEntry last = (ItemEntry) ListUtils.last((List) marker.items);
            int index = last.index;
            return index + 1;
        }
        // Mirrors the line case on items. For example, a first item with index 0 gives -1, so
        // callers receive negative values at the start.
        ItemEntry first = (ItemEntry) ListUtils.first((List) marker.items);
        int index = first.index;
        return index - 1;
    }

    public static int getAdjacentLinePosition(TypeMarker marker, boolean before) {
        if (before) {
            LineEntry last = (LineEntry) ListUtils.last((List) marker.lines);
            // Vertical orientation reads y and any other orientation reads x. For example, a first
            // entry at x 40 in a horizontal marker gives 39.
            int value = marker.orientation == Orientation.Vertical ? last.y : last.x;
            return value + 1;
        }
        LineEntry first = (LineEntry) ListUtils.first((List) marker.lines);
        int value = marker.orientation == Orientation.Vertical ? first.y : first.x;
        return value - 1;
    }

    public int index;
    public boolean isLastLine;
    public Object tag;
    public int lineCount;
    public float weight;
}
