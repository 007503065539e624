package unnamed;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A result the SDK could not upload, kept in the backup_log table of AppDatabase until
 * BackupWorker sends it. type names the upload it belongs to ("logS", "logW", "logA", "logC",
 * "logConnectionIssue", "logPassive", "logSdkDebug"); data is the JSON payload; timestamp is when
 * the row was stored, in ms.
 */
@Entity(tableName = "backup_log")
public class BackupLogEntry {
    @PrimaryKey(autoGenerate = true)
    public int id;
    public long timestamp;
    public String type;
    public String data;

    public BackupLogEntry() {
    }

    /** id 0 lets the database assign the next id on insert. */
    public BackupLogEntry(int id) {
        this.id = id;
    }
}
