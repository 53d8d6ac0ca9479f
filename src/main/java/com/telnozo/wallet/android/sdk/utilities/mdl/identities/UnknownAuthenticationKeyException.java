package com.telnozo.wallet.android.sdk.utilities.mdl.identities;

/** The authentication key is not known to the credential. */
public class UnknownAuthenticationKeyException extends Exception {
    public UnknownAuthenticationKeyException(String message) {
        super(message);
    }
}
