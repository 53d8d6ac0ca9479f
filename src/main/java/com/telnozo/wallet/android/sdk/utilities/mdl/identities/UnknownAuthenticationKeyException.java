package com.telnozo.wallet.android.sdk.utilities.mdl.identities;

/** The authentication key is not known to the credential; declared by provisioning, never thrown here. */
public class UnknownAuthenticationKeyException extends Exception {
}
