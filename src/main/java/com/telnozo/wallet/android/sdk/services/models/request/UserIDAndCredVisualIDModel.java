package com.telnozo.wallet.android.sdk.services.models.request;

import hd.c_2;

import java.util.List;

/**
 * * UserIDAndCredVisualIDModel Request Model.
 */

public class UserIDAndCredVisualIDModel
{

    /**
     * Neither this class nor its element type implements Serializable.
     */
    @c_2(value = "userIDCredentialTemplateIDs")
    public List<UserIDAndCredVisualID> userIDCredentialTemplateIDs;
}
