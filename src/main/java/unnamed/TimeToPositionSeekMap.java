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

    /**
     * Array lengths must match, or IllegalArgumentException is thrown. Unpadded arrays are kept as
     * passed in, not copied.
     */
    public TimeToPositionSeekMap(long[] timesUs, long[] positions, long durationUs) {
        Assertions.checkArgument(timesUs.length == positions.length);
        int length = positions.length;
        boolean hasPoints = length > 0;
        this.hasSeekPoints = hasPoints;
        if (!hasPoints || positions[0] <= 0) {
            this.timesUs = timesUs;
            this.positions = positions;
        } else {
            // Prepends a zero entry so that seeking before the first point is possible
            int paddedLength = length + 1;
            long[] paddedTimes = new long[paddedLength];
            this.timesUs = paddedTimes;
            long[] paddedPositions = new long[paddedLength];
            this.positions = paddedPositions;
            System.arraycopy(timesUs, 0, paddedTimes, 1, length);
            System.arraycopy(positions, 0, paddedPositions, 1, length);
        }
        this.durationUs = durationUs;
    }

    @Override // androidx.media3.extractor.SeekMap
    public final SeekMap.SeekPoints getSeekPoints(long timeUs) {
        if (!this.hasSeekPoints) {
            // With no points, both results are the start position and isSeekable is false.
            SeekPoint start = SeekPoint.START;
            return new SeekMap.SeekPoints(start, start);
        }
        long[] positions = this.positions;
        // The floor search includes exact matches and stays in bounds, so the index is never
        // negative.
        int index = Util.binarySearchFloor(positions, timeUs, true, true);
        long floorValue = positions[index];
        long[] timesUs = this.timesUs;
        SeekPoint floor = new SeekPoint(floorValue, timesUs[index]);
        // An exact match, or a floor at the last entry, returns the same point twice.
        if (floorValue != timeUs) {
            if (index != positions.length - 1) {
                SeekPoint next = new SeekPoint(positions[index + 1], timesUs[index + 1]);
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
