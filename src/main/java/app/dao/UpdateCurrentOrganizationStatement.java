/*
 * Holds a reusable update that sets currentOrganization on every organization_info row whose name
 * matches ignoring case; placeholder 1 is the value, 2 the name.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdateCurrentOrganizationStatement extends SharedSQLiteStatement {
        public UpdateCurrentOrganizationStatement(RoomDatabase dataBase) {
            super(dataBase);
        }

        @Override
        public String createQuery() {
            return "UPDATE organization_info SET currentOrganization = ? WHERE Lower(organizationName) = Lower(?)";
        }
    }
