/*
 * Gson model pairing a user id with an organization string, read from the keys userID and
 * organization.
 */
package com.telnozo.wallet.android.sdk.models;

import com.google.gson.annotations.SerializedName;

public class UserOrganizationModel {
    @SerializedName("userID")
    public String userID;
    @SerializedName("organization")
    public String organization;
}
