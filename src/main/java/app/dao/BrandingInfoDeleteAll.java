/*
 * Holds the shared DELETE statement that empties branding_info; the DAO acquires, runs and
 * releases it.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class BrandingInfoDeleteAll extends SharedSQLiteStatement {
    public BrandingInfoDeleteAll(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM branding_info";
    }
}
