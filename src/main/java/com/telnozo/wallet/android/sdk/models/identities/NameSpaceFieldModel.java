package com.telnozo.wallet.android.sdk.models.identities;

import hd.c_2;

import java.io.Serializable;
import java.util.List;

/**
 * A single namespace together with its list of IdentityData entries.
 */
public class NameSpaceFieldModel implements Serializable {
    @c_2("nameSpace")
    public String nameSpace;
    /**
     * The field name matches its element type, so a bare IdentityData inside this class means the
     * field, not the type.
     */
    @c_2("identityData")
    public List<IdentityData> IdentityData;
}
