/*
 * Supplies the shared DELETE for rows matching both a secret and an organization. Placeholder 1 is
 * the secret and 2 the organization, each compared case-insensitively.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class KeyCloakOtpDeleteBySecretStatement extends SharedSQLiteStatement {
    public KeyCloakOtpDeleteBySecretStatement(final RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        final String _query = "DELETE FROM keycloakotp_info  WHERE Lower(secret) = Lower(?) AND Lower(organization) = Lower(?)";
        return _query;
    }
}
