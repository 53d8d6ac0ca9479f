package com.telnozo.wallet.android.sdk.services.models.response;

import hd.c_2;

import java.io.Serializable;

/**
 * * Branding Model.
 */

public class BrandingModel implements Serializable {
    @c_2(value = "language")
    public String language;

    @c_2(value = "policyStatement")
    public String policyStatement;

    /**
     * background and logo are plain Strings; their encoding is not fixed here.
     */
    @c_2(value = "background")
    public String background;

    @c_2(value = "logo")
    public String logo;

}
