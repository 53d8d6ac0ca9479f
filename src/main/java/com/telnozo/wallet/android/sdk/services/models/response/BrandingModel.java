/*
 * Branding data in a response: language, policy statement, background and logo, all kept as
 * Strings exactly as received.
 */
package com.telnozo.wallet.android.sdk.services.models.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * * Branding Model.
 */

public class BrandingModel implements Serializable {
    @SerializedName(value = "language")
    public String language;

    @SerializedName(value = "policyStatement")
    public String policyStatement;

    @SerializedName(value = "background")
    public String background;

    @SerializedName(value = "logo")
    public String logo;

}
