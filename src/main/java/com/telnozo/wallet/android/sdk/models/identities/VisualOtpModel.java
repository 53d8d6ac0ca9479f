/*
 * Gson-mapped OTP display data for a user.
 */
package com.telnozo.wallet.android.sdk.models.identities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VisualOtpModel implements Serializable {

    @SerializedName("uName")
    public String uName;
    @SerializedName("uEmail")
    public String uEmail;
    /**
     * OTP and otp are separate keys because Gson matches names case-sensitively, and either one
     * may be null.
     */
    @SerializedName("OTP")
    public String OTP;
    @SerializedName("user")
    public String user;
    @SerializedName("otp")
    public String otp;
}
