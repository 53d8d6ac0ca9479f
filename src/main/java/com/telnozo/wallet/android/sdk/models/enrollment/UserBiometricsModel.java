package com.telnozo.wallet.android.sdk.models.enrollment;

import hd.c_2;

import java.io.Serializable;

/**
 * All fields are text, and data gets no length or format check here.
 */
public class UserBiometricsModel implements Serializable {

    @c_2("type")
    public String type;

    @c_2("format")
    public String format;

    @c_2("position")
    public String position;

    @c_2("data")
    public String data;

    @c_2("organizationName")
    public String organizationName;
}
