/*
 * Gson model for one OTP account with the same fields as KeyCloakOtpInfo. Each annotated field
 * reads the JSON key of the same name.
 */
package com.telnozo.wallet.android.sdk.models;

import com.google.gson.annotations.SerializedName;

public class KeyCloakOtpModel {
    @SerializedName("id")
    public int id;

    @SerializedName("isDefault")
    public String isDefault;

    @SerializedName("isDefaultForCredID")
    public String isDefaultForCredID;

    @SerializedName("issuer")
    public String issuer;

    @SerializedName("is3rdPartyOtp")
    public boolean is3rdPartyOtp;

    @SerializedName("algorithm")
    public String algorithm;

    @SerializedName("secret")
    public String secret;

    @SerializedName("userName")
    public String userName;

    @SerializedName("otp_type")
    public String otp_type;

    @SerializedName("organization")
    public String organization;

    @SerializedName("digits")
    public int digits;

    @SerializedName("period")
    public int period;

    public long counter;

    @SerializedName("displayUserName")
    public String displayUserName;

    @SerializedName("sameNameCounter")
    public int sameNameCounter;
}
