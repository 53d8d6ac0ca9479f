/*
 * Supplies Room a shared, reusable DELETE on identity_front that removes rows whose organization
 * name matches regardless of case and whose user name matches exactly.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteByOrgUserNameStatement extends SharedSQLiteStatement {
    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        return "DELETE FROM identity_front  WHERE Lower(organizationName) = Lower(?) AND userName = ?";
    }

    public DeleteByOrgUserNameStatement(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }
}
