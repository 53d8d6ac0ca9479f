/*
 * Runs the holder side of a presentation and publishes its progress as TransferStatus values on a
 * LiveData. Each start method first stops the previous presentation. QR and reverse engagement
 * then open a PresentationSession, build a device engagement and give a DeviceRetrievalHelper to
 * the shared Communication; OpenID4VP instead receives its session and helper from
 * OpenIDCommunicationSetup. Requests from a reader and from OpenID4VP both go through
 * receiveRequest, which stores the bytes before publishing REQUEST. Status updates always land on
 * the main thread.
 */
package com.miterix.utils.mdl.transfer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import co.nstant.in.cbor.CborBuilder;
import co.nstant.in.cbor.builder.MapBuilder;

import com.telnozo.wallet.android.sdk.utilities.mdl.identities.ConnectionMethod;
import com.telnozo.wallet.android.sdk.utilities.mdl.identities.DataTransport;
import com.telnozo.wallet.android.sdk.utilities.mdl.identities.DeviceRetrievalHelper;
import com.telnozo.wallet.android.sdk.utilities.mdl.identities.EngagementGenerator;
import com.telnozo.wallet.android.sdk.utilities.mdl.identities.EngagementParser;
import com.telnozo.wallet.android.sdk.utilities.mdl.identities.OriginInfoWebsite;
import com.telnozo.wallet.android.sdk.utilities.mdl.identities.PresentationSession;
import com.telnozo.wallet.android.sdk.utilities.mdl.identities.Util;
import com.miterix.utils.mdl.model.ClientKeys;
import com.miterix.utils.mdl.util.TransferStatus;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import kotlin.Unit;

/**
 * Starts and stops presentations (QR engagement, reverse engagement, OpenID4VP) and publishes
 * their status. Each ShareDocumentViewModel gets a fresh status LiveData, so a new observer never
 * sees the status of an earlier presentation.
 */
public final class TransferManager {
    public static final Companion Companion = new Companion();

    /** OpenID4VP requests name elements only; they are asked of the ISO mDL document and namespace. */
    static final String MDL_DOC_TYPE = "org.iso.18013.5.1.mDL";
    static final String MDL_NAMESPACE = "org.iso.18013.5.1";

    public static final class Companion {
        private TransferManager instance;

        private Companion() {}

        /**
         * Keeps the application context, so the singleton does not hold on to whatever context the
         * first caller passed.
         */
        public synchronized TransferManager getInstance(Context context) {
            if (instance == null) {
                instance = new TransferManager(context.getApplicationContext());
            }
            return instance;
        }
    }

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Not final, because newTransferStatus swaps in a new LiveData and updateStatus writes to
     * whichever one is current.
     */
    private MutableLiveData<TransferStatus> transferStatus = new MutableLiveData<>();
    private PresentationSession session;
    private Communication communication;
    private byte[] deviceEngagement;
    private final List<DataTransport> transports = new ArrayList<>();
    private byte[] oid4vpResponse;

    private TransferManager(Context context) {
        this.context = context;
        this.communication = Communication.Companion.getInstance(context);
    }

    /**
     * Observers of the replaced LiveData get no further statuses.
     */
    LiveData<TransferStatus> newTransferStatus() {
        transferStatus = new MutableLiveData<>();
        return transferStatus;
    }

    LiveData<TransferStatus> getTransferStatus() {
        return transferStatus;
    }

    /**
     * Later calls through this manager use the given session and Communication instead of the
     * singleton fetched at construction.
     */
    public void setCommunication(PresentationSession session, Communication communication) {
        this.session = session;
        this.communication = communication;
    }

