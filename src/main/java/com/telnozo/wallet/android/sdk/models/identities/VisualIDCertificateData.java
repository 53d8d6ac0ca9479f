package com.telnozo.wallet.android.sdk.models.identities;

import hd.c_2;

/**
 * The only model here that does not implement Serializable.
 */
public class VisualIDCertificateData {
    @c_2("signedBy")
    public String signedBy;
    @c_2("signDate")
    public String signDate;
    @c_2("certField")
    public String certField;
    @c_2("sourceOfTrust")
    public String sourceOfTrust;
    @c_2("lastChecked")
    public String lastChecked;
}
