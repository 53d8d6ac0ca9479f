package com.telnozo.wallet.android.sdk.models.enrollment;

import hd.c_2;

import java.io.Serializable;
import java.util.List;

/**
 * Package-private, so other packages reach it only through the public field of
 * WfMobileIDStepOnboardConfig.
 */
class OnboardAndEnroll implements Serializable {

    @c_2("captureBackDocument")
    public boolean captureBackDocument;

    @c_2("captureFrontDocument")
    public boolean captureFrontDocument;

    @c_2("scanQrCode")
    public boolean scanQrCode;

    @c_2("trustedExistingIdentities")
    public List<TrustedExistingIdentities> trustedExistingIdentities;

    @c_2("tapAndReadThroughNFC")
    public boolean tapAndReadThroughNFC;

    public OnboardAndEnroll() {}
}
