/*
 * One pairing of a user ID with a config ID, collected into the list in
 * UserIDAndCredVisualIDModel. Unlike most models here, it is not Serializable.
 */
package com.telnozo.wallet.android.sdk.services.models.request;

import com.google.gson.annotations.SerializedName;

public class UserIDAndCredVisualID {

    @SerializedName(value = "userID")
    public Long userID;

    /**
     * Written under the key "wfMobileIdentityVisualGroupConfigId", so this field's own name never
     * appears in the JSON.
     */
    @SerializedName(value = "wfMobileIdentityVisualGroupConfigId")
    public Long wfMobileIDStepIdentityConfigId;

    public void setUserID(Long userID) {
        this.userID = userID;
    }

    public void setWfMobileIDStepIdentityConfigId(Long wfMobileIDStepIdentityConfigId) {
        this.wfMobileIDStepIdentityConfigId = wfMobileIDStepIdentityConfigId;
    }
}
