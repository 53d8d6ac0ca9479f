/*
 * Supplies Room a shared DELETE on identity_front that removes every row of one user id within an
 * organization whose name matches regardless of case.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteByOrgUserStatement extends SharedSQLiteStatement {
    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        return "DELETE FROM identity_front  WHERE Lower(organizationName) = Lower(?) AND userId = ?";
    }

    public DeleteByOrgUserStatement(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }
}
