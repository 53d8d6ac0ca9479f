/*
 * Gson model of one biometric record as five strings: type, format, position, payload data and an
 * organization name, each null if absent.
 */
package com.telnozo.wallet.android.sdk.models.enrollment;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserBiometricsModel implements Serializable {

    @SerializedName("type")
    public String type;

    @SerializedName("format")
    public String format;

    @SerializedName("position")
    public String position;

    @SerializedName("data")
    public String data;

    @SerializedName("organizationName")
    public String organizationName;
}
