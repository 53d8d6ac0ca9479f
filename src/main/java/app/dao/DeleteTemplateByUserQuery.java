/*
 * Reusable Room delete on credential_templates; unlike the other deletes, it binds user id first,
 * then organization name (ignoring case), then step config id.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteTemplateByUserQuery extends SharedSQLiteStatement {
    public DeleteTemplateByUserQuery(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM credential_templates  WHERE userId=? AND Lower(organizationName) = Lower(?) AND wfMobileIDStepIdentityConfigId = ? ";
    }
}
