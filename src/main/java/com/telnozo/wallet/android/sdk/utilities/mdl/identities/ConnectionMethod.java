package com.telnozo.wallet.android.sdk.utilities.mdl.identities;

import android.content.Context;

import co.nstant.in.cbor.model.DataItem;
import co.nstant.in.cbor.model.Map;
import co.nstant.in.cbor.model.Number;

import java.util.List;

/** A way to reach the other device, encoded as a DeviceRetrievalMethod [type, version, options] (ISO 18013-5 8.2.1.1). */
public abstract class ConnectionMethod {
    static final long TYPE_NFC = 1;
    static final long TYPE_BLE = 2;
    static final long TYPE_WIFI_AWARE = 3;
    static final long TYPE_HTTP = 4;

    abstract DataItem toDeviceRetrievalMethod();

    public abstract DataTransport createDataTransport(Context context, int role, DataTransportOptions options);

    /** The method a DeviceRetrievalMethod describes; null for a type this code does not know. */
    static ConnectionMethod fromDeviceRetrievalMethod(DataItem method) {
        List<DataItem> items = Util.cborArray(method);
        long type = ((Number) items.get(0)).getValue().longValue();
        Map options = (Map) items.get(2);
        if (type == TYPE_NFC) {
            return new ConnectionMethodNfc(Util.cborMapLong(options, 0), Util.cborMapLong(options, 1));
        } else if (type == TYPE_BLE) {
            return ConnectionMethodBle.fromOptions(options);
        } else if (type == TYPE_WIFI_AWARE) {
            return ConnectionMethodWifiAware.fromOptions(options);
        } else if (type == TYPE_HTTP) {
            return new ConnectionMethodHttp(Util.cborString(Util.cborMapGet(options, 0)));
        }
        return null;
    }
}
