/*
 * Converts a BLE retrieval method to and from its CBOR DeviceRetrievalMethod array.
 * toDeviceRetrievalMethod writes the two mode flags and any UUIDs as 16-byte strings. fromOptions
 * reads the options map back and turns absent UUID keys into null. UUIDs travel as their
 * most-significant then least-significant 64-bit halves, so uuidBytes and uuid reverse each other.
 * createDataTransport ignores its arguments and returns a radio transport labelled BLE.
 */
package com.telnozo.wallet.android.sdk.utilities.mdl.identities;

import android.content.Context;

import co.nstant.in.cbor.CborBuilder;
import co.nstant.in.cbor.builder.MapBuilder;
import co.nstant.in.cbor.model.ByteString;
import co.nstant.in.cbor.model.DataItem;
import co.nstant.in.cbor.model.Map;

import java.nio.ByteBuffer;
import java.util.UUID;

/** BLE retrieval: options {0: peripheral server mode, 1: central client mode, 10: peripheral UUID, 11: central UUID}. */
public final class ConnectionMethodBle extends ConnectionMethod {
    private final boolean supportsPeripheralServerMode;
    private final boolean supportsCentralClientMode;
    private final UUID peripheralServerModeUuid;
    private final UUID centralClientModeUuid;

    public ConnectionMethodBle(boolean supportsPeripheralServerMode, boolean supportsCentralClientMode,
                               UUID peripheralServerModeUuid, UUID centralClientModeUuid) {
        this.supportsPeripheralServerMode = supportsPeripheralServerMode;
        this.supportsCentralClientMode = supportsCentralClientMode;
        this.peripheralServerModeUuid = peripheralServerModeUuid;
        this.centralClientModeUuid = centralClientModeUuid;
    }

    @Override
    DataItem toDeviceRetrievalMethod() {
        MapBuilder<CborBuilder> options = new CborBuilder().addMap()
                .put(0, supportsPeripheralServerMode)
                .put(1, supportsCentralClientMode);
        // A null UUID is left out rather than encoded, and fromOptions then restores it as null.
        if (peripheralServerModeUuid != null) {
            options.put(10, uuidBytes(peripheralServerModeUuid));
        }
        if (centralClientModeUuid != null) {
            options.put(11, uuidBytes(centralClientModeUuid));
        }
        // Builds [2, 1, options]: type TYPE_BLE, version 1, then the one map item that the options
        // builder produced.
        return new CborBuilder().addArray().add(TYPE_BLE).add(1).add(options.end().build().get(0)).end().build().get(0);
    }

    static ConnectionMethodBle fromOptions(Map options) {
        DataItem peripheral = Util.cborMapGet(options, 10);
        DataItem central = Util.cborMapGet(options, 11);
        // Keys 0 and 1 are read without a presence check, unlike keys 10 and 11, which may be
        // missing.
        return new ConnectionMethodBle(Util.cborBoolean(Util.cborMapGet(options, 0)), Util.cborBoolean(Util.cborMapGet(options, 1)),
                peripheral == null ? null : uuid(((ByteString) peripheral).getBytes()),
                central == null ? null : uuid(((ByteString) central).getBytes()));
    }

    @Override
    public DataTransport createDataTransport(Context context, int role, DataTransportOptions options) {
        return new DataTransportRadio("BLE");
    }

    private static byte[] uuidBytes(UUID uuid) {
        // ByteBuffer writes big-endian by default, so a UUID whose high half is 1 gives eight
        // bytes 00 … 01 followed by the eight bytes of the low half.
        return ByteBuffer.allocate(16).putLong(uuid.getMostSignificantBits()).putLong(uuid.getLeastSignificantBits()).array();
    }

    private static UUID uuid(byte[] bytes) {
        ByteBuffer buffer = ByteBuffer.wrap(bytes);
        return new UUID(buffer.getLong(), buffer.getLong());
    }
}
