/*
 * Gson-mapped signature details of a visual ID: signer, signing date, certificate field, source of
 * trust and last check time, all as strings.
 */
package com.telnozo.wallet.android.sdk.models.identities;

import com.google.gson.annotations.SerializedName;

public class VisualIDCertificateData {
    @SerializedName("signedBy")
    public String signedBy;
    @SerializedName("signDate")
    public String signDate;
    @SerializedName("certField")
    public String certField;
    @SerializedName("sourceOfTrust")
    public String sourceOfTrust;
    @SerializedName("lastChecked")
    public String lastChecked;
}
