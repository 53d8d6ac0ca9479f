package com.telnozo.wallet.android.sdk.models.identities;

import hd.c_2;

import java.io.Serializable;
import java.util.List;

/**
 * status and isSigned are held as Strings, not booleans.
 */
public class VisualDataModel implements Serializable{

    @c_2("status")
    public String status;
    @c_2("idImg")
    public String idImg;
    @c_2("qrImg")
    public String qrImg;
    @c_2("frontOrientation")
    public String frontOrientation;
    @c_2("backOrientation")
    public String backOrientation;
    @c_2("isSigned")
    public String isSigned;
    @c_2("backImg")
    public String backImg;
    /**
     * vaccinInfos shares the DetailDataModel element type with this list.
     */
    @c_2("detailData")
    public List<DetailDataModel> detailData;
    @c_2("vaccinInfos")
    public List<DetailDataModel> vaccinInfos;
}
