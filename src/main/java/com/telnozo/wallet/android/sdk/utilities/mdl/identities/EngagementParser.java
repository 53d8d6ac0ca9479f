/*
 * Decodes an engagement into its sender key and connection methods, using
 * ConnectionMethod.fromDeviceRetrievalMethod for each method entry. The version (key 0) and origin
 * infos (key 5) are not read.
 */
package com.telnozo.wallet.android.sdk.utilities.mdl.identities;

import co.nstant.in.cbor.model.DataItem;
import co.nstant.in.cbor.model.Map;
import co.nstant.in.cbor.model.Number;

import java.security.PublicKey;
import java.util.ArrayList;
import java.util.List;

/** Reads a DeviceEngagement or ReaderEngagement built as EngagementGenerator describes. */
public final class EngagementParser {
    private final byte[] encodedEngagement;

    public EngagementParser(byte[] encodedEngagement) {
        this.encodedEngagement = encodedEngagement;
    }

    public Engagement parse() {
        Map map = (Map) Util.cborDecode(encodedEngagement);
        Engagement engagement = new Engagement();
        List<DataItem> security = Util.cborArray(Util.cborMapGet(map, 1));
        // Only cipher suite 1 is accepted; any other value rejects the whole engagement.
        if (((Number) security.get(0)).getValue().longValue() != 1) {
            throw new IllegalArgumentException("Unsupported cipher suite in engagement");
        }
        engagement.eSenderKey = Util.coseKeyDecode(Util.cborDecodeTagged(security.get(1)));
        DataItem methods = Util.cborMapGet(map, 2);
        // Key 2 is optional; without it the list of methods stays empty.
        if (methods != null) {
            for (DataItem method : Util.cborArray(methods)) {
                ConnectionMethod connectionMethod = ConnectionMethod.fromDeviceRetrievalMethod(method);
                // An entry for which fromDeviceRetrievalMethod returns null is skipped, so the
                // list can be shorter than the encoded array.
                if (connectionMethod != null) {
                    engagement.connectionMethods.add(connectionMethod);
                }
            }
        }
        return engagement;
    }

    public static final class Engagement {
        private PublicKey eSenderKey;
        private final List<ConnectionMethod> connectionMethods = new ArrayList<>();

        public PublicKey getESenderKey() {
            return eSenderKey;
        }

        public List<ConnectionMethod> getConnectionMethods() {
            return connectionMethods;
        }
    }
}
