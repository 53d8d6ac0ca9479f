package com.telnozo.wallet.android.sdk.utilities.mdl.identities;

import java.security.KeyPair;

/** One presentation: its ephemeral device key (EDeviceKey). */
public final class PresentationSession {
    private final KeyPair ephemeralKeyPair = Util.createEcKeyPair();

    public KeyPair getEphemeralKeyPair() {
        return ephemeralKeyPair;
    }
}
