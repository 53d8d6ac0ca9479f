/*
 * Supplies Room a shared statement that empties the identity_front table, with no conditions and
 * no bound parameters.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class IdentityFrontDeleteAllStatement extends SharedSQLiteStatement {
    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        return "DELETE FROM identity_front";
    }

    public IdentityFrontDeleteAllStatement(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }
}
