package unnamed;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

/** Access to the key_value table (AppDatabase.getKeyValueDao). Implemented by KeyValueDao_Impl. */
@Dao
public interface KeyValueDao {
    /** The rows stored under key, oldest id first. */
    @Query("SELECT * FROM key_value WHERE `key` = :key ORDER BY id")
    List<KeyValueEntry> getByKey(String key);

    @Query("DELETE FROM key_value WHERE `key` = :key")
    void deleteByKey(String key);

    @Insert
    void insert(KeyValueEntry... entries);
}
