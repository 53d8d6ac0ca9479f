/*
 * Reusable Room update that binds the ICC number and then the IMEI number. With no WHERE clause,
 * it rewrites both SIM columns on every device_info row.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdateSimInfoQuery extends SharedSQLiteStatement {
    public UpdateSimInfoQuery(RoomDatabase database) {
        super(database);
    }

    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        return "UPDATE device_info SET simIccNumber = ? , simImeiNumber = ?";
    }
}
