/*
 * Supplies the shared DELETE for history_event_log rows: organization matched case-insensitively,
 * then Id and userID matched exactly, bound in that order.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class LogHistoryDeleteQuery extends SharedSQLiteStatement  {

    public LogHistoryDeleteQuery(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM history_event_log WHERE Lower(organizationName) = Lower(?) AND Id = ? AND userID =?";
    }

}
