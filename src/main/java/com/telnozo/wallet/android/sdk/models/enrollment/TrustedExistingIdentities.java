/*
 * Package-private Gson model pairing a numeric id with an identity type name. A missing id key
 * leaves the id at zero.
 */
package com.telnozo.wallet.android.sdk.models.enrollment;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

class TrustedExistingIdentities implements Serializable {

    @SerializedName("id")
    public int id;

    @SerializedName("identityTypeName")
    public String identityTypeName;

    public TrustedExistingIdentities() {}
}
