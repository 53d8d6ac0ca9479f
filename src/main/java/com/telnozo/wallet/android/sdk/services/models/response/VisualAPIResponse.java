package com.telnozo.wallet.android.sdk.services.models.response;

import hd.c_2;

import java.io.Serializable;

public class VisualAPIResponse implements Serializable {

    @c_2(value = "certificateContent")
    public String certificateContent;

    @c_2(value = "certTemplate")
    public String certTemplate;

    /**
     * A primitive int, so an unset id stays 0.
     */
    @c_2(value = "id")
    public int id;
}
