/*
 * Holds the reusable SQL that empties the organization_info table, deleting every row regardless
 * of name or id.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteAllStatement extends SharedSQLiteStatement {
        public DeleteAllStatement(RoomDatabase dataBase) {
            super(dataBase);
        }

        @Override
        public String createQuery() {
            return "DELETE FROM organization_info";
        }
    }
