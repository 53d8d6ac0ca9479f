/*
 * Supplies the shared statement that deletes every row of history_event, compiled once and reused
 * by its owner.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class HistoryEventClearQuery extends SharedSQLiteStatement {

    public HistoryEventClearQuery(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM history_event";
    }

}
