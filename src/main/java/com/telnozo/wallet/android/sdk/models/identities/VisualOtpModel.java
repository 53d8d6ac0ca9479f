package com.telnozo.wallet.android.sdk.models.identities;

import hd.c_2;

import java.io.Serializable;

/**
 * OTP and otp are distinct fields that differ only in case.
 */
public class VisualOtpModel implements Serializable {

    @c_2("uName")
    public String uName;
    @c_2("uEmail")
    public String uEmail;
    @c_2("OTP")
    public String OTP;
    @c_2("user")
    public String user;
    @c_2("otp")
    public String otp;
}
