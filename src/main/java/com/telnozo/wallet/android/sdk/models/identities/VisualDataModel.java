/*
 * Gson-mapped content of a visual ID: status, front, back and QR image strings, orientation and
 * signing flags kept as text, and two lists of DetailDataModel rows.
 */
package com.telnozo.wallet.android.sdk.models.identities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class VisualDataModel implements Serializable{

    @SerializedName("status")
    public String status;
    @SerializedName("idImg")
    public String idImg;
    @SerializedName("qrImg")
    public String qrImg;
    @SerializedName("frontOrientation")
    public String frontOrientation;
    @SerializedName("backOrientation")
    public String backOrientation;
    /**
     * A JSON true arrives here as the text "true".
     */
    @SerializedName("isSigned")
    public String isSigned;
    @SerializedName("backImg")
    public String backImg;
    @SerializedName("detailData")
    public List<DetailDataModel> detailData;
    @SerializedName("vaccinInfos")
    public List<DetailDataModel> vaccinInfos;
}
