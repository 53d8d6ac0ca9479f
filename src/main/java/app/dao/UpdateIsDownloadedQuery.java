/*
 * Reusable Room update that sets isDownloaded on matching templates. It binds the new value first,
 * then organization name (ignoring case), user id and step config id.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdateIsDownloadedQuery extends SharedSQLiteStatement {
    public UpdateIsDownloadedQuery(RoomDatabase database) {
        super(database);
    }

    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        return "UPDATE credential_templates SET isDownloaded = ? WHERE Lower(organizationName) = Lower(?) AND userId = ? AND wfMobileIDStepIdentityConfigId = ?";
    }
}
