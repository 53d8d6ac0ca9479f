/*
 * Reusable Room statement that overwrites most columns of credential_templates rows chosen by
 * organization name (ignoring case), exact user name and step config id. The columns it writes
 * include wfMobileIdStepCertificates.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdateTemplateFieldsQuery extends SharedSQLiteStatement {
    public UpdateTemplateFieldsQuery(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // There are 44 placeholders. wfMobileIdStepCertificates is the 35th, which shifts the rest
        // by one compared with the Alt variant, and the WHERE keys are at 42 to 44. Commented-out
        // assignments such as secret take no binds.
        return "UPDATE credential_templates SET host = ?, visualTemplateID = ?, templateFront = ? , visualTemplateName = ?, templateBack = ?, isStatus = ?, isSigned = ?, isDownloaded = ?, visualData = ?, userData = ?, visualSignedData = ?, qrCodeData = ?, otp = ?, otpCode = ?, pushVerify = ?, certificates = ?, userId = ?, wfMobileIDStepIdentityConfigId = ?, organizationName = ?, /*secret = :secret, algorithm = :algorithm, digits = :digits, period = :period,*/ userName = ?, canIssueIdentity = ?, frontOrientation = ?, backOrientation = ? , friendlyName = ?, mobileCredentialSeralNumber = ?, signedBy = ?, signDate = ?, sourceOfTrust = ?, lastChecked = ?, certField = ?, is3rdPartyOtp = ?, otp_type = ?, otp_counter = ?, pkiCertificatesEnabled = ?, wfMobileIdStepCertificates = ?, /*pushCredentialId = :pushCredentialId,*/ softOTPCredentialId  = ?, version = ? , fido2 = ?, mdoc = ?, nameSpaceFields = ?, mDOCType =? WHERE Lower(organizationName) = Lower(?) AND userName = ? AND wfMobileIDStepIdentityConfigId = ?";
    }
}
