package com.telnozo.wallet.android.sdk.services.models.request.visualidrequest;

import hd.c_2;

import java.io.Serializable;

/**
 * * WFCertificateModel Model.
 */

public class WFCertificateModel implements Serializable
{
    /**
     * The IDs are primitive int, so an unset ID stays 0 rather than null.
     */
    @c_2(value = "wfMobileIdStepCertId")
    public int wfMobileIdStepCertId;

    @c_2(value = "certType")
    public String certType;

    @c_2(value = "certTemplate")
    public String certTemplate;

    @c_2(value = "caServer")
    public String caServer;

    @c_2(value = "caServerName")
    public String caServerName;

    @c_2(value = "algorithm")
    public String algorithm;

    /**
     * An int here, while WFConfigModel holds the same annotation value as a String.
     */
    @c_2(value = "wfMobileIDStepIdentityConfigId")
    public int wfMobileIDStepIdentityConfigId;

    /**
     * Primitive boolean, so it defaults to false when unset.
     */
    @c_2(value = "keyEscrow")
    public boolean keyEscrow;

    @c_2(value = "csr")
    public String csr;

    @c_2(value = "aliasName")
    public String aliasName;
}
