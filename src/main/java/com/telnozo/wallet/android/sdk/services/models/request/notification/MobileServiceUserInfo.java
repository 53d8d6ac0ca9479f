/*
 * Nested user and context details that ChallengeModel embeds under "mobileServiceUserInfo". Every
 * field is a String, so time, location and IP values stay unparsed.
 */
package com.telnozo.wallet.android.sdk.services.models.request.notification;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * * MobileServiceUserInfo Model.
 */

public class MobileServiceUserInfo implements Serializable
{
    @SerializedName(value = "email")
    public String email;

    @SerializedName(value = "name")
    public String name;

    @SerializedName(value = "time")
    public String time;

    @SerializedName(value = "location")
    public String location;

    @SerializedName(value = "locationIp")
    public String locationIp;

    @SerializedName(value = "deviceUuid")
    public String deviceUuid;
}
