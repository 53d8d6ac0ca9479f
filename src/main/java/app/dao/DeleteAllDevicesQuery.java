/*
 * Provides a reusable Room statement that deletes every row of device_info, with no arguments to
 * bind.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteAllDevicesQuery extends SharedSQLiteStatement {
    public DeleteAllDevicesQuery(RoomDatabase database) {
        super(database);
    }

    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        return "DELETE FROM device_info";
    }
}
