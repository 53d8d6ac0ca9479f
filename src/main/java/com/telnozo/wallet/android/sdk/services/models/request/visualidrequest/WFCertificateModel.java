/*
 * One certificate entry within a WFConfigModel's list: certificate type, template, CA server,
 * algorithm, key escrow flag, CSR and alias.
 */
package com.telnozo.wallet.android.sdk.services.models.request.visualidrequest;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * * WFCertificateModel Model.
 */

public class WFCertificateModel implements Serializable
{
    /**
     * Primitive ints default to 0 when the key is absent from the JSON, so 0 cannot be told apart
     * from a missing ID.
     */
    @SerializedName(value = "wfMobileIdStepCertId")
    public int wfMobileIdStepCertId;

    @SerializedName(value = "certType")
    public String certType;

    @SerializedName(value = "certTemplate")
    public String certTemplate;

    @SerializedName(value = "caServer")
    public String caServer;

    @SerializedName(value = "caServerName")
    public String caServerName;

    @SerializedName(value = "algorithm")
    public String algorithm;

    @SerializedName(value = "wfMobileIDStepIdentityConfigId")
    public int wfMobileIDStepIdentityConfigId;

    /**
     * An absent key leaves this false.
     */
    @SerializedName(value = "keyEscrow")
    public boolean keyEscrow;

    @SerializedName(value = "csr")
    public String csr;

    @SerializedName(value = "aliasName")
    public String aliasName;
}
