package com.telnozo.wallet.android.sdk.models.identities;

import hd.c_2;

import java.io.Serializable;

/**
 * Certificate row. It is near PKITabData, but this one has serialNo where that one has seriesNo,
 * and it adds aliasName.
 */
public class CertificateModel implements Serializable {

    @c_2("serialNo")
    public String serialNo;
    @c_2("aliasName")
    public String aliasName;
    @c_2("issueTo")
    public String issueTo;
    @c_2("purpose")
    public String purpose;
    @c_2("issueBy")
    public String issueBy;
    @c_2("expires")
    public String expires;
}
