/*
 * Wraps a list of UserIdentity label/value pairs, which are written under the JSON key
 * "userIdentityData" rather than the field name.
 */
package com.telnozo.wallet.android.sdk.services.models.request;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class UserEmail implements Serializable
{
    @SerializedName(value = "userIdentityData")
    public List<UserIdentity> userIdentities;
}
