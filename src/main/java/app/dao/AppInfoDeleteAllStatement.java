/*
 * Supplies the shared SQL statement that removes every row from app_info when it is acquired and
 * executed.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class AppInfoDeleteAllStatement extends SharedSQLiteStatement {
    public AppInfoDeleteAllStatement(final RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        final String _query = "DELETE FROM app_info";
        return _query;
    }
}
