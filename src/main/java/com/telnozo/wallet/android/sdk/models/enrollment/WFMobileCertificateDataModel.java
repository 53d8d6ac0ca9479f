package com.telnozo.wallet.android.sdk.models.enrollment;

import hd.c_2;

import java.io.Serializable;

public class WFMobileCertificateDataModel implements Serializable {
    @c_2("wfMobileIdStepCertId")
    public int wfMobileIdStepCertId;

    @c_2("csr")
    public String csr;

    @c_2("csrRdns")
    public CsrRdnsListModel csrRdns;

    @c_2("disableRevoke")
    public boolean disableRevoke;

    @c_2("caServer")
    public String caServer;

    @c_2("caServerName")
    public String caServerName;

    @c_2("certTemplate")
    public String certTemplate;

    @c_2("certType")
    public String certType;

    @c_2("algorithm")
    public String algorithm;

    /**
     * Primitive int, so an unset size reads 0, and no range is enforced here.
     */
    @c_2("keysize")
    public int keysize;

    @c_2("keyEscrow")
    public boolean keyEscrow;

    @c_2("templateOid")
    public String templateOid;

    @c_2("templateMajorVer")
    public String templateMajorVer;

    @c_2("templateMinorVer")
    public String templateMinorVer;

    /**
     * Also present in csrRdns; the two copies are independent and nothing keeps them equal.
     */
    @c_2("subjectDN")
    public String subjectDN;

    @c_2("subjectAN")
    public String subjectAN;
}
