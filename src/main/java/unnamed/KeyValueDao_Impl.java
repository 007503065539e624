package unnamed;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

/**
 * The KeyValueDao implementation Room's annotation processor would generate (the build runs no
 * processor, so it is written by hand). Every call runs on the calling thread.
 */
public final class KeyValueDao_Impl implements KeyValueDao {
    private final RoomDatabase database;
    private final EntityInsertionAdapter<KeyValueEntry> insertionAdapter;
    private final SharedSQLiteStatement deleteByKeyStatement;

    public KeyValueDao_Impl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<KeyValueEntry>(database) {
            @Override
            protected String createQuery() {
                return "INSERT OR ABORT INTO `key_value` (`id`,`key`,`value`,`timestamp`) VALUES (nullif(?, 0),?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, KeyValueEntry entity) {
                statement.bindLong(1, entity.id);
                if (entity.key == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.key);
                }
                if (entity.value == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.value);
                }
                statement.bindLong(4, entity.timestamp);
            }
        };
        this.deleteByKeyStatement = new SharedSQLiteStatement(database) {
            @Override
            protected String createQuery() {
                return "DELETE FROM key_value WHERE `key` = ?";
            }
        };
    }

    @Override
    public List<KeyValueEntry> getByKey(String key) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM key_value WHERE `key` = ? ORDER BY id", 1);
        if (key == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, key);
        }
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int keyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "key");
            int valueIndex = CursorUtil.getColumnIndexOrThrow(cursor, "value");
            int timestampIndex = CursorUtil.getColumnIndexOrThrow(cursor, "timestamp");
            List<KeyValueEntry> entries = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                KeyValueEntry entry = new KeyValueEntry(cursor.getInt(idIndex));
                entry.key = cursor.isNull(keyIndex) ? null : cursor.getString(keyIndex);
                entry.value = cursor.isNull(valueIndex) ? null : cursor.getString(valueIndex);
                entry.timestamp = cursor.getLong(timestampIndex);
                entries.add(entry);
            }
            return entries;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public void deleteByKey(String key) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = this.deleteByKeyStatement.acquire();
        if (key == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, key);
        }
        this.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteByKeyStatement.release(statement);
        }
    }

    @Override
    public void insert(KeyValueEntry... entries) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.insertionAdapter.insert(entries);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }
}
