/*
 * Holds the shared DELETE for pin_info rows that match an exact user ID and organization and user
 * names compared through Lower().
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class PinInfoDelete extends SharedSQLiteStatement {
    public PinInfoDelete(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM pin_info WHERE (userID = ?) AND Lower(organizationName) = Lower(?) AND Lower(userName) = Lower(?)";
    }
}
