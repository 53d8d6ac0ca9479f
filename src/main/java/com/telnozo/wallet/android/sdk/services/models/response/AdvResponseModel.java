package com.telnozo.wallet.android.sdk.services.models.response;

import hd.c_2;

/**
 * Not Serializable, unlike most of the other annotated models here.
 */
public class AdvResponseModel {

    @c_2(value = "id")
    public String id;

    @c_2(value = "uimsId")
    public String uimsId;

    @c_2(value = "advertisementName")
    public String advertisementName;

    @c_2(value = "advertisementImageString")
    public String advertisementImageString;

    @c_2(value = "advertisementText")
    public String advertisementText;

    @c_2(value = "advertisementHyperLink")
    public String advertisementHyperLink;

    @c_2(value = "organizationName")
    public String organizationName;

    @c_2(value = "advertisementCondition")
    public String advertisementCondition;

    /**
     * Primitive boolean, so an unset status stays false, never null.
     */
    @c_2(value = "status")
    public boolean status;
}
