/*
 * Request body pairing an OTP with a mobile number. Gson writes the number under the all-lowercase
 * key "mobilenumber".
 */
package com.telnozo.wallet.android.sdk.services.models.request;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * * OTP Request Model.
 */

public class OtpModel implements Serializable {

    @SerializedName(value = "otp")
    public String otp;

    @SerializedName(value = "mobilenumber")
    public String mobilenumber;

}
