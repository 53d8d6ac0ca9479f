/*
 * Reusable Room statement that rewrites most template columns, including secret, on every row
 * whose organization name and user name both match ignoring case.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdateTemplateSecretQuery extends SharedSQLiteStatement {
    public UpdateTemplateSecretQuery(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // WHERE has no step config id, so one call can update several config rows of the same
        // user. There are 38 SET placeholders with secret at 20, and organization and user name
        // are bound at 39 and 40.
        return "UPDATE credential_templates SET host = ?, visualTemplateID = ?, templateFront = ? , visualTemplateName = ?, templateBack = ?, isStatus = ?, isSigned = ?, isDownloaded = ?, visualData = ?, userData = ?, visualSignedData = ?, qrCodeData = ?, otp = ?, otpCode = ?, pushVerify = ?, certificates = ?, userId = ?, wfMobileIDStepIdentityConfigId = ?, organizationName = ?, secret = ?, /*algorithm = :algorithm, digits = :digits, period = :period,*/ userName = ?, canIssueIdentity = ?, frontOrientation = ?, backOrientation = ? , friendlyName = ?, mobileCredentialSeralNumber = ?, signedBy = ?, signDate = ?, sourceOfTrust = ?, lastChecked = ?, certField = ?, is3rdPartyOtp = ?, otp_type = ?, otp_counter = ?, pkiCertificatesEnabled = ?, /*pushCredentialId = :pushCredentialId,*/ softOTPCredentialId  = ?, version = ?, fido2 = ?  WHERE Lower(organizationName) = Lower(?) AND Lower(userName) = Lower(?)";
    }
}
