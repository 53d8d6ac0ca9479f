/*
 * Holds a reusable delete of every organization_info row whose name equals the bound name ignoring
 * case; a NULL argument matches no rows.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteByNameStatement extends SharedSQLiteStatement {
        public DeleteByNameStatement(RoomDatabase dataBase) {
            super(dataBase);
        }

        @Override
        public String createQuery() {
            return "DELETE FROM organization_info WHERE Lower(organizationName) = Lower(?)";
        }
    }
