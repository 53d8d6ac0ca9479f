/*
 * Supplies the shared DELETE for one user in one organization. The user name must match exactly,
 * while the organization is compared in lower case.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class KeyCloakOtpDeleteByUserNameStatement extends SharedSQLiteStatement {
    public KeyCloakOtpDeleteByUserNameStatement(final RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        final String _query = "DELETE FROM keycloakotp_info  WHERE userName =? AND Lower(organization) = Lower(?)";
        return _query;
    }
}
