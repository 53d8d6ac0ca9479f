/*
 * Gson-mapped description of one certificate, with serial number, alias, subject, issuer, purpose
 * and expiry all kept as plain strings.
 */
package com.telnozo.wallet.android.sdk.models.identities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CertificateModel implements Serializable {

    @SerializedName("serialNo")
    public String serialNo;
    @SerializedName("aliasName")
    public String aliasName;
    @SerializedName("issueTo")
    public String issueTo;
    @SerializedName("purpose")
    public String purpose;
    @SerializedName("issueBy")
    public String issueBy;
    /**
     * The expiry stays as unparsed text.
     */
    @SerializedName("expires")
    public String expires;
}
