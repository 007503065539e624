/*
 * Room database for the SDK with three DAO accessors, opened lazily as a single process-wide
 * instance that getInstance builds once behind double-checked locking on the class.
 */
package com.bradania.android.sdk.Room;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import unnamed.EntryDao;
import unnamed.KeyValueDao;
import unnamed.MultiHolder;

public abstract class AppDatabase extends RoomDatabase {

    public abstract EntryDao getMeasurementDao();

    public abstract MultiHolder getLogDao();

    public abstract KeyValueDao getKeyValueDao();

    public static volatile AppDatabase instance;

    /**
     * The first call builds the database from the given context; later calls return the same
     * object and ignore their context. The volatile field lets the outer null check skip the lock
     * once the instance is published.
     */
    public static AppDatabase getInstance(Context context){
        if(instance == null){
            synchronized (AppDatabase.class){
                if (instance == null){
                    RoomDatabase.Builder<AppDatabase> databaseBuilder = Room.databaseBuilder(context, AppDatabase.class, "BradaNiaSDK_DB");
                    // No migration required: the tables are recreated on an upgrade or downgrade
                    databaseBuilder.fallbackToDestructiveMigration();
                    // Invalidation across processes only works for a named database
                    databaseBuilder.enableMultiInstanceInvalidation();
                    // Room otherwise throws when a query runs on the main thread, so this lets
                    // callers query from any thread.
                    databaseBuilder.allowMainThreadQueries();
                    instance = databaseBuilder.build();
                }
            }
        }

        return instance;
    }
}
