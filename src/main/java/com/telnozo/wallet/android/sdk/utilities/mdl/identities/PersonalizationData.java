/*
 * Collects credential entries and access control profiles through a builder for
 * IdentityCredential.personalize to copy into the credential map.
 */
package com.telnozo.wallet.android.sdk.utilities.mdl.identities;

import co.nstant.in.cbor.model.ByteString;
import co.nstant.in.cbor.model.NegativeInteger;
import co.nstant.in.cbor.model.SimpleValue;
import co.nstant.in.cbor.model.UnicodeString;
import co.nstant.in.cbor.model.UnsignedInteger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The entries (namespace, name, CBOR-encoded value, profiles) and access control profiles of a credential. */
public final class PersonalizationData {
    /**
     * Insertion-ordered, so namespaces and names are stored in the order they were put.
     */
    final Map<String, Map<String, Entry>> namespaces = new LinkedHashMap<>();
    final List<AccessControlProfile> profiles = new ArrayList<>();

    static final class Entry {
        final Collection<AccessControlProfileId> profileIds;
        final byte[] encodedValue;

        Entry(Collection<AccessControlProfileId> profileIds, byte[] encodedValue) {
            this.profileIds = profileIds;
            this.encodedValue = encodedValue;
        }
    }

    private PersonalizationData() {}

    public static final class Builder {
        private final PersonalizationData data = new PersonalizationData();

        public Builder putEntry(String namespace, String name, Collection<AccessControlProfileId> profileIds, byte[] encodedValue) {
            // A repeated namespace and name replaces the earlier entry; the profile ids are copied
            // into a new list, the value bytes are kept as passed.
            data.namespaces.computeIfAbsent(namespace, ns -> new LinkedHashMap<>())
                    .put(name, new Entry(new ArrayList<>(profileIds), encodedValue));
            return this;
        }

        public Builder putEntryString(String namespace, String name, Collection<AccessControlProfileId> profileIds, String value) {
            return putEntry(namespace, name, profileIds, Util.cborEncode(new UnicodeString(value)));
        }

        public Builder putEntryBytestring(String namespace, String name, Collection<AccessControlProfileId> profileIds, byte[] value) {
            return putEntry(namespace, name, profileIds, Util.cborEncode(new ByteString(value)));
        }

        public Builder putEntryInteger(String namespace, String name, Collection<AccessControlProfileId> profileIds, long value) {
            // Negative values use NegativeInteger, e.g. -5 is encoded as CBOR major type 1 with
            // argument 4.
            return putEntry(namespace, name, profileIds,
                    Util.cborEncode(value >= 0 ? new UnsignedInteger(value) : new NegativeInteger(value)));
        }

        public Builder putEntryBoolean(String namespace, String name, Collection<AccessControlProfileId> profileIds, Boolean value) {
            // A null value throws NullPointerException when unboxed.
            return putEntry(namespace, name, profileIds, Util.cborEncode(value ? SimpleValue.TRUE : SimpleValue.FALSE));
        }

        public Builder addAccessControlProfile(AccessControlProfile profile) {
            data.profiles.add(profile);
            return this;
        }

        /**
         * Returns the builder's own instance, so later builder calls still change it.
         */
        public PersonalizationData build() {
            return data;
        }
    }
}
