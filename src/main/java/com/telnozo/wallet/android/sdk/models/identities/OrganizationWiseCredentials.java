/*
 * Groups MobileIDModel credentials under one organization name, which is read from the JSON key
 * title.
 */
package com.telnozo.wallet.android.sdk.models.identities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OrganizationWiseCredentials implements Serializable {
    @SerializedName("title")
    public String organizationName;
    /**
     * An absent data key keeps this empty list, but an explicit null replaces it with null.
     */
    @SerializedName("data")
    public List<MobileIDModel> mobileIDCredentials = new ArrayList<>();
}
