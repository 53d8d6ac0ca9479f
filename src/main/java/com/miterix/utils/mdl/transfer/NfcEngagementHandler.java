/*
 * Runs as an NFC host card emulation service that answers a reader's APDUs during engagement, then
 * hands the exchange over to a presentation over the transport the reader connects with. onCreate
 * builds the session, the shared Communication and TransferManager instances, and the engagement
 * helper, and processCommandApdu and onDeactivated forward NFC events to that helper. When a
 * reader connects, the engagement listener builds a DeviceRetrievalHelper from the same session
 * and engagement, gives it to Communication and closes the engagement. Both listeners report
 * progress only through TransferManager status updates. The presentation field is shared state:
 * null means no reader has connected yet, which the deactivation timer and repeat connection
 * events both check.
 */
package com.miterix.utils.mdl.transfer;

import android.content.Context;
import android.nfc.cardemulation.HostApduService;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.telnozo.wallet.android.sdk.services.controller.RequestController;
import com.telnozo.wallet.android.sdk.utilities.mdl.identities.DataTransport;
import com.telnozo.wallet.android.sdk.utilities.mdl.identities.DeviceRetrievalHelper;
import com.telnozo.wallet.android.sdk.utilities.mdl.identities.Logger;
import com.telnozo.wallet.android.sdk.utilities.mdl.identities.NfcEngagementHelper;
import com.telnozo.wallet.android.sdk.utilities.mdl.identities.PresentationSession;
import com.miterix.utils.mdl.util.FormatUtil;
import com.miterix.utils.mdl.util.PreferencesHelper;
import com.miterix.utils.mdl.util.TransferStatus;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import kotlin.NotImplementedError;

public final class NfcEngagementHandler extends HostApduService {
    /**
     * Created once in onCreate and passed both to the engagement helper and to the retrieval
     * helper, so engagement and presentation run in one session.
     */
    private PresentationSession session;
    private TransferManager transferManager;
    private NfcEngagementHelper engagementHelper;
    /**
     * Only assigned in onDeviceConnected, after which it stays set for the life of the service.
     */
    private DeviceRetrievalHelper presentation;
    private Communication communication;
    /**
     * Set on each connection while debug logging is on, so the getter returns null until the first
     * such connection.
     */
    private File file;

    public final File getFile() {
        return this.file;
    }

    public final void setFile(File file) {
        this.file = file;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d("", "onCreate");

        Context context = this.getApplicationContext();
        // The instance is discarded, so any effect comes from the constructor, which runs before
        // the static PreferencesHelper reads below.
        new PreferencesHelper(context);

        CredentialStore cs = new CredentialStore(context);

        this.session = new SessionSetup(cs).createSession();
        this.communication = Communication.Companion.getInstance(context);
        TransferManager manager = TransferManager.Companion.getInstance(context);
        this.transferManager = manager;

        // The manager gets the session and Communication before the engagement helper exists, so
        // any connection event already finds them in place.
        manager.setCommunication(this.session, this.communication);

        ConnectionSetup connectionSetup = new ConnectionSetup(context);
        NfcEngagementHelper.Builder builder = new NfcEngagementHelper.Builder(
                this.getApplicationContext(),
                this.session,
                connectionSetup.getConnectionOptions(),
                this.nfcEngagementListener,
                this.getApplicationContext().getMainExecutor()
        );
        // Static handover fixes the connection methods in advance from ConnectionSetup; otherwise
        // the helper is built to negotiate them with the reader.
        if (PreferencesHelper.shouldUseStaticHandover()) {
            builder.useStaticHandover(connectionSetup.getConnectionMethods());
        } else {
            builder.useNegotiatedHandover();
        }

        NfcEngagementHelper helper = builder.build();
        this.engagementHelper = helper;

    }

    @Override
    public void onDeactivated(int reason) {
        Log.d("", "onDeactivated: reason-> " + reason);
        NfcEngagementHelper helper = this.engagementHelper;

        // The helper is told first; the timer below only decides whether to close it afterwards.
        helper.nfcOnDeactivated(reason);
        NfcEngagementHandler handler = this;
        // The delay works out to 15 × 1000 = 15000 ms, and each deactivation posts its own timer.
        int readerConnectionTimeoutSeconds = 15;
        long millisPerSecond = 1000L;
        // Close the engagement if no reader connected within the timeout
        (new Handler(Looper.getMainLooper())).postDelayed(
                (Runnable) (() -> {
                    // The timer runs on the main looper, the thread the listeners are called on,
                    // so it sees any presentation set in the meantime; a late timer after a
                    // connection does nothing.
                    if (handler.presentation == null) {
                        Log.d("", "reader didn't connect inside " + readerConnectionTimeoutSeconds + " seconds, closing");
                        NfcEngagementHelper pendingHelper = handler.engagementHelper;
                        pendingHelper.close();
                    }

                }), (long) readerConnectionTimeoutSeconds * millisPerSecond
        );
    }

    @Override
    public byte[] processCommandApdu(byte[] commandApdu, Bundle extras) {
        Log.d("", "processCommandApdu: Command-> " + FormatUtil.encodeToString(commandApdu));
        NfcEngagementHelper helper = this.engagementHelper;
        // The helper's bytes are returned unchanged as the response APDU to the reader.
        return helper.nfcProcessCommandApdu(commandApdu);
    }

