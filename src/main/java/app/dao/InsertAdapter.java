/*
 * Turns an OrganizationInfo into one row insert for organization_info: the query fixes the column
 * order, and bind fills placeholders 1 to 5 in that same order, mapping null strings to SQL NULL.
 */
package app.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.telnozo.wallet.android.sdk.db.tables.OrganizationInfo;

public final class InsertAdapter extends EntityInsertionAdapter<OrganizationInfo> {
        public InsertAdapter(RoomDatabase dataBase) {
            super(dataBase);
        }

        @Override
        public String createQuery() {
            // nullif turns a bound id of 0 into NULL, so an entity left at id 0 is inserted
            // without an explicit key; OR ABORT makes a constraint conflict fail the statement
            // with an exception.
            return "INSERT OR ABORT INTO `organization_info` (`id`,`organizationName`,`organizationId`,`currentOrganization`,`organizationValue`) VALUES (nullif(?, 0),?,?,?,?)";
        }

        @Override
        public void bind(SupportSQLiteStatement statement, OrganizationInfo organizationInfo) {
            statement.bindLong(1, organizationInfo.id);
            if (organizationInfo.organizationName == null) {
                statement.bindNull(2);
            } else {
                statement.bindString(2, organizationInfo.organizationName);
            }
            if (organizationInfo.organizationId == null) {
                statement.bindNull(3);
            } else {
                statement.bindString(3, organizationInfo.organizationId);
            }
            // currentOrganization is bound as a number and is never NULL, unlike the three string
            // columns.
            statement.bindLong(4, organizationInfo.currentOrganization);
            if (organizationInfo.organizationValue == null) {
                statement.bindNull(5);
            } else {
                statement.bindString(5, organizationInfo.organizationValue);
            }
        }
    }
