/*
 * Mirrors a JSON object of certificate-request subject name parts, each mapped by Gson to a public
 * string field under the same key. Absent keys leave the field null.
 */
package com.telnozo.wallet.android.sdk.models.enrollment;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CsrRdnsListModel implements Serializable {
    @SerializedName("c")
    public String c;

    @SerializedName("cn")
    public String cn;

    @SerializedName("e")
    public String e;

    @SerializedName("l")
    public String l;

    @SerializedName("o")
    public String o;

    @SerializedName("ou")
    public String ou;

    @SerializedName("s")
    public String s;

    @SerializedName("serialnumber")
    public String serialnumber;

    @SerializedName("subjectDN")
    public String subjectDN;
}
