/*
 * Static helpers over two structures: a flat int array where each node occupies five consecutive
 * ints, and a list of located items searched by location.
 */
package unnamed;

import java.util.ArrayList;
import java.util.ConcurrentModificationException;

public abstract class IntListUtils {
    public static final int getNodeSize(int node, int[] data) {
        // Size is the bit count of the slot-1 word shifted right by 28, plus the value stored in
        // slot 4.
        int base = node * 5;
        return Integer.bitCount(data[base + 1] >> 28) + data[base + 4];
    }

    public static final int binarySearchOffset(ArrayList list, int target, int offset) {
        int index = searchIndex(list, target, offset);
        // Turns a miss into its insertion point: a search result of -3 becomes 2.
        return index >= 0 ? index : -(index + 1);
    }

    public static final void throwConcurrentModification() {
        throw new ConcurrentModificationException();
    }

    public static final void setNodeLength(int node, int length, int[] data) {
        int slot = (node * 5) + 1;
        // Keeps the top six bits of slot 1 and replaces the low 26 bits with length, so length
        // must fit in 26 bits to leave the upper bits intact.
        data[slot] = length | (data[slot] & (-67108864));
    }

    public static final int getNodeOffset(int node, int[] data) {
        return data[(node * 5) + 3];
    }

    public static final int searchIndex(ArrayList list, int target, int offset) {
        int high = list.size() - 1;
        int low = 0;
        while (low <= high) {
            int mid = (low + high) >>> 1;
            int value = ((Validatable) list.get(mid)).location;
            // Negative locations are stored relative to the end.
            if (value < 0) {
                value += offset;
            }
            int cmp = SharedHelpers.compareInts(value, target);
            if (cmp < 0) {
                low = mid + 1;
            } else {
                if (cmp <= 0) {
                    return mid;
                }
                high = mid - 1;
            }
        }
        // A miss returns -(insertion point + 1): for locations 2, 5, 9 and target 6, low ends at 2
        // and the result is -3. The list must be sorted by adjusted location.
        return -(low + 1);
    }
}
