/*
 * Advertisement record returned inside ResponseModel's list: ID strings, name, image string, text,
 * hyperlink, organization, condition and a status flag. It is not Serializable.
 */
package com.telnozo.wallet.android.sdk.services.models.response;

import com.google.gson.annotations.SerializedName;

public class AdvResponseModel {

    @SerializedName(value = "id")
    public String id;

    @SerializedName(value = "uimsId")
    public String uimsId;

    @SerializedName(value = "advertisementName")
    public String advertisementName;

    @SerializedName(value = "advertisementImageString")
    public String advertisementImageString;

    @SerializedName(value = "advertisementText")
    public String advertisementText;

    @SerializedName(value = "advertisementHyperLink")
    public String advertisementHyperLink;

    @SerializedName(value = "organizationName")
    public String organizationName;

    @SerializedName(value = "advertisementCondition")
    public String advertisementCondition;

    /**
     * A primitive boolean, so a response without "status" yields false rather than null.
     */
    @SerializedName(value = "status")
    public boolean status;
}
