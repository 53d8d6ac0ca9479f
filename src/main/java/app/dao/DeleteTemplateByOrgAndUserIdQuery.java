/*
 * Provides a reusable Room delete that removes every credential_templates row of one user id in an
 * organization; the organization name is bound first and compared ignoring case.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteTemplateByOrgAndUserIdQuery extends SharedSQLiteStatement {
    public DeleteTemplateByOrgAndUserIdQuery(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM credential_templates  WHERE Lower(organizationName) = Lower(?) AND userId = ?";
    }
}
