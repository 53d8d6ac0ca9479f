/*
 * Issues a credential from a locally held issuing key and certificate in the ISO 18013-5 format.
 * The signed items and their digests are built once and shared by every authentication key, salts
 * included; only the device key, and so the signature, differs from one MSO to the next. Each key
 * is stored with the encoded {nameSpaces, issuerAuth} map as its static data, and the credential
 * is saved after all keys are added.
 */
package com.telnozo.wallet.android.sdk.utilities.mdl.identities;

import android.content.Context;

import co.nstant.in.cbor.CborBuilder;
import co.nstant.in.cbor.model.Array;
import co.nstant.in.cbor.model.ByteString;
import co.nstant.in.cbor.model.DataItem;
import co.nstant.in.cbor.model.Map;
import co.nstant.in.cbor.model.UnicodeString;
import co.nstant.in.cbor.model.UnsignedInteger;

import java.security.KeyPair;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.cert.X509Certificate;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public final class Utility {
    /**
     * 365 days in milliseconds, 31,536,000,000; the long literal keeps the product from
     * overflowing int.
     */
    private static final long VALIDITY_MILLIS = 365L * 24 * 60 * 60 * 1000;

    private Utility() {}

    /**
     * Replaces any credential of this name with a new one holding the personalization data, and
     * gives it numAuthKeys authentication keys, each certified by its own Mobile Security Object
     * (ISO 18013-5 9.1.2.4: SHA-256 digests of the issuer-signed items, the device key, validity)
     * signed by the issuing authority key as a COSE_Sign1 carrying the issuer certificate.
     */
    public static IdentityCredential provisionSelfSignedCredential(
            Context context, String userId, String organizationName, IdentityCredentialStore store,
            String credentialName, PrivateKey issuingAuthorityKey, X509Certificate issuingAuthorityCertificate,
            String docType, PersonalizationData personalizationData, int numAuthKeys, int maxUsesPerKey)
            throws AlreadyPersonalizedException, CipherSuiteNotSupportedException, DocTypeNotSupportedException,
            UnknownAuthenticationKeyException {
        IdentityCredential existing = store.getCredentialByName(credentialName);
        if (existing != null) {
            // Deleted first so the create below starts from an empty credential under the same
            // name.
            existing.delete(new byte[0]);
        }
        IdentityCredential credential = store.createCredential(credentialName, docType);
        credential.personalize(personalizationData);

        // IssuerSignedItemBytes per namespace, and their digests by digest ID.
        SecureRandom random = new SecureRandom();
        Map issuerNameSpaces = new Map();
        Map valueDigests = new Map();
        // digestId runs across all namespaces: namespaces of 2 and 1 elements get IDs 0, 1 and
        // then 2, so each ID is unique in the document.
        long digestId = 0;
        try {
            MessageDigest sha256 = MessageDigest.getInstance("SHA-256");
            for (java.util.Map.Entry<String, java.util.Map<String, PersonalizationData.Entry>> ns : personalizationData.namespaces.entrySet()) {
                Array items = new Array();
                Map digests = new Map();
                for (java.util.Map.Entry<String, PersonalizationData.Entry> entry : ns.getValue().entrySet()) {
                    // A fresh 16-byte salt per element, so equal values still give different
                    // digests.
                    byte[] salt = new byte[16];
                    random.nextBytes(salt);
                    // The stored value is already encoded CBOR and is decoded so it is embedded as
                    // an item, not as a byte string; the whole item is wrapped as #6.24
                    // IssuerSignedItemBytes.
                    DataItem item = Util.cborBuildTaggedByteString(Util.cborEncode(new CborBuilder().addMap()
                            .put("digestID", digestId)
                            .put("random", salt)
                            .put("elementIdentifier", entry.getKey())
                            .put(new UnicodeString("elementValue"), Util.cborDecode(entry.getValue().encodedValue))
                            .end().build().get(0)));
                    items.add(item);
                    // The digest covers the encoding of the tagged item, the same bytes placed in
                    // issuerNameSpaces, so the digest and the item must come from the same
                    // wrapping.
                    digests.put(new UnsignedInteger(digestId++), new ByteString(sha256.digest(Util.cborEncode(item))));
                }
                issuerNameSpaces.put(new UnicodeString(ns.getKey()), items);
                valueDigests.put(new UnicodeString(ns.getKey()), digests);
            }
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }

        // One timestamp for every MSO, so all keys get identical signed, validFrom and validUntil
        // values.
        Date now = new Date();
        // With numAuthKeys of zero no key is added and the credential is still saved.
        for (int n = 0; n < numAuthKeys; n++) {
            KeyPair authKey = Util.createEcKeyPair();
            DataItem mso = new CborBuilder().addMap()
                    .put("version", "1.0")
                    .put("digestAlgorithm", "SHA-256")
                    .put(new UnicodeString("valueDigests"), valueDigests)
                    .putMap("deviceKeyInfo").put(new UnicodeString("deviceKey"), Util.cborBuildCoseKey(authKey.getPublic())).end()
                    .put("docType", docType)
                    .putMap("validityInfo")
                        .put(new UnicodeString("signed"), tdate(now))
                        .put(new UnicodeString("validFrom"), tdate(now))
                        .put(new UnicodeString("validUntil"), tdate(new Date(now.getTime() + VALIDITY_MILLIS)))
                    .end()
                    .end().build().get(0);
            // The MSO is wrapped as #6.24 MobileSecurityObjectBytes and that whole encoding
            // becomes the attached COSE_Sign1 payload.
            byte[] msoBytes = Util.cborEncode(Util.cborBuildTaggedByteString(Util.cborEncode(mso)));
            DataItem issuerAuth = Util.coseSign1Sign(issuingAuthorityKey, msoBytes, null,
                    Collections.singletonList(issuingAuthorityCertificate));
            byte[] staticAuthData = Util.cborEncode(new CborBuilder().addMap()
                    .put(new UnicodeString("nameSpaces"), issuerNameSpaces)
                    .put(new UnicodeString("issuerAuth"), issuerAuth)
                    .end().build().get(0));
            credential.addAuthenticationKey(authKey.getPrivate(), staticAuthData, maxUsesPerKey);
        }
        credential.save();
        return credential;
    }

    /** A tdate: tag 0 over an RFC 3339 date-time in UTC. */
    private static DataItem tdate(Date date) {
        // A new formatter per call, in UTC with Locale.US, giving whole seconds and a literal Z:
        // 12:05:09 UTC becomes T12:05:09Z.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        DataItem item = new UnicodeString(format.format(date));
        // Tag 0 marks a standard date/time string.
        item.setTag(0);
        return item;
    }
}
