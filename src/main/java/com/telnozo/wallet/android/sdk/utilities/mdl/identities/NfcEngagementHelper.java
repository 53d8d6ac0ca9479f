package com.telnozo.wallet.android.sdk.utilities.mdl.identities;

import android.content.Context;
import android.nfc.FormatException;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.util.Log;

import co.nstant.in.cbor.model.Array;
import co.nstant.in.cbor.model.ByteString;
import co.nstant.in.cbor.model.DataItem;
import co.nstant.in.cbor.model.Map;
import co.nstant.in.cbor.model.Number;
import co.nstant.in.cbor.model.SimpleValue;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.OptionalLong;
import java.util.UUID;
import java.util.concurrent.Executor;

/**
 * NFC engagement (ISO 18013-5 8.2.2.1): an NDEF Type 4 Tag answered in HCE command APDUs. The
 * reader selects the NDEF application, then the capability container and the NDEF file, and reads
 * them. With static handover the NDEF file holds the Handover Select message: the DeviceEngagement
 * and a carrier configuration record for each connection method. With negotiated handover it holds
 * the TNEP service parameter of "urn:nfc:sn:handover"; the reader writes its service select, then
 * its Handover Request, and is answered with the carriers that both sides have. The connection the
 * reader then makes (BLE, Wi-Fi Aware, NFC) goes to DataTransportRadio, the radio stand-in in stubs/.
 */
public final class NfcEngagementHelper {
    private static final byte[] NDEF_APPLICATION = {(byte) 0xD2, 0x76, 0x00, 0x00, (byte) 0x85, 0x01, 0x01};
    private static final int CAPABILITY_CONTAINER = 0xE103;
    private static final int NDEF_FILE = 0xE104;
    private static final int NO_FILE = -1;
    private static final int APPLICATION = 0;
    private static final String HANDOVER_SERVICE = "urn:nfc:sn:handover";
    private static final String BLE_OOB = "application/vnd.bluetooth.le.oob";
    private static final String NFC_CARRIER = "iso.org:18013:nfc";
    private static final String WIFI_AWARE = "application/vnd.wfa.nan";

    public interface Listener {
        void onTwoWayEngagementDetected();

        void onDeviceConnecting();

        void onDeviceConnected(DataTransport transport);

        void onError(Throwable error);
    }

    private final Builder builder;
    private final byte[] deviceEngagement;
    private final List<DataTransport> transports = new ArrayList<>();
    private byte[] ndefFile;
    private int selected = NO_FILE;
    private byte[] handoverSelect;
    private byte[] handoverRequest;

    private NfcEngagementHelper(Builder builder, byte[] deviceEngagement) {
        this.builder = builder;
        this.deviceEngagement = deviceEngagement;
        if (builder.negotiated) {
            byte[] service = HANDOVER_SERVICE.getBytes(StandardCharsets.US_ASCII);
            // TNEP 1.0 service parameter: version, URI, single-response mode, no waiting time, maximum message size
            ndefFile = file(record("Tp", concat(new byte[]{0x10, (byte) service.length}, service, new byte[]{0, 0, 0, 0x7F, (byte) 0xFF})).toByteArray());
        } else {
            handoverSelect = handoverSelect(builder.staticHandoverMethods);
            ndefFile = file(handoverSelect);
            connect(builder.staticHandoverMethods);
        }
    }

    public static final class Builder {
        private final Context context;
        private final PresentationSession session;
        private final DataTransportOptions options;
        private final Listener listener;
        private final Executor executor;
        private List<ConnectionMethod> staticHandoverMethods = new ArrayList<>();
        private boolean negotiated;

        public Builder(Context context, PresentationSession session, DataTransportOptions options, Listener listener, Executor executor) {
            this.context = context;
            this.session = session;
            this.options = options;
            this.listener = listener;
            this.executor = executor;
        }

        public Builder useStaticHandover(List<ConnectionMethod> connectionMethods) {
            staticHandoverMethods = connectionMethods;
            negotiated = false;
            return this;
        }

        public Builder useNegotiatedHandover() {
            staticHandoverMethods = new ArrayList<>();
            negotiated = true;
            return this;
        }

        public NfcEngagementHelper build() {
            return new NfcEngagementHelper(this, new EngagementGenerator(session.getEphemeralKeyPair().getPublic(), "1.0")
                    .setConnectionMethods(staticHandoverMethods).generate());
        }
    }

