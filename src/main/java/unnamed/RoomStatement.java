package unnamed;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * Shared write statements of the DAOs, one per kind: 2 deletes the mlsdata row stored under the
 * key bound as argument 1.
 */
public final class RoomStatement extends SharedSQLiteStatement {
    public final int kind;

    public RoomStatement(RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    protected String createQuery() {
        switch (this.kind) {
            case 2:
                return "DELETE FROM mlsdata WHERE `key` = ?";
            default:
                throw new IllegalStateException("Unknown statement kind " + this.kind);
        }
    }
}
