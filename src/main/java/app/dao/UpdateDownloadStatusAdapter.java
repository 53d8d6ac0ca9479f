/*
 * Supplies the shared UPDATE that sets isDownloaded on identity_back rows matching organization
 * (case-insensitive), visualTemplateID, userId and step config id, binding the new value first.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdateDownloadStatusAdapter extends SharedSQLiteStatement {
    public UpdateDownloadStatusAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "UPDATE identity_back SET isDownloaded = ? WHERE Lower(organizationName) = Lower(?) AND visualTemplateID = ? AND userId = ? AND wfMobileIDStepIdentityConfigId = ?";
    }
}
