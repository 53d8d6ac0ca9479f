// Stand-in for the radio transports (BLE, Wi-Fi Aware, NFC data retrieval), which this machine
// lacks. connect() leaves the transport waiting for a reader in the same process: the reader
// stand-in (mdlreader.MdlReader, through the runner's "reader" word) connects to the transport that
// started waiting last. Then what the app sends goes to that reader and what the reader sends is
// reported to the app. Sending with no reader connected reports that no peer is there.
package com.telnozo.wallet.android.sdk.utilities.mdl.identities;

import android.util.Log;

import java.io.IOException;
import java.util.Deque;
import java.util.concurrent.ConcurrentLinkedDeque;
import java.util.function.Consumer;

public final class DataTransportRadio extends DataTransport {
    private static final Deque<DataTransportRadio> WAITING = new ConcurrentLinkedDeque<>();
    private final String radio;
    private volatile Consumer<byte[]> reader;

    DataTransportRadio(String radio) {
        this.radio = radio;
    }

    /** The transport that started waiting last and still waits, or null. */
    public static DataTransportRadio lastWaiting() {
        return WAITING.peekLast();
    }

    @Override
    public void connect() {
        Log.i("DataTransport", "Waiting for a reader over " + radio);
        WAITING.add(this);
    }

    /** A reader connects: what the app sends goes to it from now on. */
    public void connectReader(Consumer<byte[]> reader) {
        WAITING.remove(this);
        this.reader = reader;
        reportConnected();
    }

    /** A message from the reader. */
    public void receive(byte[] message) {
        reportMessageReceived(message);
    }

    @Override
    public void sendMessage(byte[] message) {
        Consumer<byte[]> peer = reader;
        if (peer == null) {
            reportError(new IOException("No " + radio + " peer is there"));
        } else {
            peer.accept(message);
        }
    }

    @Override
    public void close() {
        WAITING.remove(this);
        reader = null;
    }
}
