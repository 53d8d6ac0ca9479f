/*
 * Supplies the shared UPDATE that rewrites all fourteen data columns of the rows whose
 * organization and user name match placeholders 15 and 16, ignoring letter case. id is never
 * changed.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class KeyCloakOtpUpdateStatement extends SharedSQLiteStatement {
    public KeyCloakOtpUpdateStatement(final RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        final String _query = "UPDATE keycloakotp_info SET otp_type = ?, organization = ?, userName = ?, secret = ?, algorithm = ?, issuer = ?,  digits = ?, period = ?, sameNameCounter = ?, displayUserName = ?, isDefault = ?, isDefaultForCredID = ?, counter =?, is3rdPartyOtp =? WHERE Lower(organization) = Lower(?) AND Lower(userName) = Lower(?)";
        return _query;
    }
}