    public void nfcOnDeactivated(int reason) {
        Log.d("NfcEngagementHelper", "NFC link deactivated: " + reason);
    }

    /** SELECT, READ BINARY and UPDATE BINARY of the NDEF Type 4 Tag (NFC Forum T4T 2.0); other instructions are not supported. */
    public byte[] nfcProcessCommandApdu(byte[] apdu) {
        int ins = apdu[1] & 0xFF;
        int p1p2 = (apdu[2] & 0xFF) << 8 | apdu[3] & 0xFF;
        byte[] data = apdu.length > 5 ? Arrays.copyOfRange(apdu, 5, 5 + (apdu[4] & 0xFF)) : new byte[0];
        if (ins == 0xA4 && p1p2 >> 8 == 0x04) {
            selected = Arrays.equals(data, NDEF_APPLICATION) ? APPLICATION : NO_FILE;
            return selected == APPLICATION ? sw(0x9000) : sw(0x6A82);
        } else if (ins == 0xA4 && p1p2 >> 8 == 0x00) {
            int file = data.length == 2 ? (data[0] & 0xFF) << 8 | data[1] & 0xFF : NO_FILE;
            if (selected == NO_FILE || (file != CAPABILITY_CONTAINER && file != NDEF_FILE)) {
                return sw(0x6A82);
            }
            selected = file;
            return sw(0x9000);
        } else if (ins == 0xA4) {
            return sw(0x6A86);
        } else if (ins == 0xB0) {
            byte[] file = selected == CAPABILITY_CONTAINER ? capabilityContainer() : selected == NDEF_FILE ? ndefFile : null;
            if (file == null) {
                return sw(0x6986);
            } else if (p1p2 > file.length) {
                return sw(0x6B00);
            }
            int le = apdu.length > 4 && apdu[4] != 0 ? apdu[4] & 0xFF : 256;
            return concat(Arrays.copyOfRange(file, p1p2, Math.min(file.length, p1p2 + le)), sw(0x9000));
        } else if (ins == 0xD6) {
            return selected != CAPABILITY_CONTAINER && selected != NDEF_FILE ? sw(0x6986)
                    : selected == CAPABILITY_CONTAINER || !builder.negotiated ? sw(0x6982) : update(p1p2, data);
        }
        return sw(0x6D00);
    }

    /** Capability container: mapping version 2.0, MLe and MLc 255, the NDEF file's id, size and access (writable for negotiated handover). */
    private byte[] capabilityContainer() {
        return new byte[]{0x00, 0x0F, 0x20, 0x00, (byte) 0xFF, 0x00, (byte) 0xFF,
                0x04, 0x06, (byte) 0xE1, 0x04, 0x7F, (byte) 0xFF, 0x00, (byte) (builder.negotiated ? 0x00 : 0xFF)};
    }

    /**
     * The reader writes NLEN 0, the message, then NLEN (T4T 2.0 5.5); a complete message is a
     * TNEP service select, answered with a TNEP status, or the Handover Request, answered with
     * the Handover Select.
     */
    private byte[] update(int offset, byte[] data) {
        if (offset + data.length > ndefFile.length) {
            ndefFile = Arrays.copyOf(ndefFile, offset + data.length);
        }
        System.arraycopy(data, 0, ndefFile, offset, data.length);
        int length = (ndefFile[0] & 0xFF) << 8 | ndefFile[1] & 0xFF;
        if (offset != 0 || length == 0 || length > ndefFile.length - 2) {
            return sw(0x9000);
        }
        byte[] message = Arrays.copyOfRange(ndefFile, 2, 2 + length);
        try {
            NdefRecord[] records = new NdefMessage(message).getRecords();
            String type = new String(records[0].getType(), StandardCharsets.US_ASCII);
            if (type.equals("Ts")) {
                byte[] payload = records[0].getPayload();
                boolean handover = new String(payload, 1, payload.length - 1, StandardCharsets.US_ASCII).equals(HANDOVER_SERVICE);
                ndefFile = file(record("Te", new byte[]{(byte) (handover ? 0x00 : 0x01)}).toByteArray());
            } else if (type.equals("Hr")) {
                List<ConnectionMethod> methods = new ArrayList<>();
                for (NdefRecord record : records) {
                    ConnectionMethod method = fromCarrierRecord(record);
                    if (method != null) {
                        methods.add(method);
                    }
                }
                handoverRequest = message;
                handoverSelect = handoverSelect(methods);
                ndefFile = file(handoverSelect);
                builder.executor.execute(builder.listener::onTwoWayEngagementDetected);
                connect(methods);
            }
            return sw(0x9000);
        } catch (FormatException | RuntimeException e) {
            return sw(0x6A80);
        }
    }

