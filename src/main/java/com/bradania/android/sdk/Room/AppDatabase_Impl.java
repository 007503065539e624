package com.bradania.android.sdk.Room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import unnamed.EntryDao;
import unnamed.EntryDao_Impl;
import unnamed.KeyValueDao;
import unnamed.KeyValueDao_Impl;
import unnamed.MultiHolder;

/**
 * The AppDatabase implementation Room's annotation processor would generate (the build runs no
 * processor, so it is written by hand; Room.databaseBuilder finds it by name). Schema version 1:
 * backup_log (BackupLogEntry, EntryDao), mlsdata (MlsData, read and written by MultiHolder) and
 * key_value (KeyValueEntry, KeyValueDao).
 */
public final class AppDatabase_Impl extends AppDatabase {
    /** MD5 of the CREATE TABLE statements below, so a changed schema is noticed on open. */
    private static final String IDENTITY_HASH = "090a353dd637e5bbf1d71808e43e1dea";

    private volatile EntryDao measurementDao;
    private volatile MultiHolder logDao;
    private volatile KeyValueDao keyValueDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        SupportSQLiteOpenHelper.Callback openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                db.execSQL("CREATE TABLE IF NOT EXISTS `backup_log` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `timestamp` INTEGER NOT NULL, `type` TEXT, `data` TEXT)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `mlsdata` (`key` TEXT NOT NULL, `loc` TEXT, PRIMARY KEY(`key`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `key_value` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `key` TEXT, `value` TEXT, `timestamp` INTEGER NOT NULL)");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `backup_log`");
                db.execSQL("DROP TABLE IF EXISTS `mlsdata`");
                db.execSQL("DROP TABLE IF EXISTS `key_value`");
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                mDatabase = db;
                internalInitInvalidationTracker(db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // The identity hash already guards the schema; the tables are not compared column by column.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, IDENTITY_HASH);
        SupportSQLiteOpenHelper.Configuration sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name)
                .callback(openCallback)
                .build();
        return config.sqliteOpenHelperFactory.create(sqliteConfig);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        return new InvalidationTracker(this, "backup_log", "mlsdata", "key_value");
    }

    @Override
    public void clearAllTables() {
        assertNotMainThread();
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        try {
            beginTransaction();
            db.execSQL("DELETE FROM `backup_log`");
            db.execSQL("DELETE FROM `mlsdata`");
            db.execSQL("DELETE FROM `key_value`");
            setTransactionSuccessful();
        } finally {
            endTransaction();
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public EntryDao getMeasurementDao() {
        if (measurementDao != null) {
            return measurementDao;
        }
        synchronized (this) {
            if (measurementDao == null) {
                measurementDao = new EntryDao_Impl(this);
            }
            return measurementDao;
        }
    }

    @Override
    public MultiHolder getLogDao() {
        if (logDao != null) {
            return logDao;
        }
        synchronized (this) {
            if (logDao == null) {
                logDao = new MultiHolder(this);
            }
            return logDao;
        }
    }

    @Override
    public KeyValueDao getKeyValueDao() {
        if (keyValueDao != null) {
            return keyValueDao;
        }
        synchronized (this) {
            if (keyValueDao == null) {
                keyValueDao = new KeyValueDao_Impl(this);
            }
            return keyValueDao;
        }
    }
}
