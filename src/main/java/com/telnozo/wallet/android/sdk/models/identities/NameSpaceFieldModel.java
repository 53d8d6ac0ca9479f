/*
 * Gson-mapped namespace: a namespace name together with the list of IdentityData fields that
 * belong to it.
 */
package com.telnozo.wallet.android.sdk.models.identities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class NameSpaceFieldModel implements Serializable {
    @SerializedName("nameSpace")
    public String nameSpace;
    @SerializedName("identityData")
    public List<IdentityData> IdentityData;
}
