/*
 * Keeps one process-wide record of the running presentation: the DeviceRetrievalHelper that talks
 * to the reader, and the raw bytes of the request still waiting for an answer. The transfer
 * manager installs a helper with setupPresentation and stores incoming requests with
 * setDeviceRequest. The consent code reads the request back in parsed form and answers through
 * sendResponse or sendOid4vpResponse, and each of these clears the pending request. Every method
 * synchronizes on the one instance, so these calls may come from different threads.
 */
package com.miterix.utils.mdl.transfer;

import android.content.Context;

import com.telnozo.wallet.android.sdk.utilities.mdl.identities.DeviceRequestParser;
import com.telnozo.wallet.android.sdk.utilities.mdl.identities.DeviceRetrievalHelper;

/** The presentation in progress: its DeviceRetrievalHelper and the reader's pending request. */
public final class Communication {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Communication instance;

        private Companion() {}

        /**
         * Creates the single instance lazily on the first call; the lock on the companion makes
         * concurrent first calls share that instance.
         */
        public synchronized Communication getInstance(Context context) {
            if (instance == null) {
                instance = new Communication();
            }
            return instance;
        }
    }

    private DeviceRetrievalHelper deviceRetrievalHelper;
    private byte[] deviceRequest;

    private Communication() {}

    public synchronized void setupPresentation(DeviceRetrievalHelper deviceRetrievalHelper) {
        this.deviceRetrievalHelper = deviceRetrievalHelper;
        // A new helper starts a new session, so any request kept from an earlier session is
        // dropped here.
        this.deviceRequest = null;
    }

    /** The reader's request awaiting an answer; null withdraws it. */
    public synchronized void setDeviceRequest(byte[] deviceRequest) {
        this.deviceRequest = deviceRequest;
    }

    /** The pending request, parsed and checked against the session transcript; null when none is pending. */
    public synchronized DeviceRequestParser.DeviceRequest getDeviceRequest() {
        if (deviceRequest == null) {
            return null;
        }
        // The stored bytes are parsed afresh on every call, with the current helper's transcript,
        // so each caller gets its own parsed object and no parse result is cached.
        return new DeviceRequestParser().setDeviceRequest(deviceRequest).setSessionTranscript(getSessionTranscript()).parse();
    }

    public synchronized byte[] getSessionTranscript() {
        return deviceRetrievalHelper == null ? null : deviceRetrievalHelper.getSessionTranscript();
    }

    public synchronized void sendResponse(byte[] deviceResponse) {
        deviceRetrievalHelper.sendDeviceResponse(deviceResponse);
        // Because the request is cleared after sending, a second answer finds nothing pending
        // through getDeviceRequest.
        deviceRequest = null;
    }

    public synchronized void sendOid4vpResponse(byte[] deviceResponse, String presentationDefinitionId, String docType) {
        deviceRetrievalHelper.sendOid4vpResponse(deviceResponse, presentationDefinitionId, docType);
        deviceRequest = null;
    }

    public synchronized void stopPresentation(boolean sendSessionTerminationMessage) {
        if (deviceRetrievalHelper != null) {
            deviceRetrievalHelper.disconnect(sendSessionTerminationMessage);
        }
        // Both fields are cleared even when there is no helper, so a repeated stop only leaves
        // them null.
        deviceRetrievalHelper = null;
        deviceRequest = null;
    }
}
