package com.telnozo.wallet.android.sdk.utilities.mdl.identities;

import android.util.Log;

import java.io.IOException;

/**
 * Stand-in for the radio transports (BLE, Wi-Fi Aware, NFC data retrieval): this machine has no
 * radio, so connect() only logs that no peer is there and the transport never connects; sending
 * reports that no peer is there.
 */
final class DataTransportRadio extends DataTransport {
    private final String radio;

    DataTransportRadio(String radio) {
        this.radio = radio;
    }

    @Override
    public void connect() {
        Log.w("DataTransport", "No " + radio + " peer is there: radio transports are not available on this machine");
    }

    @Override
    public void sendMessage(byte[] message) {
        reportError(new IOException("No " + radio + " peer is there"));
    }

    @Override
    public void close() {
    }
}
