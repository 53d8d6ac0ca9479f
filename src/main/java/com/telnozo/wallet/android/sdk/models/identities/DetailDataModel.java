/*
 * Gson-mapped label and value pair with an optional subtitle, held as rows in the VisualDataModel
 * lists.
 */
package com.telnozo.wallet.android.sdk.models.identities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DetailDataModel implements Serializable {

    @SerializedName("value")
    public String value;
    @SerializedName("labelName")
    public String labelName;
    @SerializedName("subTitle")
    public String subTitle;
}
