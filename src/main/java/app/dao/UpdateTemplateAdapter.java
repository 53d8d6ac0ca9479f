/*
 * Supplies the shared UPDATE that rewrites all eight data columns of identity_back rows found by
 * userId, case-insensitive organizationName and visualTemplateID; the eight SET values bind before
 * the three WHERE keys.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdateTemplateAdapter extends SharedSQLiteStatement {
    public UpdateTemplateAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "UPDATE identity_back SET userId = ? , visualTemplateID = ?, visualTemplateName = ?, organizationName =?, templateBack = ?, userName = ?, isDownloaded = ?, wfMobileIDStepIdentityConfigId = ? WHERE userId=? AND Lower(organizationName) = Lower(?) AND visualTemplateID=?";
    }
}
