package com.telnozo.wallet.android.sdk.models.identities;

import com.telnozo.wallet.android.sdk.services.models.response.VisualAPIResponse;

import hd.c_2;

import java.io.Serializable;
import java.util.List;

/**
 * Holds one credential. Fields of boxed Boolean type are null when never set, while the primitive
 * boolean and int fields default to false and 0.
 */
public class MobileIDModel implements Serializable {
    @c_2("id")
    public String id;
    @c_2("friendlyName")
    public String friendlyName;
    @c_2("userId")
    public String userId;
    @c_2("userName")
    public String userName;
    /**
     * Both visualTabData and visualIdData use VisualDataModel. Likewise OTPTabData and OTPData
     * share one type, as do pushTabData and pushVerifyData.
     */
    @c_2("visualTabData")
    public VisualDataModel visualTabData;
    @c_2("OTPTabData")
    public VisualOtpModel OTPTabData;
    @c_2("pushTabData")
    public List<PushVerifyModel> pushTabData;
    @c_2("visualIdData")
    public VisualDataModel visualIdData;
    @c_2("OTPData")
    public VisualOtpModel OTPData;
    @c_2("pushVerifyData")
    public List<PushVerifyModel> pushVerifyData;
    @c_2("PKITabData")
    public List<PKITabData> PKITabData;
    @c_2("isVisual")
    public Boolean isVisual;
    @c_2("isOTP")
    public Boolean isOTP;
    @c_2("isPush")
    public Boolean isPush;
    @c_2("isPKI")
    public Boolean isPKI;
    @c_2("currentCode")
    public String currentCode;
    @c_2("currentProgress")
    public int currentProgress;
    @c_2("secret")
    public String secret;
    @c_2("type")
    public String type;
    @c_2("algorithm")
    public String algorithm;
    @c_2("identityTypeName")
    public String identityTypeName;
    @c_2("otp_type")
    public String otp_type;
    @c_2("digits")
    public int digits;
    @c_2("host")
    public String host;
    @c_2("period")
    public int period;
    /**
     * This is a long, whereas WfMobileIDIdentitySoftOTPConfig.counter is an int.
     */
    @c_2("otp_counter")
    public long otp_counter;
    @c_2("cardType")
    public String cardType;
    @c_2("identityValue")
    public String identityValue;
    @c_2("certificateData")
    public List<CertificateModel> certificateData;
    @c_2("isChecked")
    public String isChecked;
    @c_2("isStatus")
    public String isStatus;
    @c_2("isSignature")
    public String isSignature;
    @c_2("pushCredentialId")
    public String pushCredentialId;
    @c_2("nameSpaceFields")
    public String nameSpaceFields;
    @c_2("certCredentialIds")
    public String certCredentialIds;
    @c_2("visualIDCertificateData")
    public VisualIDCertificateData visualIDCertificateData;
    @c_2("wfMobileIdStepCertificates")
    public List<VisualAPIResponse> wfMobileIdStepCertificates;
    /**
     * Comes from a different annotation key than OrganizationWiseCredentials.organizationName,
     * which is annotated "title".
     */
    @c_2("organizationName") public String organizationName;
    @c_2("is3rdPartyOtp")
    public boolean is3rdPartyOtp;
    @c_2("mobileCredentialSeralNumber")
    public String mobileCredentialSeralNumber;

    @c_2("webAuthnCredID")
    public String webAuthnCredID;
    @c_2("softOTPCredentialId")
    public String softOTPCredentialId;
    @c_2("mDOC")
    public boolean mDOC;
    @c_2("mDOCType")
    public String mDOCType;
    @c_2("wfMobileIDStepIdentityConfigId")
    public String wfMobileIDStepIdentityConfigId;
    @c_2("wfMobileIDIdentitySoftOTPConfig")
    public WfMobileIDIdentitySoftOTPConfig wfMobileIDIdentitySoftOTPConfig;
    @c_2("fido2")
    public boolean fido2;
    @c_2("canIssueIdentity")
    public boolean canIssueIdentity;
}
