package com.telnozo.wallet.android.sdk.services.models.request;

import hd.c_2;

import java.io.Serializable;
import java.util.List;

/**
 * * Enrollment Request Model.
 */

public class EnrollmentModel implements Serializable
{

    @c_2(value = "organizationName")
    public String organizationName;

    @c_2(value = "type")
    public String type;

    @c_2(value = "challenge")
    public String challenge;

    @c_2(value = "appRegID")
    public String appRegID;

    @c_2(value = "identitySerialNumber")
    public String identitySerialNumber;

    @c_2(value = "publicKeyAlgorithm")
    public String publicKeyAlgorithm;

    @c_2(value = "devicePublicKeyAlgorithm")
    public String devicePublicKeyAlgorithm;

    /**
     * The key pair under publicKey* and the one under devicePublicKey* are kept apart, each with
     * its own algorithm field.
     */
    @c_2(value = "publicKeyB64")
    public String publicKeyB64;

    @c_2(value = "devicePublicKeyB64")
    public String devicePublicKeyB64;

    @c_2(value = "gpsCoordinates")
    public String gpsCoordinates;

    @c_2(value = "location")
    public String location;

    @c_2(value = "appName")
    public String appName;

    @c_2(value = "appVersion")
    public String appVersion;

    @c_2(value = "uniqueIdentifier")
    public String uniqueIdentifier;

    @c_2(value = "deviceID")
    public String deviceID;

    @c_2(value = "operatingSystem")
    public String operatingSystem;

    @c_2(value = "osVersion")
    public String osVersion;

    @c_2(value = "osApiVersion")
    public String osApiVersion;

    @c_2(value = "deviceModelName")
    public String deviceModelName;

    @c_2(value = "deviceManufacturerName")
    public String deviceManufacturerName;

    /**
     * The date is a plain String; no format is fixed by this class.
     */
    @c_2(value = "date")
    public String date;

    @c_2(value = "friendlyName")
    public String friendlyName;

    /**
     * The only non-String field: template IDs go as a list of Long.
     */
    @c_2(value = "credentialTemplateIDs")
    public List<Long> credentialTemplateIDs;

    /**
     * Kept apart from uniqueIdentifier and deviceID; the three are filled independently.
     */
    @c_2(value = "uuid")
    public String uuid;
}
