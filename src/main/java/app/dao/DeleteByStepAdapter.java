/*
 * Supplies the shared DELETE for identity_back rows of one userId, step config id and organization
 * name, the last compared case-insensitively; arguments bind as userId, organization, step.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteByStepAdapter extends SharedSQLiteStatement {
    public DeleteByStepAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM identity_back  WHERE userId=? AND Lower(organizationName) = Lower(?) AND wfMobileIDStepIdentityConfigId = ? ";
    }
}
