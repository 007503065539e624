package com.bradania.android.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import androidx.room.MultiInstanceInvalidationService;
import com.bradania.android.sdk.Room.AppDatabase;
import org.robolectric.Robolectric;
import unnamed.BackupLogEntry;
import unnamed.EntryDao;

/**
 * Test helper: the SDK's database as the app opens it. Robolectric binds no service by itself, so
 * Room's invalidation service (declared in the manifest) is hosted for the database's bind.
 */
public final class SdkDatabase {
    private SdkDatabase() {}

    public static void hostInvalidationService(Application app) {
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MultiInstanceInvalidationService.class),
                Robolectric.buildService(MultiInstanceInvalidationService.class).create().get().onBind(new Intent()));
    }

    /** The measurement rows' DAO, without the rows of earlier tests (the database outlives a test's application). */
    public static EntryDao emptied(Application app) {
        hostInvalidationService(app);
        EntryDao dao = AppDatabase.getInstance(app).getMeasurementDao();
        dao.delete(dao.getAll().toArray(new BackupLogEntry[0]));
        return dao;
    }
}
