/*
 * Supplies Room a shared UPDATE that sets isDownloaded, the first placeholder, on identity_front
 * rows matching organization (any case), template id, user id and config id, which are
 * placeholders two to five.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdateDownloadedStatement extends SharedSQLiteStatement {
    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        return "UPDATE identity_front SET isDownloaded = ? WHERE Lower(organizationName) = Lower(?) AND visualTemplateID = ? AND userId = ? AND wfMobileIDStepIdentityConfigId = ?";
    }

    public UpdateDownloadedStatement(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }
}
