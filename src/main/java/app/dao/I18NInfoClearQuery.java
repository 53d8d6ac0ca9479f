/*
 * Supplies the shared statement that deletes all rows of i18n_info, reused each time the table is
 * cleared.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class I18NInfoClearQuery extends SharedSQLiteStatement {

    public I18NInfoClearQuery(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM i18n_info";
    }

}
