/*
 * Builds the CBOR OriginInfo map for a website origin from a category and base URL given at
 * construction.
 */
package com.telnozo.wallet.android.sdk.utilities.mdl.identities;

import co.nstant.in.cbor.CborBuilder;
import co.nstant.in.cbor.model.DataItem;

/** OriginInfo of type 1 (website), ISO 18013-7: {"cat": cat, "type": 1, "details": {"baseUrl": url}}. */
public final class OriginInfoWebsite {
    private final long category;
    private final String baseUrl;

    public OriginInfoWebsite(long category, String baseUrl) {
        this.category = category;
        this.baseUrl = baseUrl;
    }

    /**
     * The type is always 1; the category is written as given.
     */
    DataItem toDataItem() {
        return new CborBuilder().addMap()
                .put("cat", category)
                .put("type", 1)
                .putMap("details").put("baseUrl", baseUrl).end()
                .end().build().get(0);
    }
}
