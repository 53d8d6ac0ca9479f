package com.telnozo.wallet.android.sdk.models.enrollment;

import hd.c_2;

import java.io.Serializable;
import java.util.List;

public class WFMobileStepDetails implements Serializable {

    /**
     * Repeats flags of UserInfoModel; each object holds its own value and nothing keeps them in
     * step.
     */
    @c_2("pinRequired")
    public boolean pinRequired;

    @c_2("userId")
    public String userId;

    @c_2("hardwareBackedAuthentication")
    public boolean hardwareBackedAuthentication;

    @c_2("wfMobileIDStepIdentityConfigs")
    public List<WFMobileStepIdentityConfigModel> wfMobileIDStepIdentityConfigs;

    @c_2("wfMobileIDStepOnboardConfig")
    public WfMobileIDStepOnboardConfig wfMobileIDStepOnboardConfig;

    @c_2("mrzRequired")
    public boolean mrzRequired;
}
