/*
 * Root of the visual ID step tree, holding the list of WFConfigModel entries under
 * "wfMobileIDStepIdentityConfigs".
 */
package com.telnozo.wallet.android.sdk.services.models.request.visualidrequest;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * * WFStepDetailsModel Model.
 */

public class WFStepDetailsModel implements Serializable
{
    @SerializedName(value = "wfMobileIDStepIdentityConfigs")
    public List<WFConfigModel> wfMobileIDStepIdentityConfigs;
}
