package com.telnozo.wallet.android.sdk.services.models.request;

import hd.c_2;

import java.io.Serializable;

public class LastSeenRequest implements Serializable {

    /**
     * userID is a boxed Long, so it can be null, unlike a primitive.
     */
    @c_2(value = "userID")
    public Long userID;

    @c_2(value = "appName")
    public String appName;

    @c_2(value = "date")
    public String date;

    @c_2(value = "location")
    public String location;

    @c_2(value = "uniqueIdentifier")
    public String uniqueIdentifier;
}
