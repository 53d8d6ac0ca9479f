/*
 * Reusable Room delete of all credential_templates rows whose organization name equals the single
 * bound value ignoring case, so binding "Org" also removes "ORG" rows.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteTemplateByOrgQuery extends SharedSQLiteStatement {
    public DeleteTemplateByOrgQuery(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM credential_templates  WHERE Lower(organizationName) = Lower(?)";
    }
}
