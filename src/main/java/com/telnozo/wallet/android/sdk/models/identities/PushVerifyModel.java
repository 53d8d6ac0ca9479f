package com.telnozo.wallet.android.sdk.models.identities;

import hd.c_2;

import java.io.Serializable;

/**
 * Both u-prefixed and plain name/email fields exist. They are separate fields.
 */
public class PushVerifyModel implements Serializable {

    @c_2("uname")
    public String uname;
    @c_2("uemail")
    public String uemail;
    @c_2("uiaNo")
    public String uiaNo;
    @c_2("name")
    public String name;
    @c_2("email")
    public String email;
    @c_2("number")
    public String number;
}
