/*
 * Gson-mapped push verification entry, kept in lists in MobileIDModel.pushTabData and
 * pushVerifyData. It holds two pairs of name and email strings plus the strings uiaNo and number.
 */
package com.telnozo.wallet.android.sdk.models.identities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PushVerifyModel implements Serializable {

    @SerializedName("uname")
    public String uname;
    @SerializedName("uemail")
    public String uemail;
    @SerializedName("uiaNo")
    public String uiaNo;
    @SerializedName("name")
    public String name;
    @SerializedName("email")
    public String email;
    @SerializedName("number")
    public String number;
}
