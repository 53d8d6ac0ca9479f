/*
 * Supplies Room a shared DELETE on identity_front that removes rows for one organization
 * (case-insensitive), user id and config id whose isDownloaded flag equals the bound value,
 * ignoring case.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteByOrgUserNotDownloadedStatement extends SharedSQLiteStatement {
    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        return "DELETE FROM identity_front  WHERE Lower(organizationName) = Lower(?) AND userId = ? AND Lower(isDownloaded) = Lower(?) AND wfMobileIDStepIdentityConfigId = ?";
    }

    public DeleteByOrgUserNotDownloadedStatement(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }
}
