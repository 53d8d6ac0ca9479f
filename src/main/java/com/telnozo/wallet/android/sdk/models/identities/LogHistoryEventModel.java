/*
 * Gson-mapped record of one log history event, with the same keys as AttributeEventModel except
 * attributes: organization, user, email, log file path, a text timestamp and four spare text
 * fields.
 */
package com.telnozo.wallet.android.sdk.models.identities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LogHistoryEventModel implements Serializable {

    /**
     * This stays 0 when the JSON lacks an id.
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
    @SerializedName("temp1")
    public String temp1;
    @SerializedName("temp2")
    public String temp2;
    @SerializedName("temp3")
    public String temp3;
    @SerializedName("temp4")
    public String temp4;
}
