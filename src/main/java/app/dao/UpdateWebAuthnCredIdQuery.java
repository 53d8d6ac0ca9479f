/*
 * Reusable Room update that sets only webAuthnCredID. It binds the new id, organization name and
 * user name (both compared ignoring case), then step config id.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdateWebAuthnCredIdQuery extends SharedSQLiteStatement {
    public UpdateWebAuthnCredIdQuery(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "UPDATE credential_templates SET webAuthnCredID = ? WHERE Lower(organizationName) = Lower(?) AND Lower(userName) = Lower(?) AND wfMobileIDStepIdentityConfigId = ?";
    }
}
