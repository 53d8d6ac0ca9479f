package com.telnozo.wallet.android.sdk.services.models.request.notification;

import hd.c_2;

import java.io.Serializable;

/**
 * * ChallengeModel Model.
 */

public class ChallengeModel implements Serializable
{

    @c_2(value = "uniqueIdentifier")
    public String uniqueIdentifier;

    @c_2(value = "notificationID")
    public String notificationID;

    @c_2(value = "token")
    public String token;

    @c_2(value = "organizationName")
    public String organizationName;

    @c_2(value = "appName")
    public String appName;

    @c_2(value = "identitySerialNumber")
    public String identitySerialNumber;

    @c_2(value = "operatingSystem")
    public String operatingSystem;

    @c_2(value = "userName")
    public String userName;

    /**
     * typeOfConsent and consentValue are separate Strings, set as a pair.
     */
    @c_2(value = "typeOfConsent")
    public String typeOfConsent;

    @c_2(value = "consentValue")
    public String consentValue;

    /**
     * The only nested object here; every other field is a String.
     */
    @c_2(value = "mobileServiceUserInfo")
    public MobileServiceUserInfo mobileServiceUserInfo;

    /**
     * userId is a String here, while LastSeenRequest holds userID as a Long.
     */
    @c_2(value = "userId")
    public String userId;
}
