/*
 * Gson-mapped record of one attribute event: organization, user and email identifiers, a log file
 * path, a text timestamp, an attributes string and four spare text fields.
 */
package com.telnozo.wallet.android.sdk.models.identities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AttributeEventModel implements Serializable {

    /**
     * This is a primitive int, so a JSON object without an id key leaves it at 0.
     */
    @SerializedName("id")
    public int id;
    @SerializedName("organizationName")
    public String organizationName;
    @SerializedName("logFilePath")
    public String logFilePath;
    @SerializedName("emailID")
    public String emailID;
    @SerializedName("userID")
    public String userID;
    @SerializedName("timeStamp")
    public String timeStamp;
    @SerializedName("attributes")
    public String attributes;
    @SerializedName("temp1")
    public String temp1;
    @SerializedName("temp2")
    public String temp2;
    @SerializedName("temp3")
    public String temp3;
    @SerializedName("temp4")
    public String temp4;
}
