package com.telnozo.wallet.android.sdk.models.identities;

import hd.c_2;

import java.io.Serializable;

/**
 * Same layout as AttributeEventModel, without the attributes field.
 */
public class LogHistoryEventModel implements Serializable {

    @c_2("id")
    public int id;
    @c_2("organizationName")
    public String organizationName;
    @c_2("logFilePath")
    public String logFilePath;
    @c_2("emailID")
    public String emailID;
    @c_2("userID")
    public String userID;
    @c_2("timeStamp")
    public String timeStamp;
    @c_2("temp1")
    public String temp1;
    @c_2("temp2")
    public String temp2;
    @c_2("temp3")
    public String temp3;
    @c_2("temp4")
    public String temp4;
}
