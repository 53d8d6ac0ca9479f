/*
 * Supplies the shared DELETE that removes every keycloakotp_info row whose organization matches
 * the single bound argument, comparing both sides in lower case.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class KeyCloakOtpDeleteByOrganizationStatement extends SharedSQLiteStatement {
    public KeyCloakOtpDeleteByOrganizationStatement(final RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        final String _query = "DELETE FROM keycloakotp_info WHERE Lower(organization) = Lower(?)";
        return _query;
    }
}
