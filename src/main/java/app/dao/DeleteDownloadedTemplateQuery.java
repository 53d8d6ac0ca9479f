/*
 * Provides a reusable Room delete on credential_templates; the binds are organization name, user
 * id, isDownloaded value and step config id, with the first and third compared ignoring case.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteDownloadedTemplateQuery extends SharedSQLiteStatement {
    public DeleteDownloadedTemplateQuery(RoomDatabase database) {
        super(database);
    }

    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        return "DELETE FROM credential_templates  WHERE Lower(organizationName) = Lower(?) AND userId = ? AND Lower(isDownloaded) = Lower(?) AND wfMobileIDStepIdentityConfigId = ?";
    }
}
