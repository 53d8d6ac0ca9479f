/*
 * Notification challenge payload: identifying strings for device, notification, organization and
 * user, a consent type and value, and a nested MobileServiceUserInfo that Gson maps as a JSON
 * object. Because the class is Serializable, its nested MobileServiceUserInfo must be too, and it
 * is.
 */
package com.telnozo.wallet.android.sdk.services.models.request.notification;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * * ChallengeModel Model.
 */

public class ChallengeModel implements Serializable
{

    @SerializedName(value = "uniqueIdentifier")
    public String uniqueIdentifier;

    @SerializedName(value = "notificationID")
    public String notificationID;

    @SerializedName(value = "token")
    public String token;

    @SerializedName(value = "organizationName")
    public String organizationName;

    @SerializedName(value = "appName")
    public String appName;

    @SerializedName(value = "identitySerialNumber")
    public String identitySerialNumber;

    @SerializedName(value = "operatingSystem")
    public String operatingSystem;

    @SerializedName(value = "userName")
    public String userName;

    @SerializedName(value = "typeOfConsent")
    public String typeOfConsent;

    @SerializedName(value = "consentValue")
    public String consentValue;

    @SerializedName(value = "mobileServiceUserInfo")
    public MobileServiceUserInfo mobileServiceUserInfo;

    /**
     * Kept as a String, while LastSeenRequest carries its user ID as a Long. Only this field has a
     * getter.
     */
    @SerializedName(value = "userId")
    public String userId;

    public String getUserId() {
        return userId;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    /**
     * Replaces the consent value as given, with no validation; setAppName above works the same
     * way.
     */
    public void setConsentValue(String consentValue) {
        this.consentValue = consentValue;
    }
}
