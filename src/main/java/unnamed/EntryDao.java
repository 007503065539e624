package unnamed;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

/** Access to the backup_log table (AppDatabase.getMeasurementDao). Implemented by EntryDao_Impl. */
@Dao
public interface EntryDao {
    @Query("SELECT * FROM backup_log")
    List<BackupLogEntry> getAll();

    /** Rows stored at or after since (ms). */
    @Query("SELECT * FROM backup_log WHERE timestamp >= :since")
    List<BackupLogEntry> findSince(long since);

    /** Deletes the rows stored before timestamp (ms). */
    @Query("DELETE FROM backup_log WHERE timestamp < :timestamp")
    void deleteOlderThan(long timestamp);

    @Insert
    void insertAll(BackupLogEntry... entries);

    @Delete
    void delete(BackupLogEntry... entries);
}
