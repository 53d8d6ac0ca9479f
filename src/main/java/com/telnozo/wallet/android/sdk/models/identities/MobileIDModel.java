/*
 * Gson-mapped wallet credential that ties a user to the data for a visual ID, one-time passwords,
 * push verification, PKI certificates and the mDOC and FIDO2 flags. OrganizationWiseCredentials
 * groups these under an organization name. Each JSON key maps to one public field, and the getters
 * only return fields, so readers can use either. Some data comes under two keys, such as
 * visualTabData and visualIdData, and Gson fills each one on its own, so one can be null while the
 * other is set.
 */
package com.telnozo.wallet.android.sdk.models.identities;

import com.telnozo.wallet.android.sdk.services.models.response.VisualAPIResponse;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class MobileIDModel implements Serializable {
    @SerializedName("id")
    public String id;
    @SerializedName("friendlyName")
    public String friendlyName;
    @SerializedName("userId")
    public String userId;
    @SerializedName("userName")
    public String userName;
    /**
     * This field and visualIdData are read from separate keys, and nothing here copies one into
     * the other.
     */
    @SerializedName("visualTabData")
    public VisualDataModel visualTabData;
    @SerializedName("OTPTabData")
    public VisualOtpModel OTPTabData;
    @SerializedName("pushTabData")
    public List<PushVerifyModel> pushTabData;
    @SerializedName("visualIdData")
    public VisualDataModel visualIdData;
    @SerializedName("OTPData")
    public VisualOtpModel OTPData;
    @SerializedName("pushVerifyData")
    public List<PushVerifyModel> pushVerifyData;
    @SerializedName("PKITabData")
    public List<PKITabData> PKITabData;
    /**
     * These boxed Booleans stay null when their key is missing, unlike the primitive boolean flags
     * further down, which fall back to false.
     */
    @SerializedName("isVisual")
    public Boolean isVisual;
    @SerializedName("isOTP")
    public Boolean isOTP;
    @SerializedName("isPush")
    public Boolean isPush;
    @SerializedName("isPKI")
    public Boolean isPKI;
    @SerializedName("currentCode")
    public String currentCode;
    @SerializedName("currentProgress")
    public int currentProgress;
    @SerializedName("secret")
    public String secret;
    @SerializedName("type")
    public String type;
    @SerializedName("algorithm")
    public String algorithm;
    @SerializedName("identityTypeName")
    public String identityTypeName;
    @SerializedName("otp_type")
    public String otp_type;
    /**
     * digits, period and otp_counter are primitives and default to 0 when the JSON omits them.
     * otp_counter is a long while WfMobileIDIdentitySoftOTPConfig.counter is an int, so a counter
     * above 2147483647 fits here but not in that config.
     */
    @SerializedName("digits")
    public int digits;
    @SerializedName("host")
    public String host;
    @SerializedName("period")
    public int period;
    @SerializedName("otp_counter")
    public long otp_counter;
    @SerializedName("cardType")
    public String cardType;
    @SerializedName("identityValue")
    public String identityValue;
    @SerializedName("certificateData")
    public List<CertificateModel> certificateData;
    @SerializedName("isChecked")
    public String isChecked;
    @SerializedName("isStatus")
    public String isStatus;
    @SerializedName("isSignature")
    public String isSignature;
    @SerializedName("pushCredentialId")
    public String pushCredentialId;
    /**
     * This is held as one raw string, not as a list of NameSpaceFieldModel, and it is not parsed
     * in this class.
     */
    @SerializedName("nameSpaceFields")
    public String nameSpaceFields;
    @SerializedName("certCredentialIds")
    public String certCredentialIds;
    @SerializedName("visualIDCertificateData")
    public VisualIDCertificateData visualIDCertificateData;
    @SerializedName("wfMobileIdStepCertificates")
    public List<VisualAPIResponse> wfMobileIdStepCertificates;
    @SerializedName("organizationName") public String organizationName;
    @SerializedName("is3rdPartyOtp")
    public boolean is3rdPartyOtp;
    @SerializedName("mobileCredentialSeralNumber")
    public String mobileCredentialSeralNumber;

    @SerializedName("webAuthnCredID")
    public String webAuthnCredID;
    @SerializedName("softOTPCredentialId")
    public String softOTPCredentialId;
    @SerializedName("mDOC")
    public boolean mDOC;
    @SerializedName("mDOCType")
    public String mDOCType;
    @SerializedName("wfMobileIDStepIdentityConfigId")
    public String wfMobileIDStepIdentityConfigId;
    @SerializedName("wfMobileIDIdentitySoftOTPConfig")
    public WfMobileIDIdentitySoftOTPConfig wfMobileIDIdentitySoftOTPConfig;
    @SerializedName("fido2")
    public boolean fido2;
    @SerializedName("canIssueIdentity")
    public boolean canIssueIdentity;

    public String getId() {
        return id;
    }

    public String getOrganizationName() {
        return organizationName;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getWfMobileIDStepIdentityConfigId() {
        return wfMobileIDStepIdentityConfigId;
    }

    /**
     * The method has the same name as the field it returns; Java keeps methods and fields apart,
     * so both compile.
     */
    public boolean is3rdPartyOtp() {
        return is3rdPartyOtp;
    }
}
