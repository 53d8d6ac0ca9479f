/*
 * Gson model describing one identity type offered in a mobile-ID step. It holds the type's ids and
 * names, the certificates to issue, visual template ids, flags for authentication methods and
 * signing, and notification and consent settings.
 */
package com.telnozo.wallet.android.sdk.models.enrollment;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class WFMobileStepIdentityConfigModel implements Serializable {
    @SerializedName("wfMobileIdStepVisualIDGroupConfigId")
    public int wfMobileIdStepVisualIDGroupConfigId;

    @SerializedName("wfMobileIDStepIdentityConfigId")
    public int wfMobileIDStepIdentityConfigId;

    @SerializedName("identityTypeName")
    public String identityTypeName;

    /**
     * Each entry is a WFMobileCertificateDataModel; the list is null when the key is missing.
     */
    @SerializedName("wfMobileIdStepCertificates")
    public List<WFMobileCertificateDataModel> wfMobileIdStepCertificates;

    @SerializedName("visualTemplateIds")
    public List<String> visualTemplateIds;

    @SerializedName("friendlyName")
    public String friendlyName;

    @SerializedName("pushVerify")
    public boolean pushVerify;



    @SerializedName("fido2")
    public boolean fido2;

    @SerializedName("pkiCertificatesEnabled")
    public boolean pkiCertificatesEnabled;

    @SerializedName("softOTP")
    public boolean softOTP;

    @SerializedName("isContentSigning")
    public boolean isContentSigning;

    /**
     * The frequency stays as unparsed text.
     */
    @SerializedName("emailNotificationFreq")
    public String emailNotificationFreq;

    /**
     * The day count is carried as a string, so callers must parse it before doing arithmetic.
     */
    @SerializedName("noOfDaysBeforeCertExpiry")
    public String noOfDaysBeforeCertExpiry;

    @SerializedName("consent")
    public boolean consent;
}
