/*
 * Room entity for one configured credential template, kept in a single wide table named after the
 * class. Each row gathers visual template data, OTP and push settings, mobile document flags and
 * signing details.
 */
package com.telnozo.wallet.android.sdk.db.tables;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity
public class ConfiguredCredentialsTemplatesInfo {

    public String certCredentialIds;


    public String mobileCredentialSeralNumber;

    /**
     * Starts as an empty string, so a newly built object has a non-null name until Room or a
     * caller overwrites it.
     */
    public String identityCredentialName = "";

    public String provisioningCode;

    public int numberMso;

    public int maxUseMso;

    public String nameSpaceFields;
    public String wfMobileIDStepIdentityConfigId;
    public String visualTemplateName;
    public String visualTemplateID;
    public String friendlyName;
    public String identityTypeName;
    /**
     * Room stores the boolean columns here as INTEGER 0 or 1, and a flag that is never set stays
     * false.
     */
    public boolean fido2;
    public boolean mDOC;

    public boolean pushVerify;
    public boolean otp;
    public boolean is3rdPartyOtp;
    public String mDOCType;

    public boolean userAuthentication;

    public boolean hardwareBacked;

    public String docType;
    public boolean certificates;

    public String algorithm;

    public String version;

    public String signedBy;

    public String signDate;

    public String visualData;

    public String visualSignedData;

    public String templateFront;
    public String templateBack;
    public String userName;
    public String dateProvisioned;
    public String dateRefreshAuthKeys;

    public String dateCheckForUpdate;

    public String isSigned;


    public String isStatus;

    public String isDownloaded;


    public String lastChecked;


    public String wfMobileIdStepCertificates;

    public String userId;

    public String userData;

    public boolean pkiCertificatesEnabled;
    public boolean canIssueIdentity;

    /**
     * These explicit defaults, serverUrl null and cardArt 0, are the same values Java would give
     * anyway.
     */
    public String serverUrl = null;
    public int cardArt = 0;

    public String host;
    public String organizationName;

    public String certField;

    public boolean selfSigned;
    public String otp_type;
    public String secret;
    public String pushCredentialId;
    public String softOTPCredentialId;
    public String webAuthnCredID;
    public int digits;
    public int period;
    public long otp_counter;
    public String userVisibleName;

    public String userVisibleDocumentBackground;
    public @PrimaryKey(autoGenerate = true)
    int id;

    public String backOrientation;
    public String frontOrientation;
    public String otpCode;

    public String qrCodeData;

    public String sourceOfTrust;

}
