package com.telnozo.wallet.android.sdk.utilities.mdl.identities;

import java.security.KeyPair;

/** One presentation: the ephemeral device key (EDeviceKey) and the store that holds the credentials. */
public final class PresentationSession {
    private final IdentityCredentialStore store;
    private final KeyPair ephemeralKeyPair = Util.createEcKeyPair();

    PresentationSession(IdentityCredentialStore store) {
        this.store = store;
    }

    public KeyPair getEphemeralKeyPair() {
        return ephemeralKeyPair;
    }

    /** The credential stored under this name, or null. */
    public IdentityCredential getCredential(String credentialName) {
        return store.getCredentialByName(credentialName);
    }
}
