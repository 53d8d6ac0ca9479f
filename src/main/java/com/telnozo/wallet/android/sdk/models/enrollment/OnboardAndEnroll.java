/*
 * Gson model of onboarding capture options: four flags choosing which capture steps apply, plus a
 * list of accepted existing identities.
 */
package com.telnozo.wallet.android.sdk.models.enrollment;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

class OnboardAndEnroll implements Serializable {

    @SerializedName("captureBackDocument")
    public boolean captureBackDocument;

    @SerializedName("captureFrontDocument")
    public boolean captureFrontDocument;

    @SerializedName("scanQrCode")
    public boolean scanQrCode;

    /**
     * Stays null when the key is missing from the JSON, so callers must check it before iterating.
     */
    @SerializedName("trustedExistingIdentities")
    public List<TrustedExistingIdentities> trustedExistingIdentities;

    @SerializedName("tapAndReadThroughNFC")
    public boolean tapAndReadThroughNFC;

    public OnboardAndEnroll() {}
}
