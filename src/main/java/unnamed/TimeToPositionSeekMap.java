/*
 * Seek map built from parallel arrays of byte positions and times. A lookup binary-searches the
 * times for the point at or before the target. When the match is not exact, it pairs that point
 * with the following one. A map with no points is not seekable and always answers with the start
 * point.
 */
package unnamed;

import androidx.media3.common.util.Assertions;
import androidx.media3.common.util.Util;
import androidx.media3.extractor.SeekMap;
import androidx.media3.extractor.SeekPoint;

public final class TimeToPositionSeekMap implements SeekMap {
    public final long durationUs;
    public final boolean hasSeekPoints;
    public final long[] positions;
    public final long[] timesUs;

    public TimeToPositionSeekMap(long[] positions, long[] timesUs, long durationUs) {
        // Both arrays must have equal length, since each index pairs one time with one position.
        Assertions.checkArgument(positions.length == timesUs.length);
        int length = timesUs.length;
        boolean hasPoints = length > 0;
        this.hasSeekPoints = hasPoints;
        // Arrays whose first time is zero or less are used as given, without copying.
        if (!hasPoints || timesUs[0] <= 0) {
            this.positions = positions;
            this.timesUs = timesUs;
        } else {
            // Prepends a zero entry so that seeking before the first point is possible
            int paddedLength = length + 1;
            long[] paddedPositions = new long[paddedLength];
            this.positions = paddedPositions;
            long[] paddedTimes = new long[paddedLength];
            this.timesUs = paddedTimes;
            // Entries shift up by one while index 0 keeps the default zeros, so times {500, 1000}
            // become {0, 500, 1000}.
            System.arraycopy(positions, 0, paddedPositions, 1, length);
            System.arraycopy(timesUs, 0, paddedTimes, 1, length);
        }
        this.durationUs = durationUs;
    }

    @Override // androidx.media3.extractor.SeekMap
    public final SeekMap.SeekPoints getSeekPoints(long timeUs) {
        if (!this.hasSeekPoints) {
            SeekPoint start = SeekPoint.START;
            return new SeekMap.SeekPoints(start, start);
        }
        long[] timesUs = this.timesUs;
        // Finds the last index whose time is at most timeUs, kept within bounds: 700 in {0, 500,
        // 1000} gives index 1.
        int index = Util.binarySearchFloor(timesUs, timeUs, true, true);
        long floorValue = timesUs[index];
        long[] positions = this.positions;
        SeekPoint floor = new SeekPoint(floorValue, positions[index]);
        if (floorValue != timeUs) {
            // Between two points the pair (500, 1000) is returned. An exact match, or a time past
            // the last point, returns the floor point twice.
            if (index != timesUs.length - 1) {
                SeekPoint next = new SeekPoint(timesUs[index + 1], positions[index + 1]);
                return new SeekMap.SeekPoints(floor, next);
            }
        }
        return new SeekMap.SeekPoints(floor, floor);
    }

    @Override // androidx.media3.extractor.SeekMap
    public final boolean isSeekable() {
        return this.hasSeekPoints;
    }

    @Override // androidx.media3.extractor.SeekMap
    public final long getDurationUs() {
        return this.durationUs;
    }
}