    /**
     * Callbacks arrive on the main executor passed to the builder in onCreate.
     */
    private final NfcEngagementHelper.Listener nfcEngagementListener = new NfcEngagementHelper.Listener() {
        @Override
        public void onTwoWayEngagementDetected() {
            Log.d("", "Engagement Listener: Two Way Engagement Detected.");
        }

        @Override
        public void onDeviceConnecting() {
            Log.d("", "Engagement Listener: Device Connecting. Launching Transfer Screen");
            TransferManager manager = NfcEngagementHandler.this.transferManager;

            manager.updateStatus(TransferStatus.CONNECTING);
        }

        @Override
        public void onDeviceConnected(DataTransport transport) {
            DeviceRetrievalHelper activePresentation = NfcEngagementHandler.this.presentation;
            // A second connection event while a presentation exists is dropped, so the first
            // transport keeps the session.
            if (activePresentation != null) {
                Log.d("", "Engagement Listener: Device Connected -> ignored due to active presentation");
            } else {
                Log.d("", "Engagement Listener: Device Connected via NFC");
                DeviceRetrievalHelper.Builder builder = new DeviceRetrievalHelper.Builder(
                        NfcEngagementHandler.this.getApplicationContext(),
                        NfcEngagementHandler.this.presentationListener,
                        NfcEngagementHandler.this.getApplicationContext().getMainExecutor(),
                        NfcEngagementHandler.this.session
                );
                NfcEngagementHelper helper = NfcEngagementHandler.this.engagementHelper;

                byte[] deviceEngagement = helper.getDeviceEngagement();
                NfcEngagementHelper handoverHelper = NfcEngagementHandler.this.engagementHelper;

                // The device engagement and handover from the NFC exchange are reused, so the
                // presentation continues from that engagement rather than starting a new one.
                builder.useForwardEngagement(transport, deviceEngagement, handoverHelper.getHandover());
                // Stored before the engagement helper is closed, so a pending deactivation timer
                // finds it non-null and skips its own close.
                NfcEngagementHandler.this.presentation = builder.build();
                Communication communication = NfcEngagementHandler.this.communication;

                activePresentation = NfcEngagementHandler.this.presentation;
                communication.setupPresentation(activePresentation);
                NfcEngagementHelper closingHelper = NfcEngagementHandler.this.engagementHelper;

                closingHelper.close();
                TransferManager manager = NfcEngagementHandler.this.transferManager;

                manager.updateStatus(TransferStatus.CONNECTED);
                // With debug logging on, a history record naming the log file is saved first, then
                // the Logger writes to that file; a failure to start file logging is printed and
                // the connection continues.
                if (PreferencesHelper.isDebugLoggingEnabled()) {
                    Logger.setDebugEnabled(true);
                    // The pattern is 12-hour with AM/PM at minute resolution; it dates the log
                    // history entry of mDlHolderLog.txt, the file the log viewer reads.
                    String simpleDateFormatToday = (new SimpleDateFormat("MMMM_dd_yyyy_hh:mm_a", Locale.US)).format(new Date());

                    File cacheDirectory = NfcEngagementHandler.this.getApplicationContext().getCacheDir();
                    // The name is fixed, so every debug connection logs to the same path in the
                    // cache directory.
                    NfcEngagementHandler.this.setFile(new File(cacheDirectory, "mDlHolderLog.txt"));
                    Context context = NfcEngagementHandler.this.getApplicationContext();
                    RequestController controller = (new RequestController(context));

                    controller.saveLogHistoryData(
                            String.valueOf(NfcEngagementHandler.this.getFile()),
                            PreferencesHelper.getUserId(),
                            PreferencesHelper.getEmailid(),
                            simpleDateFormatToday,
                            PreferencesHelper.getorganizationName()
                    );

                    try {
                        Logger.startLoggingToFile(NfcEngagementHandler.this.getFile());
                        Logger.d("started Logging", "*********** Started Logging *********");
                        Logger.d("useremail", PreferencesHelper.getEmailid());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }
        }

        @Override
        public void onError(Throwable error) {
            Log.d("", "Engagement Listener: onError -> " + error.getMessage());
            TransferManager manager = NfcEngagementHandler.this.transferManager;

            // Status is reported before the helper is closed; presentation stays null, so later
            // deactivation timers may close the helper again.
            manager.updateStatus(TransferStatus.ERROR);
            NfcEngagementHelper helper = NfcEngagementHandler.this.engagementHelper;

            helper.close();
        }
    };
    private final DeviceRetrievalHelper.Listener presentationListener = new DeviceRetrievalHelper.Listener() {
        @Override
        public void onDeviceRequest(byte[] deviceRequestBytes) {
            Log.d("", "Presentation Listener: OnDeviceRequest");
            Communication communication = NfcEngagementHandler.this.communication;

            // The request bytes are stored before the status change, so they are in place when
            // REQUEST is published.
            communication.setDeviceRequest(deviceRequestBytes);
            TransferManager manager = NfcEngagementHandler.this.transferManager;
            manager.updateStatus(TransferStatus.REQUEST);
            new getQR(NfcEngagementHandler.this.getApplicationContext()).getNfc();

        }

        @Override
        public void onDeviceOID4VPresponse(byte[] responseUri) {
            throw new NotImplementedError("An operation is not implemented: " + "Not yet implemented");
        }

        @Override
        public void onDeviceDisconnected(boolean transportSpecificTermination) {
            Log.d("", "Presentation Listener: onDeviceDisconnected");
            TransferManager manager = NfcEngagementHandler.this.transferManager;

            manager.updateStatus(TransferStatus.DISCONNECTED);
        }

        @Override
        public void onError(Throwable error) {
            Log.d("", "Presentation Listener: onError -> " + error.getMessage());
            TransferManager manager = NfcEngagementHandler.this.transferManager;

            // Unlike the engagement error path, this only reports status and closes nothing.
            manager.updateStatus(TransferStatus.ERROR);
        }
    };
}
