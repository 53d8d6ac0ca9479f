package com.telnozo.wallet.android.sdk.utilities.mdl.identities;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * Stand-in for NFC engagement (ISO 18013-5 8.2.2.1: the NDEF Type 4 Tag and handover exchanged
 * in HCE command APDUs). This machine has no NFC reader, so no peer is there: every command is
 * answered with status word 6D00 (instruction not supported) and no handover takes place. The
 * DeviceEngagement itself is real.
 */
public final class NfcEngagementHelper {
    private static final byte[] STATUS_INS_NOT_SUPPORTED = {(byte) 0x6D, 0x00};

    public interface Listener {
        void onTwoWayEngagementDetected();

        void onDeviceConnecting();

        void onDeviceConnected(DataTransport transport);

        void onError(Throwable error);
    }

    private final byte[] deviceEngagement;

    private NfcEngagementHelper(byte[] deviceEngagement) {
        this.deviceEngagement = deviceEngagement;
    }

    public static final class Builder {
        private final PresentationSession session;
        private List<ConnectionMethod> staticHandoverMethods = new ArrayList<>();

        public Builder(Context context, PresentationSession session, DataTransportOptions options, Listener listener, Executor executor) {
            this.session = session;
        }

        public Builder useStaticHandover(List<ConnectionMethod> connectionMethods) {
            staticHandoverMethods = connectionMethods;
            return this;
        }

        public Builder useNegotiatedHandover() {
            staticHandoverMethods = new ArrayList<>();
            return this;
        }

        public NfcEngagementHelper build() {
            return new NfcEngagementHelper(new EngagementGenerator(session.getEphemeralKeyPair().getPublic(), "1.0")
                    .setConnectionMethods(staticHandoverMethods).generate());
        }
    }

    public void nfcOnDeactivated(int reason) {
        Log.d("NfcEngagementHelper", "NFC link deactivated: " + reason);
    }

    public byte[] nfcProcessCommandApdu(byte[] apdu) {
        return STATUS_INS_NOT_SUPPORTED;
    }

    public byte[] getDeviceEngagement() {
        return deviceEngagement;
    }

    /** The NFC handover message; none took place here. */
    public byte[] getHandover() {
        return null;
    }

    public void close() {
    }
}
