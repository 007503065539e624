/*
 * Contract for a store that accepts samples, seeks by absolute position, and writes a header, an
 * index with a sizes array, and a footer from a HashMap index; the pending-data check and delete
 * may raise DatabaseIOException.
 */
package unnamed;

import android.util.SparseArray;

import androidx.media3.database.DatabaseIOException;

import java.io.IOException;
import java.util.HashMap;

public interface SegmentStore {
    void addSample(SegmentSample sample);

    boolean hasPendingData() throws DatabaseIOException;

    void seekTo(long absoluteSegmentPosition);

    void writeSample(SegmentSample sample, boolean committed);

    void writeHeader(HashMap index) throws IOException;

    void writeIndex(HashMap index, SparseArray sizes) throws IOException;

    void writeFooter(HashMap index) throws IOException;

    void delete() throws DatabaseIOException;
}
