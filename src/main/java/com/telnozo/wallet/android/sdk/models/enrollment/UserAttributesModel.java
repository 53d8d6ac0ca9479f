/*
 * Maps a JSON object of personal attributes onto public fields through Gson, each under the same
 * key. A generic name and value pair sits beside the named personal fields, and all of them are
 * plain strings except two flags.
 */
package com.telnozo.wallet.android.sdk.models.enrollment;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserAttributesModel implements Serializable {

    @SerializedName("name")
    public String name;

    @SerializedName("value")
    public String value;

    @SerializedName("firstName")
    public String firstName;

    @SerializedName("lastName")
    public String lastName;

    @SerializedName("middleName")
    public String middleName;

    /**
     * Kept as raw text; no date format is parsed or checked here.
     */
    @SerializedName("dateOfBirth")
    public String dateOfBirth;

    @SerializedName("placeOfBirth")
    public String placeOfBirth;

    @SerializedName("nationality")
    public String nationality;

    @SerializedName("gender")
    public String gender;

    @SerializedName("bloodType")
    public String bloodType;

    @SerializedName("address")
    public String address;

    @SerializedName("mothersMaidenName")
    public String mothersMaidenName;

    @SerializedName("contact")
    public String contact;

    @SerializedName("email")
    public String email;

    /**
     * Primitive flags read false when the key is absent, so an absent key and an explicit false
     * look the same.
     */
    @SerializedName("organDonor")
    public boolean organDonor;

    @SerializedName("veteran")
    public boolean veteran;
}
