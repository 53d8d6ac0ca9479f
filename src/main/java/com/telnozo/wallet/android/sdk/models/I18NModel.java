package com.telnozo.wallet.android.sdk.models;

import com.google.gson.annotations.SerializedName;

public class I18NModel {
    /**
     * id is a String here, but the I18NInfo key is a generated int.
     */
    @SerializedName("id")
    public String id;

    @SerializedName("code")
    public String code;

    @SerializedName("value")
    public String value;

    @SerializedName("isChecked")
    public String isChecked;
}
