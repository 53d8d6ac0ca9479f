/*
 * Supplies the shared DELETE for identity_back rows matching organization, userId, a download flag
 * and step config id; organization and flag compare case-insensitively, and arguments bind in that
 * order.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteDownloadedAdapter extends SharedSQLiteStatement {
    public DeleteDownloadedAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM identity_back  WHERE Lower(organizationName) = Lower(?) AND userId = ? AND Lower(isDownloaded) = Lower(?) AND wfMobileIDStepIdentityConfigId = ?";
    }
}
