package com.telnozo.wallet.android.sdk.models.identities;

import hd.c_2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Groups credentials under one organization. The annotation strings "title" and "data" differ from
 * the field names.
 */
public class OrganizationWiseCredentials implements Serializable {
    @c_2("title")
    public String organizationName;
    /**
     * Starts as an empty list, so it stays non-null unless someone assigns null.
     */
    @c_2("data")
    public List<MobileIDModel> mobileIDCredentials = new ArrayList<>();
}
