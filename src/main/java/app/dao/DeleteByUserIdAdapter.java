/*
 * Supplies the shared DELETE that removes every identity_back row for a userId within an
 * organization name matched case-insensitively; organization binds first.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteByUserIdAdapter extends SharedSQLiteStatement {
    public DeleteByUserIdAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM identity_back  WHERE Lower(organizationName) = Lower(?) AND userId = ?";
    }
}
