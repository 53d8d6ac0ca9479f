/*
 * Gson model of a user's mobile-ID step: PIN, hardware-backed and MRZ flags, a list of identity
 * configurations, and one onboarding configuration.
 */
package com.telnozo.wallet.android.sdk.models.enrollment;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class WFMobileStepDetails implements Serializable {

    @SerializedName("pinRequired")
    public boolean pinRequired;

    @SerializedName("userId")
    public String userId;

    @SerializedName("hardwareBackedAuthentication")
    public boolean hardwareBackedAuthentication;

    /**
     * Each entry describes one identity type; the list is null when the key is missing.
     */
    @SerializedName("wfMobileIDStepIdentityConfigs")
    public List<WFMobileStepIdentityConfigModel> wfMobileIDStepIdentityConfigs;

    @SerializedName("wfMobileIDStepOnboardConfig")
    public WfMobileIDStepOnboardConfig wfMobileIDStepOnboardConfig;

    @SerializedName("mrzRequired")
    public boolean mrzRequired;
}
