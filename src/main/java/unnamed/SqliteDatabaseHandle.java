/*
 * Closeable database handle exposing a transaction helper and a switch for write-ahead logging.
 */
package unnamed;

import java.io.Closeable;

public interface SqliteDatabaseHandle extends Closeable {
    SqliteTransactionHelper getTransactionHelper();

    void setWriteAheadLoggingEnabled(boolean enabled);
}
