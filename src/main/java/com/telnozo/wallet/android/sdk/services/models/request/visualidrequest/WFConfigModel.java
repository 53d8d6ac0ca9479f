package com.telnozo.wallet.android.sdk.services.models.request.visualidrequest;

import hd.c_2;

import java.io.Serializable;
import java.util.List;

/**
 * * WFConfigModel Model.
 */

public class WFConfigModel implements Serializable
{
    /**
     * Same annotation value as in WFCertificateModel, but typed String here instead of int.
     */
    @c_2(value = "wfMobileIDStepIdentityConfigId")
    public String wfMobileIDStepIdentityConfigId;

    @c_2(value = "friendlyName")
    public String friendlyName;

    @c_2(value = "wfMobileIdStepCertificates")
    public List<WFCertificateModel> wfMobileIdStepCertificates;
}
