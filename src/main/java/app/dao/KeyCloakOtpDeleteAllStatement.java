/*
 * Supplies the shared DELETE without a WHERE clause, so running it empties keycloakotp_info;
 * KeyCloakOtpDaoImpl.deleteAll executes it.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class KeyCloakOtpDeleteAllStatement extends SharedSQLiteStatement {
    public KeyCloakOtpDeleteAllStatement(final RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        final String _query = "DELETE FROM keycloakotp_info";
        return _query;
    }
}
