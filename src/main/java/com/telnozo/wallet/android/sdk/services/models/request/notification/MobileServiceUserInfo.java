package com.telnozo.wallet.android.sdk.services.models.request.notification;

import hd.c_2;

import java.io.Serializable;

/**
 * * MobileServiceUserInfo Model.
 */

public class MobileServiceUserInfo implements Serializable
{
    @c_2(value = "email")
    public String email;

    @c_2(value = "name")
    public String name;

    /**
     * time is kept as a String; no format or zone is fixed here.
     */
    @c_2(value = "time")
    public String time;

    @c_2(value = "location")
    public String location;

    /**
     * Kept apart from location, which holds its own String.
     */
    @c_2(value = "locationIp")
    public String locationIp;

    @c_2(value = "deviceUuid")
    public String deviceUuid;
}
