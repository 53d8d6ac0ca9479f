/*
 * Reusable Room statement that rewrites most columns of the credential_templates rows matching an
 * organization name (ignoring case), an exact user name and a step config id. Unlike
 * UpdateTemplateFieldsQuery, it leaves wfMobileIdStepCertificates as stored.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdateTemplateFieldsAltQuery extends SharedSQLiteStatement {
    public UpdateTemplateFieldsAltQuery(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "UPDATE credential_templates SET host = ?, visualTemplateID = ?, templateFront = ? , visualTemplateName = ?, templateBack = ?, isStatus = ?, isSigned = ?, isDownloaded = ?, visualData = ?, userData = ?, visualSignedData = ?, qrCodeData = ?, otp = ?, otpCode = ?, pushVerify = ?, certificates = ?, userId = ?, wfMobileIDStepIdentityConfigId = ?, organizationName = ?, /*secret = :secret, algorithm = :algorithm, digits = :digits, period = :period,*/ userName = ?, canIssueIdentity = ?, frontOrientation = ?, backOrientation = ? , friendlyName = ?, mobileCredentialSeralNumber = ?, signedBy = ?, signDate = ?, sourceOfTrust = ?, lastChecked = ?, certField = ?, is3rdPartyOtp = ?, otp_type = ?, otp_counter = ?, pkiCertificatesEnabled = ?, /*pushCredentialId = :pushCredentialId,*/ softOTPCredentialId  = ?, version = ?, fido2 = ?, mdoc = ?, nameSpaceFields =?, mDOCType =?  WHERE Lower(organizationName) = Lower(?) AND userName = ? AND wfMobileIDStepIdentityConfigId = ?";
    }
}
