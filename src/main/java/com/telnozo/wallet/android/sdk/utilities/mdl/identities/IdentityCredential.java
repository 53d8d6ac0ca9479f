/*
 * Holds one credential as a CBOR map in memory and writes it to its file only when save is called.
 * The store creates or loads it. Provisioning calls personalize, then addAuthenticationKey, then
 * save. Presentation calls getDocument, which picks the least-used authentication key, records the
 * use, filters the issuer-signed items by the request and the access control profiles, and signs
 * the device part. Only delete removes the file. It first returns a proof signed by the credential
 * key.
 */
package com.telnozo.wallet.android.sdk.utilities.mdl.identities;

import co.nstant.in.cbor.CborBuilder;
import co.nstant.in.cbor.model.Array;
import co.nstant.in.cbor.model.ByteString;
import co.nstant.in.cbor.model.DataItem;
import co.nstant.in.cbor.model.Map;
import co.nstant.in.cbor.model.SimpleValue;
import co.nstant.in.cbor.model.UnicodeString;
import co.nstant.in.cbor.model.UnsignedInteger;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.security.PrivateKey;
import java.util.Collection;
import java.util.List;

/**
 * Stand-in, with IdentityCredentialStore, for one credential of the Android identity credential
 * store, kept in a CBOR file: its entries with their access control profiles, its credential
 * key, and its authentication keys, each with the static authentication data (IssuerSigned:
 * issuer-signed items and the MSO signed by the issuer) and a use count.
 */
public final class IdentityCredential {
    /**
     * Path that save rewrites in full and that delete removes.
     */
    private final File file;
    /**
     * Keys are "docType"; "credentialKey" (the encoded private key); "entries" (namespace to name
     * to [encoded value, profile id array]); "profiles" (array of [id, user authentication
     * required, timeout]); "authKeys" (array of [encoded private key, static auth data, use
     * count]); and "maxUses". The index positions inside these arrays are read by releasable and
     * uses.
     */
    private final Map data;

    /**
     * Used when loading a file; a top-level item that is not a map fails the cast with
     * ClassCastException.
     */
    IdentityCredential(File file, DataItem data) {
        this.file = file;
        this.data = (Map) data;
    }

    /**
     * Only the private half of the new EC key pair is kept. The file does not exist until save is
     * called.
     */
    IdentityCredential(File file, String docType) {
        this(file, new CborBuilder().addMap()
                .put("docType", docType)
                .put("credentialKey", Util.createEcKeyPair().getPrivate().getEncoded())
                .put(new UnicodeString("entries"), new Map())
                .put(new UnicodeString("profiles"), new Array())
                .put(new UnicodeString("authKeys"), new Array())
                .put("maxUses", 1)
                .end().build().get(0));
    }

    public String getDocType() {
        return Util.cborString(Util.cborMapGet(data, "docType"));
    }

    /**
     * Deletes the credential and returns the proof of deletion: a COSE_Sign1 by the credential key
     * over ["ProofOfDeletion", docType, challenge, false].
     */
    public byte[] delete(byte[] challenge) {
        // The proof is built and signed before the file is touched, so a failed delete throws and
        // the computed proof is not returned.
        byte[] proof = Util.cborEncode(new CborBuilder().addArray()
                .add("ProofOfDeletion").add(getDocType()).add(challenge).add(false)
                .end().build().get(0));
        PrivateKey credentialKey = Util.decodePrivateKey(bytes(data, "credentialKey"));
        byte[] proofOfDeletion = Util.cborEncode(Util.coseSign1Sign(credentialKey, proof, null, null));
        if (!file.delete()) {
            throw new IllegalStateException("Error deleting credential file " + file);
        }
        return proofOfDeletion;
    }

    void personalize(PersonalizationData personalizationData) {
        // Each namespace map replaces any earlier one under the same key, so personalizing a
        // namespace again drops names it had before.
        Map entries = (Map) Util.cborMapGet(data, "entries");
        for (java.util.Map.Entry<String, java.util.Map<String, PersonalizationData.Entry>> ns : personalizationData.namespaces.entrySet()) {
            Map nsEntries = new Map();
            for (java.util.Map.Entry<String, PersonalizationData.Entry> entry : ns.getValue().entrySet()) {
                Array profileIds = new Array();
                for (AccessControlProfileId id : entry.getValue().profileIds) {
                    profileIds.add(new UnsignedInteger(id.getId()));
                }
                Array value = new Array();
                value.add(new ByteString(entry.getValue().encodedValue));
                value.add(profileIds);
                nsEntries.put(new UnicodeString(entry.getKey()), value);
            }
            entries.put(new UnicodeString(ns.getKey()), nsEntries);
        }
        // Profiles are appended, not replaced, so a repeated id gives two rows; releasable accepts
        // a match on either.
        Array profiles = (Array) Util.cborMapGet(data, "profiles");
        for (AccessControlProfile profile : personalizationData.profiles) {
            profiles.add(new CborBuilder().addArray()
                    .add(profile.getAccessControlProfileId().getId())
                    .add(profile.isUserAuthenticationRequired())
                    .add(profile.getUserAuthenticationTimeout())
                    .end().build().get(0));
        }
    }

    /**
     * The new key starts with a use count of 0; maxUses is one value for the whole credential and
     * is overwritten on each call.
     */
    void addAuthenticationKey(PrivateKey authKey, byte[] staticAuthData, int maxUses) {
        ((Array) Util.cborMapGet(data, "authKeys")).add(new CborBuilder().addArray()
                .add(authKey.getEncoded()).add(staticAuthData).add(0)
                .end().build().get(0));
        data.put(new UnicodeString("maxUses"), new UnsignedInteger(maxUses));
    }

