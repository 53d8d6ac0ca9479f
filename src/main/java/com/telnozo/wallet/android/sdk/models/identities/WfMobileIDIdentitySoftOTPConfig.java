/*
 * Gson-mapped soft OTP setup for a mobile ID step: type, algorithm, digit count, secret key,
 * interval and counter.
 */
package com.telnozo.wallet.android.sdk.models.identities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class WfMobileIDIdentitySoftOTPConfig implements Serializable {
    @SerializedName("id")
    public int id;
    @SerializedName("softOTPType")
    public String softOTPType;
    @SerializedName("algorithm")
    public String algorithm;
    /**
     * digits, interval and counter are ints and default to 0 when their keys are absent.
     */
    @SerializedName("digits")
    public int digits;
    @SerializedName("secretKey")
    public String secretKey;
    @SerializedName("interval")
    public int interval;
    @SerializedName("counter")
    public int counter;
}
