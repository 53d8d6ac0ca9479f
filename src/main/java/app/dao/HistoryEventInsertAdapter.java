/*
 * Binds a HistoryEventInfo to a positional INSERT into history_event. EntityInsertionAdapter runs
 * this statement once for each entity passed to insert. Each field goes to the parameter matching
 * its column position in createQuery, and null strings are bound as SQL NULL.
 */
package app.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.telnozo.wallet.android.sdk.db.tables.HistoryEventInfo;

public final class HistoryEventInsertAdapter extends EntityInsertionAdapter<HistoryEventInfo> {
    public HistoryEventInsertAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, HistoryEventInfo historyEvent) {
        // Index 1 feeds nullif(?, 0), so an Id of 0 is inserted as NULL rather than as a literal
        // zero, leaving the value to the database.
        statement.bindLong(1, historyEvent.Id);

        if (historyEvent.attributes == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, historyEvent.attributes);
        }
        if (historyEvent.userID == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, historyEvent.userID);
        }
        if (historyEvent.emailID == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, historyEvent.emailID);
        }

        // The ten indexes must line up one-to-one with the column list in createQuery; shifting a
        // field here without changing the SQL stores it in the wrong column.
        if (historyEvent.timeStamp == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, historyEvent.timeStamp);
        }

        if (historyEvent.organizationName == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, historyEvent.organizationName);
        }

        if (historyEvent.temp1 == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(7, historyEvent.temp1);
        }

        if (historyEvent.temp2 == null) {
            statement.bindNull(8);
        } else {
            statement.bindString(8, historyEvent.temp2);
        }

        if (historyEvent.temp3 == null) {
            statement.bindNull(9);
        } else {
            statement.bindString(9, historyEvent.temp3);
        }

        if (historyEvent.temp4 == null) {
            statement.bindNull(10);
        } else {
            statement.bindString(10, historyEvent.temp4);
        }
    }

    @Override
    public final String createQuery() {
        // OR ABORT fails the statement on a constraint conflict and throws. In HistoryEventDao
        // that undoes the whole batch, because the transaction is never marked successful.
        return "INSERT OR ABORT INTO `history_event` (`Id`,`attributes`,`userID`,`emailID`,`timeStamp`,`organizationName`,`temp1`,`temp2`,`temp3`,`temp4`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
    }


}
