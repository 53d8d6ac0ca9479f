package com.telnozo.wallet.android.sdk.services.models.request.visualidrequest;

import hd.c_2;

import java.io.Serializable;
import java.util.List;

/**
 * * WFStepDetailsModel Model.
 */

public class WFStepDetailsModel implements Serializable
{
    /**
     * Top of a three-level tree: step details, then configs, then certificates.
     */
    @c_2(value = "wfMobileIDStepIdentityConfigs")
    public List<WFConfigModel> wfMobileIDStepIdentityConfigs;
}
