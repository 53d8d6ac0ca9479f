/*
 * Maps one ConfiguredCredentialsTemplatesInfo onto the 65 placeholders of the credential_templates
 * insert built by createQuery. Room calls bind once for each entity, using the statement compiled
 * from createQuery. Index N in bind must match the N-th column in that column list, so adding,
 * removing or reordering a column means editing both methods together. Nullable strings become SQL
 * NULL, booleans become 0 or 1, and int fields are bound as longs.
 */
package app.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.telnozo.wallet.android.sdk.db.tables.ConfiguredCredentialsTemplatesInfo;

public final class TemplateInsertAdapter extends EntityInsertionAdapter {
    public TemplateInsertAdapter(RoomDatabase database) {
        super(database);
    }

    @Override // androidx.room.EntityInsertionAdapter
    public final void bind(SupportSQLiteStatement statement, Object o) {
        // The cast throws ClassCastException if any other object type reaches bind, because the
        // adapter's raw type accepts any Object.
        ConfiguredCredentialsTemplatesInfo entity = (ConfiguredCredentialsTemplatesInfo) o;
        // Index 1 feeds nullif(?, 0). An id of 0 is stored as NULL so a new key is generated,
        // while any other value, such as 7, is inserted as given.
        statement.bindLong(1, entity.id);
        // Indices 2 to 13 are nullable text columns. Each null field is bound with bindNull
        // because bindString rejects a null argument.
        String host = entity.host;
        if (host == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, host);
        }
        String visualTemplateID = entity.visualTemplateID;
        if (visualTemplateID == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, visualTemplateID);
        }
        String visualTemplateName = entity.visualTemplateName;
        if (visualTemplateName == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, visualTemplateName);
        }
        String templateFront = entity.templateFront;
        if (templateFront == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, templateFront);
        }
        String templateBack = entity.templateBack;
        if (templateBack == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, templateBack);
        }
        // isStatus, isSigned and isDownloaded are stored as text, not as 0/1 flags. The delete and
        // update statements compare isDownloaded with Lower(), so its letter case does not matter
        // there.
        String isStatus = entity.isStatus;
        if (isStatus == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(7, isStatus);
        }
        String isSigned = entity.isSigned;
        if (isSigned == null) {
            statement.bindNull(8);
        } else {
            statement.bindString(8, isSigned);
        }
        String isDownloaded = entity.isDownloaded;
        if (isDownloaded == null) {
            statement.bindNull(9);
        } else {
            statement.bindString(9, isDownloaded);
        }
        String visualData = entity.visualData;
        if (visualData == null) {
            statement.bindNull(10);
        } else {
            statement.bindString(10, visualData);
        }
        String userData = entity.userData;
        if (userData == null) {
            statement.bindNull(11);
        } else {
            statement.bindString(11, userData);
        }
        String visualSignedData = entity.visualSignedData;
        if (visualSignedData == null) {
            statement.bindNull(12);
        } else {
            statement.bindString(12, visualSignedData);
        }
        String qrCodeData = entity.qrCodeData;
        if (qrCodeData == null) {
            statement.bindNull(13);
        } else {
            statement.bindString(13, qrCodeData);
        }
        // Booleans become 1 for true and 0 for false, so otp = true stores 1 at index 14.
        statement.bindLong(14, entity.otp ? 1L : 0L);
        String otpCode = entity.otpCode;
        if (otpCode == null) {
            statement.bindNull(15);
        } else {
            statement.bindString(15, otpCode);
        }
        statement.bindLong(16, entity.pushVerify ? 1L : 0L);
        statement.bindLong(17, entity.certificates ? 1L : 0L);
        // userId at index 18 is one of the keys that the deletes filter on. A null here stores
        // NULL, and no "userId = ?" comparison ever matches NULL.
        String userId = entity.userId;
        if (userId == null) {
            statement.bindNull(18);
        } else {
            statement.bindString(18, userId);
        }
        String friendlyName = entity.friendlyName;
        if (friendlyName == null) {
            statement.bindNull(19);
        } else {
            statement.bindString(19, friendlyName);
        }
        // wfMobileIDStepIdentityConfigId at index 20 is the step config key used in several delete
        // and update WHERE clauses. As with userId, a NULL value is never matched by "= ?".
        String wfMobileIDStepIdentityConfigId = entity.wfMobileIDStepIdentityConfigId;
        if (wfMobileIDStepIdentityConfigId == null) {
            statement.bindNull(20);
        } else {
            statement.bindString(20, wfMobileIDStepIdentityConfigId);
        }
        String wfMobileIdStepCertificates = entity.wfMobileIdStepCertificates;
        if (wfMobileIdStepCertificates == null) {
            statement.bindNull(21);
        } else {
            statement.bindString(21, wfMobileIdStepCertificates);
        }
        // organizationName at index 22 is compared ignoring case by every statement in this
        // package that filters on it.
        String organizationName = entity.organizationName;
        if (organizationName == null) {
            statement.bindNull(22);
        } else {
            statement.bindString(22, organizationName);
        }
        String frontOrientation = entity.frontOrientation;
        if (frontOrientation == null) {
            statement.bindNull(23);
        } else {
            statement.bindString(23, frontOrientation);
        }
        String backOrientation = entity.backOrientation;
        if (backOrientation == null) {
            statement.bindNull(24);
        } else {
            statement.bindString(24, backOrientation);
        }
        // secret and algorithm at indices 25 and 26 are written here. Of the full-row updates,
        // only the secret variant rewrites secret, and none of them rewrites algorithm, digits or
        // period.
        String secret = entity.secret;
        if (secret == null) {
            statement.bindNull(25);
        } else {
            statement.bindString(25, secret);
        }
        String algorithm = entity.algorithm;
        if (algorithm == null) {
            statement.bindNull(26);
        } else {
            statement.bindString(26, algorithm);
        }
        // digits and period are ints bound as longs at indices 27 and 28, and bindLong widens them
        // without loss.
        statement.bindLong(27, entity.digits);
        statement.bindLong(28, entity.period);
        // userName at index 29 is a key of the full-row updates. The secret variant compares it
        // ignoring case, and the two others compare it exactly.
        String userName = entity.userName;
        if (userName == null) {
            statement.bindNull(29);
        } else {
            statement.bindString(29, userName);
        }
        statement.bindLong(30, entity.canIssueIdentity ? 1L : 0L);
        String mobileCredentialSeralNumber = entity.mobileCredentialSeralNumber;
        if (mobileCredentialSeralNumber == null) {
            statement.bindNull(31);
        } else {
            statement.bindString(31, mobileCredentialSeralNumber);
        }
        String signedBy = entity.signedBy;
        if (signedBy == null) {
            statement.bindNull(32);
        } else {
            statement.bindString(32, signedBy);
        }
        String signDate = entity.signDate;
        if (signDate == null) {
            statement.bindNull(33);
        } else {
            statement.bindString(33, signDate);
        }
        String sourceOfTrust = entity.sourceOfTrust;
        if (sourceOfTrust == null) {
            statement.bindNull(34);
        } else {
            statement.bindString(34, sourceOfTrust);
        }
        String lastChecked = entity.lastChecked;
        if (lastChecked == null) {
            statement.bindNull(35);
        } else {
            statement.bindString(35, lastChecked);
        }
        String certField = entity.certField;
        if (certField == null) {
            statement.bindNull(36);
        } else {
            statement.bindString(36, certField);
        }
        // is3rdPartyOtp is a flag at index 37. otp_counter at index 39 is an int field, so its
        // values stay within the int range before widening.
        statement.bindLong(37, entity.is3rdPartyOtp ? 1L : 0L);
        String otp_type = entity.otp_type;
        if (otp_type == null) {
            statement.bindNull(38);
        } else {
            statement.bindString(38, otp_type);
        }
        statement.bindLong(39, entity.otp_counter);
        statement.bindLong(40, entity.pkiCertificatesEnabled ? 1L : 0L);
        // pushCredentialId is set only on insert. The full-row updates leave it untouched because
        // their SET lists keep it inside an SQL comment.
        String pushCredentialId = entity.pushCredentialId;
        if (pushCredentialId == null) {
            statement.bindNull(41);
        } else {
            statement.bindString(41, pushCredentialId);
        }
        String softOTPCredentialId = entity.softOTPCredentialId;
        if (softOTPCredentialId == null) {
            statement.bindNull(42);
        } else {
            statement.bindString(42, softOTPCredentialId);
        }
        String certCredentialIds = entity.certCredentialIds;
        if (certCredentialIds == null) {
            statement.bindNull(43);
        } else {
            statement.bindString(43, certCredentialIds);
        }
        // version at index 44 and fido2 at index 45 are also rewritten by each of the full-row
        // updates.
        String version = entity.version;
        if (version == null) {
            statement.bindNull(44);
        } else {
            statement.bindString(44, version);
        }
        statement.bindLong(45, entity.fido2 ? 1L : 0L);
        // webAuthnCredID at index 46 can later be changed on its own by its dedicated update
        // statement.
        String webAuthnCredID = entity.webAuthnCredID;
        if (webAuthnCredID == null) {
            statement.bindNull(46);
        } else {
            statement.bindString(46, webAuthnCredID);
        }
        String identityTypeName = entity.identityTypeName;
        if (identityTypeName == null) {
            statement.bindNull(47);
        } else {
            statement.bindString(47, identityTypeName);
        }
        // From index 48 to 62, fields map to snake_case columns, for example docType to doc_type
        // and identityCredentialName to identity_credential_name. The names differ, so only the
        // positions keep them aligned.
        String docType = entity.docType;
        if (docType == null) {
            statement.bindNull(48);
        } else {
            statement.bindString(48, docType);
        }
        String identityCredentialName = entity.identityCredentialName;
        if (identityCredentialName == null) {
            statement.bindNull(49);
        } else {
            statement.bindString(49, identityCredentialName);
        }
        String userVisibleName = entity.userVisibleName;
        if (userVisibleName == null) {
            statement.bindNull(50);
        } else {
            statement.bindString(50, userVisibleName);
        }
        String userVisibleDocumentBackground = entity.userVisibleDocumentBackground;
        if (userVisibleDocumentBackground == null) {
            statement.bindNull(51);
        } else {
            statement.bindString(51, userVisibleDocumentBackground);
        }
        // hardware_backed, self_signed and user_authentication at indices 52 to 54 are flags
        // stored as 0 or 1.
        statement.bindLong(52, entity.hardwareBacked ? 1L : 0L);
        statement.bindLong(53, entity.selfSigned ? 1L : 0L);
        statement.bindLong(54, entity.userAuthentication ? 1L : 0L);
        // number_mso and max_use_mso at indices 55 and 56 are whole numbers bound directly, with
        // no null case.
        statement.bindLong(55, entity.numberMso);
        statement.bindLong(56, entity.maxUseMso);
        String serverUrl = entity.serverUrl;
        if (serverUrl == null) {
            statement.bindNull(57);
        } else {
            statement.bindString(57, serverUrl);
        }
        String provisioningCode = entity.provisioningCode;
        if (provisioningCode == null) {
            statement.bindNull(58);
        } else {
            statement.bindString(58, provisioningCode);
        }
        // The date fields at indices 59 to 61 are stored as the strings given, and no format is
        // enforced here.
        String dateProvisioned = entity.dateProvisioned;
        if (dateProvisioned == null) {
            statement.bindNull(59);
        } else {
            statement.bindString(59, dateProvisioned);
        }
        String dateCheckForUpdate = entity.dateCheckForUpdate;
        if (dateCheckForUpdate == null) {
            statement.bindNull(60);
        } else {
            statement.bindString(60, dateCheckForUpdate);
        }
        String dateRefreshAuthKeys = entity.dateRefreshAuthKeys;
        if (dateRefreshAuthKeys == null) {
            statement.bindNull(61);
        } else {
            statement.bindString(61, dateRefreshAuthKeys);
        }
        // card_art at index 62 is numeric, unlike the text columns templateFront and templateBack
        // at indices 5 and 6.
        statement.bindLong(62, entity.cardArt);
        // mDOC at index 63 is a flag. Two of the full-row updates write it through the column name
        // mdoc, which SQLite treats as the same column because identifiers ignore case.
        statement.bindLong(63, entity.mDOC ? 1L : 0L);
        String mDOCType = entity.mDOCType;
        if (mDOCType == null) {
            statement.bindNull(64);
        } else {
            statement.bindString(64, mDOCType);
        }
        String nameSpaceFields = entity.nameSpaceFields;
        // nameSpaceFields at index 65 is the last placeholder. Binding a 66th would fail, because
        // createQuery declares exactly 65.
        if (nameSpaceFields == null) {
            statement.bindNull(65);
        } else {
            statement.bindString(65, nameSpaceFields);
        }
    }

    @Override // androidx.room.EntityInsertionAdapter
    public final String createQuery() {
        // The statement lists 65 columns and 65 placeholders in the same order. OR ABORT stops the
        // statement on a constraint conflict, such as a duplicate id, and throws an exception.
        return "INSERT OR ABORT INTO `credential_templates` (`id`,`host`,`visualTemplateID`,`visualTemplateName`,`templateFront`,`templateBack`,`isStatus`,`isSigned`,`isDownloaded`,`visualData`,`userData`,`visualSignedData`,`qrCodeData`,`otp`,`otpCode`,`pushVerify`,`certificates`,`userId`,`friendlyName`,`wfMobileIDStepIdentityConfigId`,`wfMobileIdStepCertificates`,`organizationName`,`frontOrientation`,`backOrientation`,`secret`,`algorithm`,`digits`,`period`,`userName`,`canIssueIdentity`,`mobileCredentialSeralNumber`,`signedBy`,`signDate`,`sourceOfTrust`,`lastChecked`,`certField`,`is3rdPartyOtp`,`otp_type`,`otp_counter`,`pkiCertificatesEnabled`,`pushCredentialId`,`softOTPCredentialId`,`certCredentialIds`,`version`,`fido2`,`webAuthnCredID`,`identityTypeName`,`doc_type`,`identity_credential_name`,`user_visible_name`,`user_visible_document_background`,`hardware_backed`,`self_signed`,`user_authentication`,`number_mso`,`max_use_mso`,`server_url`,`provisioning_code`,`date_provisioned`,`date_check_for_update`,`date_refresh_auth_keys`,`card_art`,`mDOC`,`mDOCType`,`nameSpaceFields`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }
}
