package com.telnozo.wallet.android.sdk.utilities.mdl.identities;

/** A credential with this name is already personalized. */
public class AlreadyPersonalizedException extends Exception {
    public AlreadyPersonalizedException(String message) {
        super(message);
    }
}
