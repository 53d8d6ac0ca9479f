package com.telnozo.wallet.android.sdk.models.enrollment;

import hd.c_2;

import java.io.Serializable;

/**
 * Has no explicit serialVersionUID, so any field change alters the serialized class version.
 */
public class CsrRdnsListModel implements Serializable {
    @c_2("c")
    public String c;

    @c_2("cn")
    public String cn;

    @c_2("e")
    public String e;

    @c_2("l")
    public String l;

    @c_2("o")
    public String o;

    @c_2("ou")
    public String ou;

    @c_2("s")
    public String s;

    @c_2("serialnumber")
    public String serialnumber;

    @c_2("subjectDN")
    public String subjectDN;
}
