package com.telnozo.wallet.android.sdk.utilities.mdl.identities;

/** Identifies an access control profile within one credential. */
public final class AccessControlProfileId {
    private final int id;

    public AccessControlProfileId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
