/*
 * Deletes credential_templates rows through a reusable Room statement, matching organization name
 * ignoring case and then user name, which is bound second and compared exactly.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteTemplateByOrgAndUserNameQuery extends SharedSQLiteStatement {
    public DeleteTemplateByOrgAndUserNameQuery(RoomDatabase database) {
        super(database);
    }

    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        return "DELETE FROM credential_templates  WHERE Lower(organizationName) = Lower(?) AND userName = ?";
    }
}
