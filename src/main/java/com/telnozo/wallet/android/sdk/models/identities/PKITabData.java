package com.telnozo.wallet.android.sdk.models.identities;

import hd.c_2;

import java.io.Serializable;

/**
 * Note the annotation is seriesNo, not the serialNo used in CertificateModel.
 */
public class PKITabData implements Serializable {
    @c_2("seriesNo")
    public String seriesNo;
    @c_2("issueTo")
    public String issueTo;
    @c_2("purpose")
    public String purpose;
    @c_2("issueBy")
    public String issueBy;
    @c_2("expires")
    public String expires;
}
