/*
 * Holds the shared UPDATE that sets isAgreed and isConfigured. It has no WHERE clause, so it
 * rewrites both values in every app_info row.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class AppInfoUpdateStatement extends SharedSQLiteStatement {
    public AppInfoUpdateStatement(final RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        final String _query = "UPDATE app_info SET isAgreed = ? , isConfigured = ?";
        return _query;
    }
}
