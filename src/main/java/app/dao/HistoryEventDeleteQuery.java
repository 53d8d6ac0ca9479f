/*
 * Supplies the shared DELETE for history_event rows: organization matched case-insensitively, then
 * Id and userID matched exactly, bound in that order.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class HistoryEventDeleteQuery extends SharedSQLiteStatement  {

    public HistoryEventDeleteQuery(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM history_event WHERE Lower(organizationName) = Lower(?) AND Id = ? AND userID =?";
    }

}
