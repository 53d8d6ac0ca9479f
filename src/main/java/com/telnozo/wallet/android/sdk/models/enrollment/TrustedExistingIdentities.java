package com.telnozo.wallet.android.sdk.models.enrollment;

import hd.c_2;

import java.io.Serializable;

class TrustedExistingIdentities implements Serializable {

    /**
     * Primitive int, so an unset id reads 0 rather than null.
     */
    @c_2("id")
    public int id;

    @c_2("identityTypeName")
    public String identityTypeName;

    public TrustedExistingIdentities() {}
}
