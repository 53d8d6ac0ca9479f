package com.telnozo.wallet.android.sdk.models.enrollment;

import hd.c_2;

import java.io.Serializable;
import java.util.List;

public class WFMobileStepIdentityConfigModel implements Serializable {
    @c_2("wfMobileIdStepVisualIDGroupConfigId")
    public int wfMobileIdStepVisualIDGroupConfigId;

    @c_2("wfMobileIDStepIdentityConfigId")
    public int wfMobileIDStepIdentityConfigId;

    @c_2("identityTypeName")
    public String identityTypeName;

    /**
     * Lists are null when unset, not empty, so check for null before iterating.
     */
    @c_2("wfMobileIdStepCertificates")
    public List<WFMobileCertificateDataModel> wfMobileIdStepCertificates;

    @c_2("visualTemplateIds")
    public List<String> visualTemplateIds;

    @c_2("friendlyName")
    public String friendlyName;

    @c_2("pushVerify")
    public boolean pushVerify;



    @c_2("fido2")
    public boolean fido2;

    @c_2("pkiCertificatesEnabled")
    public boolean pkiCertificatesEnabled;

    @c_2("softOTP")
    public boolean softOTP;

    @c_2("isContentSigning")
    public boolean isContentSigning;

    @c_2("emailNotificationFreq")
    public String emailNotificationFreq;

    /**
     * Held as text rather than a number, so callers must parse it and handle null or non-numeric
     * values.
     */
    @c_2("noOfDaysBeforeCertExpiry")
    public String noOfDaysBeforeCertExpiry;

    @c_2("consent")
    public boolean consent;
}
