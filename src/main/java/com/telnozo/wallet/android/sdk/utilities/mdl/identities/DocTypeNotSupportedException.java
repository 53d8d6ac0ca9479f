package com.telnozo.wallet.android.sdk.utilities.mdl.identities;

/** The document type is not supported. */
public class DocTypeNotSupportedException extends Exception {
    public DocTypeNotSupportedException(String message) {
        super(message);
    }
}
