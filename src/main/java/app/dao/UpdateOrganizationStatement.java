/*
 * Holds a reusable update that rewrites organizationId and organizationName on rows matching both
 * ignoring case; placeholders are new id, new name, match name, match id.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdateOrganizationStatement extends SharedSQLiteStatement {
        public UpdateOrganizationStatement(RoomDatabase dataBase) {
            super(dataBase);
        }

        @Override
        public String createQuery() {
            return "UPDATE organization_info SET organizationId = ?, organizationName = ? WHERE Lower(organizationName) = Lower(?) AND Lower(organizationId) = Lower(?)";
        }
    }
