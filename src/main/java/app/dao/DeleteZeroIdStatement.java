/*
 * Holds a parameterless reusable delete of organization_info rows whose organizationId is the text
 * '0', the same marker the id update looks for.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteZeroIdStatement extends SharedSQLiteStatement {
        public DeleteZeroIdStatement(RoomDatabase dataBase) {
            super(dataBase);
        }

        @Override
        public String createQuery() {
            return "DELETE FROM organization_info WHERE organizationId = '0'";
        }
    }
