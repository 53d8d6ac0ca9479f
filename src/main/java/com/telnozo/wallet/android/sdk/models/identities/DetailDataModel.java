package com.telnozo.wallet.android.sdk.models.identities;

import hd.c_2;

import java.io.Serializable;

/**
 * Label and value pair, used by VisualDataModel for both detailData and vaccinInfos.
 */
public class DetailDataModel implements Serializable {

    @c_2("value")
    public String value;
    @c_2("labelName")
    public String labelName;
    @c_2("subTitle")
    public String subTitle;
}