    /** Publishes the status on the main thread, in order. */
    public void updateStatus(TransferStatus status) {
        // Captured first, so a post queued now still goes to this LiveData even if
        // newTransferStatus swaps it in the meantime. Posting a setValue, rather than calling
        // postValue, keeps every status, because postValue drops all but the last value posted
        // before the main thread runs.
        MutableLiveData<TransferStatus> target = transferStatus;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            target.setValue(status);
        } else {
            mainHandler.post(() -> target.setValue(status));
        }
    }

    /** Makes a DeviceEngagement for the enabled connection methods and waits on each for a reader. */
    void startQrEngagement() {
        // Closes the previous transports and helper, so only this engagement's transports listen.
        stopPresentation();
        // Throws IllegalStateException when the cipher suite is unsupported, before any transport
        // is opened.
        session = new SessionSetup(new CredentialStore(context)).createSession();
        ConnectionSetup connectionSetup = new ConnectionSetup(context);
        List<ConnectionMethod> methods = connectionSetup.getConnectionMethods();
        // The engagement carries the session's ephemeral public key, so a reader that connects
        // through it is tied to this session.
        deviceEngagement = new EngagementGenerator(session.getEphemeralKeyPair().getPublic(), "1.0")
                .setConnectionMethods(methods).generate();
        for (ConnectionMethod method : methods) {
            // Creates one transport per enabled method; each is connected and kept so that
            // stopPresentation can close it.
            DataTransport transport = method.createDataTransport(context, DataTransport.ROLE_MDOC, connectionSetup.getConnectionOptions());
            transport.setListener(new DataTransport.Listener() {
                @Override
                public void onConnected() {
                    // The helper is built only once a reader connects, over the transport that
                    // connected. setupPresentation also drops any earlier pending request.
                    communication.setupPresentation(new DeviceRetrievalHelper.Builder(context, presentationListener,
                            context.getMainExecutor(), session).useForwardEngagement(transport, deviceEngagement, null).build());
                    updateStatus(TransferStatus.CONNECTED);
                }

                @Override
                public void onMessageReceived(byte[] message) {
                }

                @Override
                public void onError(Throwable error) {
                    Log.w("TransferManager", "Transport error", error);
                    updateStatus(TransferStatus.ERROR);
                }
            }, context.getMainExecutor());
            transport.connect();
            transports.add(transport);
        }
        // Published once every transport has been started; from here on, getDeviceEngagementQrCode
        // returns text.
        updateStatus(TransferStatus.QR_ENGAGEMENT_READY);
    }

    /** The QR code text of the current engagement: "mdoc:" and the base64url DeviceEngagement (ISO 18013-5 8.2.2.3). */
    String getDeviceEngagementQrCode() {
        return deviceEngagement == null ? null
                : "mdoc:" + Base64.getUrlEncoder().withoutPadding().encodeToString(deviceEngagement);
    }

    /** Engages the reader of an "mdoc://" ReaderEngagement URI over its first connection method. */
    void startPresentationReverseEngagement(String mdocUri, List<OriginInfoWebsite> originInfos) {
        stopPresentation();
        String encoded = mdocUri.substring(mdocUri.indexOf(':') + 1).replaceFirst("^//", "");
        // The base64url decoder accepts missing padding and throws IllegalArgumentException on
        // characters outside its alphabet.
        byte[] readerEngagement = Base64.getUrlDecoder().decode(encoded);
        List<ConnectionMethod> methods = new EngagementParser(readerEngagement).parse().getConnectionMethods();
        // Checked before a session is created, so a rejected URI leaves the earlier presentation
        // stopped and nothing new open.
        if (methods.isEmpty()) {
            throw new IllegalArgumentException("The reader engagement has no connection method this app supports");
        }
        session = new SessionSetup(new CredentialStore(context)).createSession();
        // Unlike the QR engagement, this engagement lists origin infos and no connection methods;
        // the reader's engagement supplies the method.
        deviceEngagement = new EngagementGenerator(session.getEphemeralKeyPair().getPublic(), "1.1")
                .setOriginInfos(originInfos).generate();
        // Only the first method the reader offered is used.
        DataTransport transport = methods.get(0).createDataTransport(context, DataTransport.ROLE_MDOC,
                new ConnectionSetup(context).getConnectionOptions());
        transports.add(transport);
        communication.setupPresentation(new DeviceRetrievalHelper.Builder(context, presentationListener,
                context.getMainExecutor(), session).useReverseEngagement(transport, deviceEngagement, readerEngagement).build());
        // The next status comes from the helper's listener.
        updateStatus(TransferStatus.CONNECTING);
    }

    /**
     * Sets up the OpenID4VP presentation and makes its request: a DeviceRequest for the named
     * elements, which the user then answers like a reader's request.
     */
    void startPresentationDefinition(String mdocUri, String responseUri, String clientId, String nonce,
                                     List<String> elementNames, ClientKeys clientKeys) {
        stopPresentation();
        // Cleared so that getOid4vpResponse cannot return an answer from an earlier exchange.
        oid4vpResponse = null;
        new OpenIDCommunicationSetup(context,
                (presentationSession, helper) -> {
                    session = presentationSession;
                    communication.setupPresentation(helper);
                    updateStatus(TransferStatus.CONNECTED);
                    return Unit.INSTANCE;
                },
                request -> {
                    receiveRequest(request);
                    return Unit.INSTANCE;
                },
                () -> {
                    updateStatus(TransferStatus.DISCONNECTED);
                    return Unit.INSTANCE;
                },
                error -> {
                    Log.w("TransferManager", "OpenID4VP error", error);
                    updateStatus(TransferStatus.ERROR);
                    return Unit.INSTANCE;
                },
                response -> {
                    oid4vpResponse = response;
                    updateStatus(TransferStatus.REQUEST_SERVED);
                    return Unit.INSTANCE;
                }).configure(mdocUri, responseUri, clientId, nonce, clientKeys);
        // Each requested name maps to false, the intent-to-retain flag of an ISO 18013-5 items
        // request.
        MapBuilder<CborBuilder> elements = new CborBuilder().addMap();
        for (String name : elementNames) {
            elements.put(name, false);
        }
        byte[] itemsRequest = Util.cborEncode(new CborBuilder().addMap()
                .put("docType", MDL_DOC_TYPE)
                .putMap("nameSpaces").put(new co.nstant.in.cbor.model.UnicodeString(MDL_NAMESPACE), elements.end().build().get(0)).end()
                .end().build().get(0));
        // The request is built locally and stored at once, so REQUEST is published without waiting
        // for any peer. A list with no names yields an empty namespace map.
        receiveRequest(Util.cborEncode(new CborBuilder().addMap()
                .put("version", "1.0")
                .putArray("docRequests").addMap().put(new co.nstant.in.cbor.model.UnicodeString("itemsRequest"),
                        Util.cborBuildTaggedByteString(itemsRequest)).end().end()
                .end().build().get(0)));
    }

    /** The verifier's answer to the last OpenID4VP response, as text. */
    String getOid4vpResponse() {
        // Decoded as UTF-8; null when no answer has arrived since the last OpenID4VP start.
        return oid4vpResponse == null ? null : new String(oid4vpResponse, StandardCharsets.UTF_8);
    }

    private void receiveRequest(byte[] deviceRequest) {
        // Stored before REQUEST is published, so an observer reacting to REQUEST finds the request
        // through getDeviceRequest.
        communication.setDeviceRequest(deviceRequest);
        updateStatus(TransferStatus.REQUEST);
    }

    void stopPresentation() {
        // Passes true as sendSessionTerminationMessage to the helper's disconnect.
        communication.stopPresentation(true);
        for (DataTransport transport : transports) {
            transport.close();
        }
        transports.clear();
        // The status LiveData and oid4vpResponse are left as they are.
        deviceEngagement = null;
        session = null;
    }

    /**
     * Shared by every helper built here, whether from QR or reverse engagement.
     */
    private final DeviceRetrievalHelper.Listener presentationListener = new DeviceRetrievalHelper.Listener() {
        @Override
        public void onDeviceRequest(byte[] deviceRequestBytes) {
            receiveRequest(deviceRequestBytes);
        }

        @Override
        public void onDeviceOID4VPresponse(byte[] response) {
        }

        @Override
        public void onDeviceDisconnected(boolean transportSpecificTermination) {
            // Published whether or not the termination was transport-specific.
            updateStatus(TransferStatus.DISCONNECTED);
        }

        @Override
        public void onError(Throwable error) {
            Log.w("TransferManager", "Presentation error", error);
            updateStatus(TransferStatus.ERROR);
        }
    };
}
