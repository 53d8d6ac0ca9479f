/*
 * Request body for a last-seen report: a boxed Long user ID plus app name, date, location and
 * unique identifier strings, all public Gson-mapped fields.
 */
package com.telnozo.wallet.android.sdk.services.models.request;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LastSeenRequest implements Serializable {

    @SerializedName(value = "userID")
    public Long userID;

    @SerializedName(value = "appName")
    public String appName;

    @SerializedName(value = "date")
    public String date;

    @SerializedName(value = "location")
    public String location;

    @SerializedName(value = "uniqueIdentifier")
    public String uniqueIdentifier;
}
