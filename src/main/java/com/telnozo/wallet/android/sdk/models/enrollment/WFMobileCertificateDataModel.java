/*
 * Gson model of one certificate to request for a mobile identity. It holds the signing request
 * text and its subject parts, the issuing server, template and key settings, and revoke and escrow
 * flags.
 */
package com.telnozo.wallet.android.sdk.models.enrollment;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class WFMobileCertificateDataModel implements Serializable {
    @SerializedName("wfMobileIdStepCertId")
    public int wfMobileIdStepCertId;

    @SerializedName("csr")
    public String csr;

    @SerializedName("csrRdns")
    public CsrRdnsListModel csrRdns;

    @SerializedName("disableRevoke")
    public boolean disableRevoke;

    @SerializedName("caServer")
    public String caServer;

    @SerializedName("caServerName")
    public String caServerName;

    @SerializedName("certTemplate")
    public String certTemplate;

    @SerializedName("certType")
    public String certType;

    @SerializedName("algorithm")
    public String algorithm;

    /**
     * Primitive int, so a missing key yields zero rather than null.
     */
    @SerializedName("keysize")
    public int keysize;

    @SerializedName("keyEscrow")
    public boolean keyEscrow;

    @SerializedName("templateOid")
    public String templateOid;

    /**
     * Major and minor template versions arrive as strings and are not converted to numbers here.
     */
    @SerializedName("templateMajorVer")
    public String templateMajorVer;

    @SerializedName("templateMinorVer")
    public String templateMinorVer;

    @SerializedName("subjectDN")
    public String subjectDN;

    @SerializedName("subjectAN")
    public String subjectAN;
}
