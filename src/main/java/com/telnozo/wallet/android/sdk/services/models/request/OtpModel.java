package com.telnozo.wallet.android.sdk.services.models.request;

import hd.c_2;

import java.io.Serializable;

/**
 * * OTP Request Model.
 */

public class OtpModel implements Serializable {

    @c_2(value = "otp")
    public String otp;

    /**
     * Both the annotation value and the field use lowercase "mobilenumber", not camelCase.
     */
    @c_2(value = "mobilenumber")
    public String mobilenumber;

}
