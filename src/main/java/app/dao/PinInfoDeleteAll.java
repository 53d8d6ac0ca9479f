/*
 * Holds the shared DELETE that removes every pin_info row; the DAO runs it inside a transaction.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class PinInfoDeleteAll extends SharedSQLiteStatement {
    public PinInfoDeleteAll(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM pin_info";
    }
}
