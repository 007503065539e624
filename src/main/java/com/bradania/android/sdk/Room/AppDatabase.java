package com.bradania.android.sdk.Room;

import android.content.Context;
import android.content.Intent;

import androidx.room.MultiInstanceInvalidationService;

import unnamed.DatabaseBuilder;
import unnamed.DescriptorKind;
import unnamed.EntryDao;
import unnamed.MultiHolder;

public abstract class AppDatabase extends unnamed.RoomDatabase {

    public abstract EntryDao getMeasurementDao();

    public abstract MultiHolder getLogDao();

    public static volatile AppDatabase instance;

    /**
     * Double-checked locking: the volatile field lets the unlocked first read see only a fully
     * built database, and the lock makes sure only one instance is built per process.
     */
    public static AppDatabase getInstance(Context context){
        if(instance == null){
            synchronized (AppDatabase.class){
                if (instance == null){
                    DatabaseBuilder databaseBuilder = DescriptorKind.databaseBuilder(context, AppDatabase.class, "BradaNiaSDK_DB");
                    databaseBuilder.requireMigration = false;
                    databaseBuilder.allowDestructiveMigrationOnDowngrade = true;
                    // Invalidation across processes only works for a named database
                    databaseBuilder.multiInstanceInvalidationIntent = databaseBuilder.name != null
                            ? new Intent(databaseBuilder.context, MultiInstanceInvalidationService.class) : null;
                    // Queries may run on the calling thread, including the main thread, so callers
                    // are not forced onto a background thread.
                    databaseBuilder.allowMainThreadQueries = true;
                    instance = (AppDatabase) databaseBuilder.build();
                }
            }
        }

        return instance;
    }
}
