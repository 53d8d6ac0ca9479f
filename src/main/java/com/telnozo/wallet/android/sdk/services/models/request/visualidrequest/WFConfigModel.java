/*
 * Middle level of the visual ID request tree: WFStepDetailsModel holds a list of these, and each
 * one holds a list of WFCertificateModel entries.
 */
package com.telnozo.wallet.android.sdk.services.models.request.visualidrequest;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * * WFConfigModel Model.
 */

public class WFConfigModel implements Serializable
{
    /**
     * A String here, while WFCertificateModel maps the same key to an int.
     */
    @SerializedName(value = "wfMobileIDStepIdentityConfigId")
    public String wfMobileIDStepIdentityConfigId;

    @SerializedName(value = "friendlyName")
    public String friendlyName;

    @SerializedName(value = "wfMobileIdStepCertificates")
    public List<WFCertificateModel> wfMobileIdStepCertificates;
}
