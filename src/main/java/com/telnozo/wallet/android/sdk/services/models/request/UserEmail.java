package com.telnozo.wallet.android.sdk.services.models.request;

import hd.c_2;

import java.io.Serializable;
import java.util.List;

public class UserEmail implements Serializable
{
    /**
     * The field is userIdentities, but its annotation value is "userIdentityData".
     */
    @c_2(value = "userIdentityData")
    public List<UserIdentity> userIdentities;
}
