/*
 * Supplies the shared DELETE that removes identity_back rows for a userName within a
 * case-insensitively matched organization name; organization binds first, userName second.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteByUserNameAdapter extends SharedSQLiteStatement {
    public DeleteByUserNameAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM identity_back  WHERE Lower(organizationName) = Lower(?) AND userName = ?";
    }
}
