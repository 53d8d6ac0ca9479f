package com.telnozo.wallet.android.sdk.models.enrollment;

import hd.c_2;

import java.io.Serializable;

public class WfMobileIDStepOnboardConfig implements Serializable {
    /**
     * Each require flag is independent of its paired object, and a true flag with a null object is
     * not prevented here.
     */
    @c_2("requireOnboardAndEnroll")
    public boolean requireOnboardAndEnroll;

    @c_2("onboardAndEnroll")
    public OnboardAndEnroll onboardAndEnroll;

    @c_2("requireAdjudicationOrAprroval")
    public boolean requireAdjudicationOrAprroval;

    @c_2("adjudication")
    public Adjudication adjudication;

    @c_2("requireFaceVerification")
    public boolean requireFaceVerification;

    @c_2("faceVerification")
    public FaceVerification faceVerification;

}