    /** Hs 1.5 with an alternative carrier per method, the DeviceEngagement (id "mdoc") and the carrier configuration records. */
    private byte[] handoverSelect(List<ConnectionMethod> methods) {
        List<NdefRecord> carriers = new ArrayList<>();
        List<NdefRecord> alternatives = new ArrayList<>();
        for (ConnectionMethod method : methods) {
            byte[] id = String.valueOf(carriers.size()).getBytes(StandardCharsets.US_ASCII);
            NdefRecord carrier = carrierRecord(method, id);
            if (carrier != null) {
                carriers.add(carrier);
                // carrier power state active, the carrier record's id, one auxiliary data reference: "mdoc"
                byte[] ac = concat(new byte[]{0x01, (byte) id.length}, id, new byte[]{1, 4}, "mdoc".getBytes(StandardCharsets.US_ASCII));
                alternatives.add(record("ac", ac));
            }
        }
        List<NdefRecord> records = new ArrayList<>();
        records.add(new NdefRecord(NdefRecord.TNF_WELL_KNOWN, "Hs".getBytes(StandardCharsets.US_ASCII), null,
                concat(new byte[]{0x15}, alternatives.isEmpty() ? new byte[0] : new NdefMessage(alternatives.toArray(new NdefRecord[0])).toByteArray())));
        records.add(new NdefRecord(NdefRecord.TNF_EXTERNAL_TYPE, "iso.org:18013:deviceengagement".getBytes(StandardCharsets.US_ASCII),
                "mdoc".getBytes(StandardCharsets.US_ASCII), deviceEngagement));
        records.addAll(carriers);
        return new NdefMessage(records.toArray(new NdefRecord[0])).toByteArray();
    }

    /** The carrier configuration record of a method, read from its DeviceRetrievalMethod; none for HTTP. */
    private static NdefRecord carrierRecord(ConnectionMethod method, byte[] id) {
        List<DataItem> items = Util.cborArray(method.toDeviceRetrievalMethod());
        long type = ((Number) items.get(0)).getValue().longValue();
        Map options = (Map) items.get(2);
        if (type == ConnectionMethod.TYPE_BLE) {
            boolean peripheral = Util.cborBoolean(Util.cborMapGet(options, 0));
            boolean central = Util.cborBoolean(Util.cborMapGet(options, 1));
            // LE role of the mdoc (0 peripheral, 1 central, 2 both), then the service UUID, least significant byte first
            byte[] oob = {2, 0x1C, (byte) (peripheral && central ? 2 : central ? 1 : 0)};
            DataItem uuid = Util.cborMapGet(options, peripheral ? 10 : 11);
            if (uuid != null) {
                ByteBuffer bytes = ByteBuffer.wrap(((ByteString) uuid).getBytes());
                long msb = bytes.getLong();
                oob = concat(oob, new byte[]{17, 0x07}, ByteBuffer.allocate(16).order(ByteOrder.LITTLE_ENDIAN).putLong(bytes.getLong()).putLong(msb).array());
            }
            return new NdefRecord(NdefRecord.TNF_MIME_MEDIA, BLE_OOB.getBytes(StandardCharsets.US_ASCII), id, oob);
        } else if (type == ConnectionMethod.TYPE_NFC) {
            long command = Util.cborMapLong(options, 0);
            long response = Util.cborMapLong(options, 1);
            // version 1, then the maximum command and response data field lengths (ISO 18013-5 8.2.2.2)
            byte[] payload = {0x01, 0x03, 0x01, (byte) (command >> 8), (byte) command,
                    0x04, 0x02, (byte) (response >> 16), (byte) (response >> 8), (byte) response};
            return new NdefRecord(NdefRecord.TNF_EXTERNAL_TYPE, NFC_CARRIER.getBytes(StandardCharsets.US_ASCII), id, payload);
        } else if (type == ConnectionMethod.TYPE_WIFI_AWARE) {
            // the app's Wi-Fi Aware method sets none of its optional parameters, so the record carries none
            return new NdefRecord(NdefRecord.TNF_MIME_MEDIA, WIFI_AWARE.getBytes(StandardCharsets.US_ASCII), id, new byte[0]);
        }
        return null;
    }

