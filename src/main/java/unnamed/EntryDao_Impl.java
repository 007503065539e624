package unnamed;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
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
 * The EntryDao implementation Room's annotation processor would generate (the build runs no
 * processor, so it is written by hand). Every call runs on the calling thread.
 */
public final class EntryDao_Impl implements EntryDao {
    private final RoomDatabase database;
    private final EntityInsertionAdapter<BackupLogEntry> insertionAdapter;
    private final EntityDeletionOrUpdateAdapter<BackupLogEntry> deletionAdapter;
    private final SharedSQLiteStatement deleteOlderThanStatement;

    public EntryDao_Impl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<BackupLogEntry>(database) {
            @Override
            protected String createQuery() {
                return "INSERT OR ABORT INTO `backup_log` (`id`,`timestamp`,`type`,`data`) VALUES (nullif(?, 0),?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, BackupLogEntry entity) {
                statement.bindLong(1, entity.id);
                statement.bindLong(2, entity.timestamp);
                if (entity.type == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.type);
                }
                if (entity.data == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.data);
                }
            }
        };
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<BackupLogEntry>(database) {
            @Override
            protected String createQuery() {
                return "DELETE FROM `backup_log` WHERE `id` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, BackupLogEntry entity) {
                statement.bindLong(1, entity.id);
            }
        };
        this.deleteOlderThanStatement = new SharedSQLiteStatement(database) {
            @Override
            protected String createQuery() {
                return "DELETE FROM backup_log WHERE timestamp < ?";
            }
        };
    }

    @Override
    public List<BackupLogEntry> getAll() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM backup_log", 0);
        return readEntries(query);
    }

    @Override
    public List<BackupLogEntry> findSince(long since) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM backup_log WHERE timestamp >= ?", 1);
        query.bindLong(1, since);
        return readEntries(query);
    }

    @Override
    public void deleteOlderThan(long timestamp) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = this.deleteOlderThanStatement.acquire();
        statement.bindLong(1, timestamp);
        this.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteOlderThanStatement.release(statement);
        }
    }

    @Override
    public void insertAll(BackupLogEntry... entries) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.insertionAdapter.insert(entries);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void delete(BackupLogEntry... entries) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.deletionAdapter.handleMultiple(entries);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /** The cursor is closed and the query released even if reading fails. */
    private List<BackupLogEntry> readEntries(RoomSQLiteQuery query) {
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int timestampIndex = CursorUtil.getColumnIndexOrThrow(cursor, "timestamp");
            int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            int dataIndex = CursorUtil.getColumnIndexOrThrow(cursor, "data");
            List<BackupLogEntry> entries = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                BackupLogEntry entry = new BackupLogEntry(cursor.getInt(idIndex));
                entry.timestamp = cursor.getLong(timestampIndex);
                entry.type = cursor.isNull(typeIndex) ? null : cursor.getString(typeIndex);
                entry.data = cursor.isNull(dataIndex) ? null : cursor.getString(dataIndex);
                entries.add(entry);
            }
            return entries;
        } finally {
            cursor.close();
            query.release();
        }
    }
}
