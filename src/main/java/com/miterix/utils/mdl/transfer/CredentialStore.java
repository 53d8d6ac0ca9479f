/*
 * Opens the keystore-backed identity credential store at the storage location kept in the app's
 * preferences. The location is read anew on each call, so a changed preference applies to the next
 * store opened.
 */
package com.miterix.utils.mdl.transfer;

import android.content.Context;

import com.telnozo.wallet.android.sdk.utilities.mdl.identities.IdentityCredentialStore;
import com.miterix.utils.mdl.util.PreferencesHelper;

/** The identity credential store the app's credentials live in. */
public class CredentialStore {
    private final Context context;

    public CredentialStore(Context context) {
        this.context = context;
    }

    public IdentityCredentialStore createIdentityCredentialStore() {
        return IdentityCredentialStore.getKeystoreInstance(context, PreferencesHelper.getKeystoreBackedStorageLocation(context));
    }
}
