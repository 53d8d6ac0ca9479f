/*
 * Encodes an engagement from an ephemeral public key, a version string and optional lists of
 * connection methods and origin infos. Each ConnectionMethod and OriginInfoWebsite supplies its
 * own encoded entry. generate writes the map keys in the order 0, 1, 2, 5 and leaves out 2 and 5
 * when their lists are empty.
 */
package com.telnozo.wallet.android.sdk.utilities.mdl.identities;

import co.nstant.in.cbor.model.Array;
import co.nstant.in.cbor.model.Map;
import co.nstant.in.cbor.model.UnicodeString;
import co.nstant.in.cbor.model.UnsignedInteger;

import java.security.PublicKey;
import java.util.ArrayList;
import java.util.List;

/**
 * Builds a DeviceEngagement (or ReaderEngagement), ISO 18013-5 8.2.1.1:
 * {0: version, 1: [1, #6.24(bstr .cbor COSE_Key)], ? 2: [DeviceRetrievalMethod], ? 5: [OriginInfo]}.
 */
public final class EngagementGenerator {
    private final PublicKey eSenderKey;
    private final String version;
    /**
     * The setters replace these lists rather than copying them, and passing null makes generate
     * throw on isEmpty.
     */
    private List<ConnectionMethod> connectionMethods = new ArrayList<>();
    private List<OriginInfoWebsite> originInfos = new ArrayList<>();

    public EngagementGenerator(PublicKey eSenderKey, String version) {
        this.eSenderKey = eSenderKey;
        this.version = version;
    }

    public EngagementGenerator setConnectionMethods(List<ConnectionMethod> connectionMethods) {
        this.connectionMethods = connectionMethods;
        return this;
    }

    public EngagementGenerator setOriginInfos(List<OriginInfoWebsite> originInfos) {
        this.originInfos = originInfos;
        return this;
    }

    public byte[] generate() {
        Map engagement = new Map();
        engagement.put(new UnsignedInteger(0), new UnicodeString(version));
        Array security = new Array();
        // Cipher suite 1 is the only one EngagementParser accepts.
        security.add(new UnsignedInteger(1));
        // The COSE_Key is encoded and then wrapped as #6.24 bytes, which is what the parser
        // unwraps with cborDecodeTagged.
        security.add(Util.cborBuildTaggedByteString(Util.cborEncode(Util.cborBuildCoseKey(eSenderKey))));
        engagement.put(new UnsignedInteger(1), security);
        // An empty list leaves out key 2 entirely instead of writing an empty array.
        if (!connectionMethods.isEmpty()) {
            Array methods = new Array();
            for (ConnectionMethod method : connectionMethods) {
                methods.add(method.toDeviceRetrievalMethod());
            }
            engagement.put(new UnsignedInteger(2), methods);
        }
        if (!originInfos.isEmpty()) {
            Array origins = new Array();
            for (OriginInfoWebsite origin : originInfos) {
                origins.add(origin.toDataItem());
            }
            engagement.put(new UnsignedInteger(5), origins);
        }
        return Util.cborEncode(engagement);
    }
}
