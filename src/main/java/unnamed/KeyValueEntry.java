package unnamed;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A small state value the SDK keeps across processes in the key_value table of AppDatabase
 * (PassiveModeTracker keeps the passive-collection counter under "pm_total_active_time"). key
 * names the value, value is its JSON text, timestamp is when the row was stored, in ms.
 */
@Entity(tableName = "key_value")
public class KeyValueEntry {
    @PrimaryKey(autoGenerate = true)
    public int id;
    public String key;
    public String value;
    public long timestamp;

    public KeyValueEntry() {
    }

    /** id 0 lets the database assign the next id on insert. */
    public KeyValueEntry(int id) {
        this.id = id;
    }
}