    /** The method of the reader's carrier record that the mdoc can take, or null. */
    private static ConnectionMethod fromCarrierRecord(NdefRecord record) {
        String type = new String(record.getType(), StandardCharsets.US_ASCII);
        byte[] p = record.getPayload();
        if (record.getTnf() == NdefRecord.TNF_MIME_MEDIA && type.equals(BLE_OOB)) {
            int role = 2;
            UUID uuid = null;
            for (int i = 0; i + 1 < p.length; i += (p[i] & 0xFF) + 1) {
                if (p[i + 1] == 0x1C) {
                    role = p[i + 2];
                } else if (p[i + 1] == 0x07 && p[i] == 17) {
                    ByteBuffer bytes = ByteBuffer.wrap(p, i + 2, 16).order(ByteOrder.LITTLE_ENDIAN);
                    long lsb = bytes.getLong();
                    uuid = new UUID(bytes.getLong(), lsb);
                }
            }
            // the reader's role: a central reader reaches the mdoc's peripheral server, a peripheral one its central client
            return new ConnectionMethodBle(role != 0, role != 1, role != 0 ? uuid : null, role != 1 ? uuid : null);
        } else if (record.getTnf() == NdefRecord.TNF_EXTERNAL_TYPE && type.equals(NFC_CARRIER)) {
            return new ConnectionMethodNfc((p[3] & 0xFF) << 8 | p[4] & 0xFF, (p[7] & 0xFF) << 16 | (p[8] & 0xFF) << 8 | p[9] & 0xFF);
        } else if (record.getTnf() == NdefRecord.TNF_MIME_MEDIA && type.equals(WIFI_AWARE)) {
            return new ConnectionMethodWifiAware(null, OptionalLong.empty(), OptionalLong.empty(), null);
        }
        return null;
    }

    /** Waits for the reader on each method's transport; the first to connect is handed to the listener. */
    private void connect(List<ConnectionMethod> methods) {
        for (ConnectionMethod method : methods) {
            DataTransport transport = method.createDataTransport(builder.context, DataTransport.ROLE_MDOC, builder.options);
            transport.setListener(new DataTransport.Listener() {
                @Override
                public void onConnected() {
                    transports.remove(transport);
                    builder.listener.onDeviceConnecting();
                    builder.listener.onDeviceConnected(transport);
                }

                @Override
                public void onMessageReceived(byte[] message) {
                }

                @Override
                public void onError(Throwable error) {
                    builder.listener.onError(error);
                }
            }, builder.executor);
            transports.add(transport);
            transport.connect();
        }
    }

    public byte[] getDeviceEngagement() {
        return deviceEngagement;
    }

    /** The NFC handover of the session transcript: [Handover Select, Handover Request or null]; null before a handover. */
    public byte[] getHandover() {
        if (handoverSelect == null) {
            return null;
        }
        Array handover = new Array();
        handover.add(new ByteString(handoverSelect));
        handover.add(handoverRequest == null ? SimpleValue.NULL : new ByteString(handoverRequest));
        return Util.cborEncode(handover);
    }

    public void close() {
        for (DataTransport transport : transports) {
            transport.close();
        }
        transports.clear();
    }

    /** A status word: 9000 done, 6982 file not writable, 6986 no file selected, 6A80 not an NDEF message, 6A82 no such
     *  application or file, 6A86 wrong P1-P2, 6B00 offset beyond the file, 6D00 instruction not supported. */
    private static byte[] sw(int word) {
        return new byte[]{(byte) (word >> 8), (byte) word};
    }

    private static NdefRecord record(String type, byte[] payload) {
        return new NdefRecord(NdefRecord.TNF_WELL_KNOWN, type.getBytes(StandardCharsets.US_ASCII), null, payload);
    }

    /** The NDEF file: NLEN, then the message. */
    private static byte[] file(byte[] message) {
        return concat(new byte[]{(byte) (message.length >> 8), (byte) message.length}, message);
    }

    private static byte[] concat(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] part : parts) {
            out.writeBytes(part);
        }
        return out.toByteArray();
    }
}
