/*
 * Supplies Room a shared UPDATE that rewrites eight identity_front columns, placeholders one to
 * eight, on rows found by user id, organization name ignoring case and template id, placeholders
 * nine to eleven.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdateTemplateStatement extends SharedSQLiteStatement {
    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        return "UPDATE identity_front SET userId = ? , visualTemplateID = ?, visualTemplateName = ?, organizationName =?, templateFront = ?, userName = ?, isDownloaded = ?, wfMobileIDStepIdentityConfigId = ?   WHERE userId=? AND Lower(organizationName) = Lower(?) AND visualTemplateID=?";
    }

    public UpdateTemplateStatement(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }
}
