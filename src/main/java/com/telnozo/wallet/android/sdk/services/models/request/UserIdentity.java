package com.telnozo.wallet.android.sdk.services.models.request;

import hd.c_2;

import java.io.Serializable;

/**
 * * UserIdentity Model.
 */

public class UserIdentity implements Serializable
{
    /**
     * The field is spelt lableName, but its annotation value is "labelName".
     */
    @c_2(value = "labelName")
    public String lableName;

    @c_2(value = "value")
    public String Value;
}
