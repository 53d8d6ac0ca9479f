/*
 * Provides a reusable Room statement that empties credential_templates entirely; the SQL has no
 * placeholders, so nothing is bound.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteAllTemplatesQuery extends SharedSQLiteStatement {
    public DeleteAllTemplatesQuery(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM credential_templates";
    }
}
