/*
 * Supplies the shared statement that deletes every row of history_event_log, compiled once and
 * reused by its owner.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class LogHistoryClearQuery extends SharedSQLiteStatement {

    public LogHistoryClearQuery(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM history_event_log";
    }

}
