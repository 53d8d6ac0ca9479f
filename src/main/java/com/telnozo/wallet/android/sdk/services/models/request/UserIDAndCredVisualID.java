package com.telnozo.wallet.android.sdk.services.models.request;

import hd.c_2;

public class UserIDAndCredVisualID {

    @c_2(value = "userID")
    public Long userID;

    /**
     * The annotation value names a visual group config ID, unlike the field name.
     */
    @c_2(value = "wfMobileIdentityVisualGroupConfigId")
    public Long wfMobileIDStepIdentityConfigId;
}
