/*
 * Response holding certificate content, its template name and an int id, which stays 0 if the JSON
 * omits "id".
 */
package com.telnozo.wallet.android.sdk.services.models.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VisualAPIResponse implements Serializable {

    @SerializedName(value = "certificateContent")
    public String certificateContent;

    @SerializedName(value = "certTemplate")
    public String certTemplate;

    @SerializedName(value = "id")
    public int id;
}
