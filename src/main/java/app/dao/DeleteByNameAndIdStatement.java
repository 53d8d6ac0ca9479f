/*
 * Holds a reusable delete of organization_info rows by exact id and case-insensitive name;
 * placeholder 1 takes the id, placeholder 2 the name.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteByNameAndIdStatement extends SharedSQLiteStatement {
        public DeleteByNameAndIdStatement(RoomDatabase dataBase) {
            super(dataBase);
        }

        @Override
        public String createQuery() {
            return "DELETE FROM organization_info WHERE organizationId = ? AND Lower(organizationName) = Lower(?)";
        }
    }
