package unnamed;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.work.impl.model.Dependency;

/**
 * Insert statements of the DAOs, one per kind: 0 inserts a WorkManager Dependency row and skips
 * one that already exists; 8 inserts an mlsdata row and replaces the row already stored under the
 * same key. A null field is bound as SQL NULL.
 */
public final class RoomInsertAdapter extends EntityInsertionAdapter {
    public final int kind;

    public RoomInsertAdapter(RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    protected String createQuery() {
        switch (this.kind) {
            case 0:
                return "INSERT OR IGNORE INTO `Dependency` (`work_spec_id`,`prerequisite_id`) VALUES (?,?)";
            case 8:
                return "INSERT OR REPLACE INTO `mlsdata` (`key`,`loc`) VALUES (?,?)";
            default:
                throw new IllegalStateException("Unknown insert kind " + this.kind);
        }
    }

    @Override
    protected void bind(SupportSQLiteStatement statement, Object entity) {
        switch (this.kind) {
            case 0: {
                Dependency dependency = (Dependency) entity;
                bindString(statement, 1, dependency.getWorkSpecId());
                bindString(statement, 2, dependency.getPrerequisiteId());
                return;
            }
            case 8: {
                MlsData data = (MlsData) entity;
                bindString(statement, 1, data.key);
                bindString(statement, 2, data.loc);
                return;
            }
            default:
                throw new IllegalStateException("Unknown insert kind " + this.kind);
        }
    }

    private static void bindString(SupportSQLiteStatement statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }
}
