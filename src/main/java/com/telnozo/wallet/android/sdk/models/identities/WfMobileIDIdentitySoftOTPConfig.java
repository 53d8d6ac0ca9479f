package com.telnozo.wallet.android.sdk.models.identities;

import hd.c_2;

import java.io.Serializable;

/**
 * digits, interval and counter are primitive ints, so they read 0 when never set.
 */
public class WfMobileIDIdentitySoftOTPConfig implements Serializable {
    @c_2("id")
    public int id;
    @c_2("softOTPType")
    public String softOTPType;
    @c_2("algorithm")
    public String algorithm;
    @c_2("digits")
    public int digits;
    @c_2("secretKey")
    public String secretKey;
    @c_2("interval")
    public int interval;
    @c_2("counter")
    public int counter;
}
