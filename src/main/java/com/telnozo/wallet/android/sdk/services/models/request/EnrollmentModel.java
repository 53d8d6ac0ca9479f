/*
 * Flat request body for enrollment: Gson writes each public field under the key in its annotation.
 * Being Serializable, the whole object, including its List<Long> field, can also pass through Java
 * serialization. Every field is public and only challenge has a setter, so callers fill the rest
 * by direct assignment before sending.
 */
package com.telnozo.wallet.android.sdk.services.models.request;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * * Enrollment Request Model.
 */

public class EnrollmentModel implements Serializable
{

    @SerializedName(value = "organizationName")
    public String organizationName;

    @SerializedName(value = "type")
    public String type;

    @SerializedName(value = "challenge")
    public String challenge;

    @SerializedName(value = "appRegID")
    public String appRegID;

    @SerializedName(value = "identitySerialNumber")
    public String identitySerialNumber;

    @SerializedName(value = "publicKeyAlgorithm")
    public String publicKeyAlgorithm;

    @SerializedName(value = "devicePublicKeyAlgorithm")
    public String devicePublicKeyAlgorithm;

    @SerializedName(value = "publicKeyB64")
    public String publicKeyB64;

    @SerializedName(value = "devicePublicKeyB64")
    public String devicePublicKeyB64;

    @SerializedName(value = "gpsCoordinates")
    public String gpsCoordinates;

    @SerializedName(value = "location")
    public String location;

    @SerializedName(value = "appName")
    public String appName;

    @SerializedName(value = "appVersion")
    public String appVersion;

    @SerializedName(value = "uniqueIdentifier")
    public String uniqueIdentifier;

    @SerializedName(value = "deviceID")
    public String deviceID;

    @SerializedName(value = "operatingSystem")
    public String operatingSystem;

    @SerializedName(value = "osVersion")
    public String osVersion;

    @SerializedName(value = "osApiVersion")
    public String osApiVersion;

    @SerializedName(value = "deviceModelName")
    public String deviceModelName;

    @SerializedName(value = "deviceManufacturerName")
    public String deviceManufacturerName;

    @SerializedName(value = "date")
    public String date;

    @SerializedName(value = "friendlyName")
    public String friendlyName;

    /**
     * Gson leaves a null list out of its output by default but writes an empty list as an empty
     * JSON array, so the two differ on the wire.
     */
    @SerializedName(value = "credentialTemplateIDs")
    public List<Long> credentialTemplateIDs;

    @SerializedName(value = "uuid")
    public String uuid;

    /**
     * The only setter: it replaces the challenge string with no check for null or empty.
     */
    public void setChallenge(String challenge) {
        this.challenge = challenge;
    }
}
