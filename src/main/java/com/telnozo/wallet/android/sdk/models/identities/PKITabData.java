/*
 * Gson-mapped PKI certificate summary, listed in MobileIDModel.PKITabData, holding series number,
 * subject, purpose, issuer and expiry as strings.
 */
package com.telnozo.wallet.android.sdk.models.identities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PKITabData implements Serializable {
    /**
     * The key is seriesNo, unlike serialNo in CertificateModel.
     */
    @SerializedName("seriesNo")
    public String seriesNo;
    @SerializedName("issueTo")
    public String issueTo;
    @SerializedName("purpose")
    public String purpose;
    @SerializedName("issueBy")
    public String issueBy;
    @SerializedName("expires")
    public String expires;
}
