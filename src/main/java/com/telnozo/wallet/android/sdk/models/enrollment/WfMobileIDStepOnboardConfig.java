/*
 * Gson model pairing three require flags with their settings objects for onboarding, adjudication
 * and face verification. Each settings object stays null when its key is missing, whatever its
 * flag says.
 */
package com.telnozo.wallet.android.sdk.models.enrollment;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class WfMobileIDStepOnboardConfig implements Serializable {
    @SerializedName("requireOnboardAndEnroll")
    public boolean requireOnboardAndEnroll;

    @SerializedName("onboardAndEnroll")
    public OnboardAndEnroll onboardAndEnroll;

    @SerializedName("requireAdjudicationOrAprroval")
    public boolean requireAdjudicationOrAprroval;

    /**
     * Adjudication declares no fields, so this object holds no settings even when present.
     */
    @SerializedName("adjudication")
    public Adjudication adjudication;

    @SerializedName("requireFaceVerification")
    public boolean requireFaceVerification;

    @SerializedName("faceVerification")
    public FaceVerification faceVerification;

}
