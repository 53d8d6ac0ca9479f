/*
 * Opens a presentation session on the credential store with a single fixed cipher suite.
 */
package com.miterix.utils.mdl.transfer;

import com.telnozo.wallet.android.sdk.utilities.mdl.identities.CipherSuiteNotSupportedException;
import com.telnozo.wallet.android.sdk.utilities.mdl.identities.IdentityCredentialStore;
import com.telnozo.wallet.android.sdk.utilities.mdl.identities.PresentationSession;

/** Creates presentation sessions on the app's credential store. */
public class SessionSetup {
    private final CredentialStore credentialStore;

    public SessionSetup(CredentialStore credentialStore) {
        this.credentialStore = credentialStore;
    }

    public PresentationSession createSession() {
        try {
            return credentialStore.createIdentityCredentialStore().createPresentationSession(
                    IdentityCredentialStore.CIPHERSUITE_ECDHE_HKDF_ECDSA_WITH_AES_256_GCM_SHA256);
        } catch (CipherSuiteNotSupportedException e) {
            // The checked exception becomes an IllegalStateException, so callers need no throws
            // clause. A RuntimeException handler, such as the one around a QR engagement, sees the
            // failure.
            throw new IllegalStateException(e);
        }
    }
}
