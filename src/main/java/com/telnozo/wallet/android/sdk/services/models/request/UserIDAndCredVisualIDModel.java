/*
 * Top-level body holding a list of UserIDAndCredVisualID entries under
 * "userIDCredentialTemplateIDs". The setter stores the caller's list reference as is, so later
 * changes to that list show through.
 */
package com.telnozo.wallet.android.sdk.services.models.request;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * * UserIDAndCredVisualIDModel Request Model.
 */

public class UserIDAndCredVisualIDModel
{

    @SerializedName(value = "userIDCredentialTemplateIDs")
    public List<UserIDAndCredVisualID> userIDCredentialTemplateIDs;

    public void setUserIDCredentialTemplateIDs(List<UserIDAndCredVisualID> userIDCredentialTemplateIDs) {
        this.userIDCredentialTemplateIDs = userIDCredentialTemplateIDs;
    }
}
