/*
 * Holds the shared UPDATE that rewrites a pin_info row's user ID, names and pin, matching on an
 * exact user ID and names compared through Lower().
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class PinInfoUpdate extends SharedSQLiteStatement {
    public PinInfoUpdate(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "UPDATE pin_info SET userID = ? , organizationName = ?, userName =?, pinValue =? WHERE userID = ? AND Lower(userName) = Lower(?) AND Lower(organizationName) = Lower(?)";
    }
}
