/*
 * Keeps each credential as one file in a storage directory, named by URL-encoding the credential
 * name with a ".cbor" suffix. Loading decodes that file into an IdentityCredential. Creating one
 * only checks the name is free and builds the object in memory; the file appears when the
 * credential saves itself. Public entry points reject any cipher suite other than the one
 * constant.
 */
package com.telnozo.wallet.android.sdk.utilities.mdl.identities;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.file.Files;

/**
 * Stand-in for the Android identity credential store (secure hardware / Android Keystore, which
 * this machine lacks): each credential is a CBOR file in the storage directory, its private keys
 * included, so credentials outlive the process but are not hardware-protected.
 */
public final class IdentityCredentialStore {
    /**
     * The only cipher suite accepted by getCredentialByName and createPresentationSession.
     */
    public static final int CIPHERSUITE_ECDHE_HKDF_ECDSA_WITH_AES_256_GCM_SHA256 = 1;

    private final File storageDirectory;

    /**
     * The result of mkdirs is not checked; a directory that cannot be made shows up later as a
     * read or write failure.
     */
    private IdentityCredentialStore(File storageDirectory) {
        this.storageDirectory = storageDirectory;
        storageDirectory.mkdirs();
    }

    /**
     * The context is not used.
     */
    public static IdentityCredentialStore getKeystoreInstance(Context context, File storageDirectory) {
        return new IdentityCredentialStore(storageDirectory);
    }

    /** There is no identity credential hardware here, so there is no hardware store. */
    public static IdentityCredentialStore getHardwareInstance(Context context) {
        return null;
    }

    /**
     * Returns null when no credential of that name exists.
     */
    public IdentityCredential getCredentialByName(String credentialName, int cipherSuite) throws CipherSuiteNotSupportedException {
        if (cipherSuite != CIPHERSUITE_ECDHE_HKDF_ECDSA_WITH_AES_256_GCM_SHA256) {
            throw new CipherSuiteNotSupportedException("Unsupported cipher suite " + cipherSuite);
        }
        return getCredentialByName(credentialName);
    }

    /**
     * A file that exists but cannot be read becomes an IllegalStateException.
     */
    IdentityCredential getCredentialByName(String credentialName) {
        File file = fileFor(credentialName);
        try {
            return file.exists() ? new IdentityCredential(file, Util.cborDecode(Files.readAllBytes(file.toPath()))) : null;
        } catch (IOException e) {
            throw new IllegalStateException("Error reading credential " + credentialName, e);
        }
    }

    /**
     * Because nothing is written here, calling this twice before the first credential is saved
     * passes the existence check both times.
     */
    IdentityCredential createCredential(String credentialName, String docType)
            throws AlreadyPersonalizedException, DocTypeNotSupportedException {
        if (docType == null || docType.isEmpty()) {
            throw new DocTypeNotSupportedException("No document type given");
        }
        File file = fileFor(credentialName);
        if (file.exists()) {
            throw new AlreadyPersonalizedException("Credential " + credentialName + " already exists");
        }
        return new IdentityCredential(file, docType);
    }

    public PresentationSession createPresentationSession(int cipherSuite) throws CipherSuiteNotSupportedException {
        if (cipherSuite != CIPHERSUITE_ECDHE_HKDF_ECDSA_WITH_AES_256_GCM_SHA256) {
            throw new CipherSuiteNotSupportedException("Unsupported cipher suite " + cipherSuite);
        }
        return new PresentationSession();
    }

    /**
     * Encoding keeps any name to one file name in the directory, e.g. "my cred/1" becomes
     * "my+cred%2F1.cbor".
     */
    private File fileFor(String credentialName) {
        try {
            return new File(storageDirectory, URLEncoder.encode(credentialName, "UTF-8") + ".cbor");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
