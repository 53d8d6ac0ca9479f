package com.telnozo.wallet.android.sdk.utilities.mdl.identities;

/** The cipher suite is not supported. */
public class CipherSuiteNotSupportedException extends Exception {
    public CipherSuiteNotSupportedException(String message) {
        super(message);
    }
}
