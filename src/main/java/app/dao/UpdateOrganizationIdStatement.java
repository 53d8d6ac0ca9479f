/*
 * Holds a reusable update that gives an id to rows still marked '0' whose name matches ignoring
 * case; placeholder 1 is the new id, 2 the name.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdateOrganizationIdStatement extends SharedSQLiteStatement {
        public UpdateOrganizationIdStatement(RoomDatabase dataBase) {
            super(dataBase);
        }
        @Override
        public String createQuery() {
            return "UPDATE organization_info SET organizationId = ? WHERE Lower(organizationName) = Lower(?) AND organizationId = '0'";
        }
    }
