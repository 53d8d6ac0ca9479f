/*
 * Supplies Room a shared DELETE on identity_front for one user id, case-insensitive organization
 * name and config id, with placeholders in the order user, organization, config.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteByUserOrgConfigStatement extends SharedSQLiteStatement {
    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        return "DELETE FROM identity_front  WHERE userId=? AND Lower(organizationName) = Lower(?) AND wfMobileIDStepIdentityConfigId = ? ";
    }

    public DeleteByUserOrgConfigStatement(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }
}