    /**
     * IOException is rethrown unchecked, so callers see write failures as IllegalStateException.
     */
    void save() {
        try {
            Files.write(file.toPath(), Util.cborEncode(data));
        } catch (IOException e) {
            throw new IllegalStateException("Error writing credential file " + file, e);
        }
    }

    /**
     * The mdoc Document (ISO 18013-5 8.3.2.1.2.2) holding the requested elements that may be
     * released, signed by the least-used authentication key. An element is released when one of
     * its profiles needs no user authentication: this machine has no way to authenticate the user.
     */
    public DataItem getDocument(byte[] encodedSessionTranscript, java.util.Map<String, Collection<String>> requested) {
        // Throws if addAuthenticationKey was never called.
        List<DataItem> authKeys = Util.cborArray(Util.cborMapGet(data, "authKeys"));
        if (authKeys.isEmpty()) {
            throw new IllegalStateException("The credential has no authentication key");
        }
        // The strict less-than keeps the earliest key on ties, e.g. counts [2, 0, 0] select the
        // second key.
        Array authKey = (Array) authKeys.get(0);
        for (DataItem candidate : authKeys) {
            if (uses(candidate) < uses(authKey)) {
                authKey = (Array) candidate;
            }
        }
        // The count is raised and saved before anything is signed, so a later failure still counts
        // as a use.
        authKey.getDataItems().set(2, new UnsignedInteger(uses(authKey) + 1));
        save();

        // The static auth data is the encoded IssuerSigned map; its nameSpaces hold each item as a
        // tagged encoded byte string.
        Map issuerSigned = (Map) Util.cborDecode(((ByteString) authKey.getDataItems().get(1)).getBytes());
        Map storedItems = (Map) Util.cborMapGet(issuerSigned, "nameSpaces");
        Map entries = (Map) Util.cborMapGet(data, "entries");
        Map releasedItems = new Map();
        for (java.util.Map.Entry<String, Collection<String>> ns : requested.entrySet()) {
            DataItem nsItems = storedItems.get(new UnicodeString(ns.getKey()));
            if (nsItems == null) {
                continue;
            }
            Array released = new Array();
            // Each item is decoded only to read its elementIdentifier; the original tagged item is
            // released unchanged so it still matches the digest the issuer put in the MSO.
            for (DataItem item : Util.cborArray(nsItems)) {
                String name = Util.cborString(Util.cborMapGet((Map) Util.cborDecodeTagged(item), "elementIdentifier"));
                if (ns.getValue().contains(name) && releasable((Map) entries.get(new UnicodeString(ns.getKey())), name)) {
                    released.add(item);
                }
            }
            // Namespaces with no released element are left out of the result, not sent as empty
            // arrays.
            if (!released.getDataItems().isEmpty()) {
                releasedItems.put(new UnicodeString(ns.getKey()), released);
            }
        }

        // DeviceNameSpaces is an empty map, so the device signs no elements of its own; the same
        // tagged item is used in the signed data and in the returned deviceSigned.
        DataItem deviceNameSpacesBytes = Util.cborBuildTaggedByteString(Util.cborEncode(new Map()));
        // DeviceAuthentication is encoded, wrapped as a tagged byte string and encoded again; the
        // session transcript is decoded so it is embedded as CBOR, not as bytes.
        byte[] deviceAuthenticationBytes = Util.cborEncode(Util.cborBuildTaggedByteString(Util.cborEncode(new CborBuilder().addArray()
                .add("DeviceAuthentication")
                .add(Util.cborDecode(encodedSessionTranscript))
                .add(getDocType())
                .add(deviceNameSpacesBytes)
                .end().build().get(0))));
        // Signed with the chosen authentication key, not the credential key.
        PrivateKey signingKey = Util.decodePrivateKey(((ByteString) authKey.getDataItems().get(0)).getBytes());
        DataItem deviceSignature = Util.coseSign1Sign(signingKey, null, deviceAuthenticationBytes, null);

        return new CborBuilder().addMap()
                .put("docType", getDocType())
                .putMap("issuerSigned")
                    .put(new UnicodeString("nameSpaces"), releasedItems)
                    .put(new UnicodeString("issuerAuth"), Util.cborMapGet(issuerSigned, "issuerAuth"))
                .end()
                .putMap("deviceSigned")
                    .put(new UnicodeString("nameSpaces"), deviceNameSpacesBytes)
                    .putMap("deviceAuth").put(new UnicodeString("deviceSignature"), deviceSignature).end()
                .end()
                .end().build().get(0);
    }

    /**
     * True only if the element is stored under this namespace and at least one of its profile ids
     * names a stored profile whose user-authentication flag is false; a missing namespace or name
     * gives false.
     */
    private boolean releasable(Map nsEntries, String name) {
        DataItem entry = nsEntries == null ? null : nsEntries.get(new UnicodeString(name));
        if (entry == null) {
            return false;
        }
        for (DataItem profileId : Util.cborArray(Util.cborArray(entry).get(1))) {
            for (DataItem profile : Util.cborArray(Util.cborMapGet(data, "profiles"))) {
                List<DataItem> fields = Util.cborArray(profile);
                if (fields.get(0).equals(profileId) && SimpleValue.FALSE.equals(fields.get(1))) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Index 2 of an authKeys row is its use count.
     */
    private static long uses(DataItem authKey) {
        return ((UnsignedInteger) Util.cborArray(authKey).get(2)).getValue().longValue();
    }

    private static byte[] bytes(Map map, String name) {
        return ((ByteString) Util.cborMapGet(map, name)).getBytes();
    }
}
