/*
 * Holds the shared UPDATE that rewrites every non-id branding_info column in rows whose
 * organization name, passed through Lower(), equals the thirteenth argument.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class BrandingInfoUpdate extends SharedSQLiteStatement {
    public BrandingInfoUpdate(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "UPDATE branding_info SET logo = ? , bgImg = ?, bgColor = ?, policyStatement = ?,  language = ?, issuerPublicKey = ?,  issuerKeyAlgorithm = ?, issuerCertificate = ?, masterId = ?, isMaster = ?, host = ?, organizationName = ? WHERE Lower(organizationName) = Lower(?) ";
    }
}
