/*
 * Drives the answer to a reader's or verifier's request and reports each outcome through an
 * ApiCallback as a ResponseModel. The pending request comes from the Communication singleton.
 * onViewCreated reports it, onTransferRequested builds a device response from the user's stored
 * credentials and sends it, and onCloseConnection ends the session after a delay. Elements the
 * user withheld are read from getQR.requestedElements, and the released elements are handed to
 * getQR for the event history. Statuses published by the TransferManager decide when a late
 * request or the verifier's answer is reported.
 */
package com.miterix.utils.mdl.transfer;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import co.nstant.in.cbor.CborBuilder;
import co.nstant.in.cbor.model.Array;
import co.nstant.in.cbor.model.ByteString;
import co.nstant.in.cbor.model.DataItem;
import co.nstant.in.cbor.model.UnicodeString;

import com.telnozo.wallet.android.sdk.promises.services.ApiCallback;
import com.telnozo.wallet.android.sdk.services.models.response.ResponseModel;
import com.telnozo.wallet.android.sdk.utilities.mdl.identities.DeviceRequestParser;
import com.telnozo.wallet.android.sdk.utilities.mdl.identities.IdentityCredential;
import com.telnozo.wallet.android.sdk.utilities.mdl.identities.IdentityCredentialStore;
import com.telnozo.wallet.android.sdk.utilities.mdl.identities.Util;
import com.miterix.MainActivity;
import com.miterix.utils.mdl.document.Document;
import com.miterix.utils.mdl.document.DocumentRepository;
import com.miterix.utils.mdl.util.PreferencesHelper;
import com.miterix.utils.mdl.util.TransferStatus;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.security.auth.x500.X500Principal;

/**
 * The consent step of a presentation, without a screen: it reports the reader's request (204),
 * answers it with the user's credential, and closes the connection.
 */
public class TransferDocumentFragment {
    /**
     * Only these two modes make onViewCreated wait for a request that has not yet arrived.
     */
    private static final int MODE_REVERSE_ENGAGEMENT = 4;
    private static final int MODE_OPENID4VP = 5;
    /**
     * Keyed by element identifier alone, so an identifier gets the same display name in every
     * namespace; the map is filled once, when the class loads.
     */
    private static final Map<String, String> DISPLAY_NAMES = new HashMap<>();

    static {
        String[][] names = {
                {"family_name", "Family name"}, {"given_name", "Given names"}, {"birth_date", "Date of birth"},
                {"issue_date", "Date of issue"}, {"expiry_date", "Date of expiry"}, {"issuing_country", "Issuing country"},
                {"issuing_authority", "Issuing authority"}, {"document_number", "Licence number"},
                {"portrait", "Portrait of holder"}, {"driving_privileges", "Driving privileges"},
                {"un_distinguishing_sign", "UN distinguishing sign"}, {"administrative_number", "Administrative number"},
                {"sex", "Sex"}, {"height", "Height"}, {"weight", "Weight"}, {"eye_colour", "Eye colour"},
                {"hair_colour", "Hair colour"}, {"birth_place", "Place of birth"},
                {"resident_address", "Resident address"}, {"portrait_capture_date", "Portrait capture date"},
                {"age_in_years", "Age in years"}, {"age_birth_year", "Year of birth"},
                {"age_over_18", "Older than 18"}, {"age_over_21", "Older than 21"},
                {"issuing_jurisdiction", "Issuing jurisdiction"}, {"nationality", "Nationality"},
                {"resident_city", "Resident city"}, {"resident_state", "Resident state"},
                {"resident_postal_code", "Resident postal code"}, {"resident_country", "Resident country"},
                {"family_name_national_character", "Family name in national characters"},
                {"given_name_national_character", "Given names in national characters"},
                {"signature_usual_mark", "Signature / usual mark"},
                {"domestic_driving_privileges", "Domestic driving privileges"},
        };
        for (String[] name : names) {
            DISPLAY_NAMES.put(name[0], name[1]);
        }
    }

    /**
     * Requires MainActivity.mainActivity to be set. The application context it returns is what
     * onTransferRequested later casts to Application.
     */
    private static Context context() {
        return MainActivity.mainActivity.getApplicationContext();
    }

    /**
     * Called when the presentation is ready for consent: a pending request is reported at once
     * (204). Reverse engagement and OpenID4VP have no status observer of their own, so for them a
     * request that comes later is reported when it comes, and an error as 102.
     */
    public void onViewCreated(ApiCallback callback, String userId, int mode) {
        // reportRequest runs first. If it finds no request and the mode is neither constant, the
        // method returns without calling the callback.
        if (reportRequest(callback) || (mode != MODE_REVERSE_ENGAGEMENT && mode != MODE_OPENID4VP)) {
            return;
        }
        LiveData<TransferStatus> status = TransferManager.Companion.getInstance(context()).getTransferStatus();
        // observeForever is not tied to a lifecycle, so each branch below removes the observer
        // itself. The observer watches the status LiveData that is current at this call.
        status.observeForever(new Observer<TransferStatus>() {
            @Override
            public void onChanged(TransferStatus transferStatus) {
                if (transferStatus == TransferStatus.REQUEST) {
                    // The observer is removed before reporting, so one registration reports at
                    // most once even if REQUEST is published again.
                    status.removeObserver(this);
                    // If the request was withdrawn in the meantime, reportRequest returns false
                    // and the callback gets nothing.
                    reportRequest(callback);
                } else if (transferStatus == TransferStatus.ERROR) {
                    status.removeObserver(this);
                    report(callback, 102, null);
                } else if (transferStatus == TransferStatus.DISCONNECTED) {
                    // A disconnect before any request ends the wait without a callback.
                    status.removeObserver(this);
                }
            }
        });
    }

    /**
     * 204 for a pending request. The reader is named when it signed the request (reader
     * authentication); no trust list is configured here, so that signature is all that is checked.
     */
    private boolean reportRequest(ApiCallback callback) {
        DeviceRequestParser.DeviceRequest request = Communication.Companion.getInstance(context()).getDeviceRequest();
        if (request == null) {
            return false;
        }
        boolean readerAuthenticated = false;
        String readerName = "";
        // Any authenticated document request marks the reader as authenticated. With several, the
        // name comes from the last one, taken from the first certificate of its chain; with none,
        // the name stays empty.
        for (DeviceRequestParser.DocumentRequest documentRequest : request.getDocumentRequests()) {
            if (documentRequest.getReaderAuthenticated()) {
                readerAuthenticated = true;
                readerName = commonName(documentRequest.getReaderCertificateChain().get(0).getSubjectX500Principal());
            }
        }
        ResponseModel responseModel = new ResponseModel();
        responseModel.setStatusCode(204);
        // Sent as the text "true" or "false".
        responseModel.setReaderTrusted(String.valueOf(readerAuthenticated));
        responseModel.setTrustedReaderName(readerName);
        callback.onComplete(responseModel);
        return true;
    }

    /**
     * Answers the pending request with the user's documents of the requested types, releasing
     * every requested element except those the user toggled off (getQR.toggleElement), and
     * records the elements released in the event history once the response was served. Under
     * OpenID4VP the callback gets 200
     * with the verifier's answer, or 102; otherwise 102 on failure only.
     */
    public void onTransferRequested(int mode, String userId, int status, ApiCallback callback) {
        Context context = context();
        Communication communication = Communication.Companion.getInstance(context);
        try {
            DeviceRequestParser.DeviceRequest request = communication.getDeviceRequest();
            if (request == null) {
                throw new IllegalStateException("No request is waiting for an answer");
            }
            // The repository and the store are read on each answer, so credentials provisioned
            // since the last answer are included.
            List<Document> documents = new DocumentRepository(context).getAll();
            IdentityCredentialStore store = new CredentialStore(context).createIdentityCredentialStore();
            SignedElementsCollection signedElements = new SignedElementsCollection();
            TransferDocumentViewModel viewModel = new TransferDocumentViewModel((Application) context);
            Array responseDocuments = new Array();
            String docType = null;
            for (DeviceRequestParser.DocumentRequest documentRequest : request.getDocumentRequests()) {
                IdentityCredential credential = null;
                for (Document document : documents) {
                    // Matches on document type and user id; when several documents match, the
                    // credential of the last one is used.
                    if (document.docType.equals(documentRequest.getDocType()) && document.userId.equals(userId)) {
                        credential = store.getCredentialByName(document.identityCredentialName,
                                IdentityCredentialStore.CIPHERSUITE_ECDHE_HKDF_ECDSA_WITH_AES_256_GCM_SHA256);
                    }
                }
                if (credential == null) {
                    // A document request for which this user has no credential is skipped, so the
                    // response may hold fewer documents than were requested, or none.
                    continue;
                }
                // Groups the released identifiers by namespace, in request order. For example, a
                // request for family_name and portrait with portrait toggled off gives released
                // {namespace: [family_name]} and consented [family_name].
                Map<String, Collection<String>> released = new LinkedHashMap<>();
                List<RequestedElement> consented = new ArrayList<>();
                for (RequestedElement element : viewModel.requestedElementsFrom(documentRequest)) {
                    if (!getQR.requestedElements.contains(element)) {
                        released.computeIfAbsent(element.getNamespace(), ns -> new ArrayList<>()).add(element.getValue());
                        consented.add(element);
                    }
                }
                // The credential builds this document's response data from the session transcript
                // and the released map.
                DataItem document = credential.getDocument(communication.getSessionTranscript(), released);
                responseDocuments.add(document);
                // the credential may not hold every element consented to: only those it released count
                for (RequestedElement element : consented) {
                    if (releases(document, element)) {
                        signedElements.add(element);
                    }
                }
                // Ends up as the type of the last document answered, or null when none was
                // answered; only the OpenID4VP send uses it.
                docType = documentRequest.getDocType();
            }
            // The status written into the response is the caller's value; it is not derived here.
            byte[] deviceResponse = Util.cborEncode(new CborBuilder().addMap()
                    .put("version", "1.0")
                    .put(new co.nstant.in.cbor.model.UnicodeString("documents"), responseDocuments)
                    .put("status", status)
                    .end().build().get(0));
            TransferManager manager = TransferManager.Companion.getInstance(context);
            // The branch follows the preference, not the mode passed in.
            if (PreferencesHelper.isOID4VPScheme()) {
                LiveData<TransferStatus> transferStatus = manager.getTransferStatus();
                // The observer is attached before sending because updateStatus sets the value at
                // once on the main thread. That way a REQUEST_SERVED or ERROR raised during the
                // send still reaches this observer.
                Observer<TransferStatus> observer = new Observer<TransferStatus>() {
                    @Override
                    public void onChanged(TransferStatus value) {
                        if (value == TransferStatus.REQUEST_SERVED || value == TransferStatus.ERROR) {
                            transferStatus.removeObserver(this);
                            if (value == TransferStatus.REQUEST_SERVED) {
                                // The history is written only after the verifier's answer arrives,
                                // and never on ERROR.
                                new getQR(context).signedElementData(signedElements);
                            }
                            report(callback, value == TransferStatus.REQUEST_SERVED ? 200 : 102, manager.getOid4vpResponse());
                        }
                    }
                };
                transferStatus.observeForever(observer);
                try {
                    communication.sendOid4vpResponse(deviceResponse, PreferencesHelper.getDefinition_id(), docType);
                } catch (Exception e) {
                    // The observer is detached when the send throws, so it cannot fire for a later
                    // presentation. The rethrown exception ends in the 102 report below.
                    transferStatus.removeObserver(observer);
                    throw e;
                }
            } else {
                // sendResponse clears the pending request. The callback gets no success report
                // here, only the status change.
                communication.sendResponse(deviceResponse);
                manager.updateStatus(TransferStatus.REQUEST_SERVED);
                new getQR(context).signedElementData(signedElements);
            }
        } catch (Exception e) {
            // Covers a withdrawn request, store failures, and a response whose CBOR shape does not
            // match what releases expects. Each becomes 102 with the exception message, or "null"
            // when there is none.
            Log.w("TransferDocument", "Error answering the request", e);
            report(callback, 102, String.valueOf(e.getMessage()));
        }
    }

    /** There is no user authentication prompt here: cancelling withdraws the request it would guard. */
    public void cancelAuthorization() {
        // After this, getDeviceRequest returns null, so a later onTransferRequested reports 102
        // and onViewCreated reports nothing.
        Communication.Companion.getInstance(context()).setDeviceRequest(null);
    }

    public void onCloseConnection(boolean sendSessionTerminationMessage, boolean useTransportSpecificSessionTermination, long delayMillis) {
        Communication communication = Communication.Companion.getInstance(context());
        // The stop runs on the main thread after delayMillis; the helper and any pending request
        // are cleared then, not at this call.
        new Handler(Looper.getMainLooper()).postDelayed(
                () -> communication.stopPresentation(sendSessionTerminationMessage), delayMillis);
    }

    /** The display name of a data element; the identifier itself when it has none. */
    public String stringValueFor(String namespace, String element) {
        // The namespace is not consulted: age_over_18 gives "Older than 18", and an unknown
        // identifier such as foo gives foo.
        String name = DISPLAY_NAMES.get(element);
        return name != null ? name : element;
    }

    private static void report(ApiCallback callback, int statusCode, String data) {
        ResponseModel responseModel = new ResponseModel();
        responseModel.setStatusCode(statusCode);
        responseModel.setData(data);
        callback.onComplete(responseModel);
    }

    private static boolean releases(DataItem document, RequestedElement element) {
        // Follows issuerSigned, then nameSpaces, then the element's namespace. Each entry there is
        // a byte string wrapping an encoded map, which is decoded to read its elementIdentifier. A
        // namespace absent from the document gives false; any other shape throws.
        DataItem issuerSigned = ((co.nstant.in.cbor.model.Map) document).get(new UnicodeString("issuerSigned"));
        DataItem items = ((co.nstant.in.cbor.model.Map) ((co.nstant.in.cbor.model.Map) issuerSigned).get(new UnicodeString("nameSpaces")))
                .get(new UnicodeString(element.getNamespace()));
        for (DataItem item : items == null ? List.<DataItem>of() : ((Array) items).getDataItems()) {
            DataItem signedItem = Util.cborDecode(((ByteString) item).getBytes());
            if (new UnicodeString(element.getValue()).equals(((co.nstant.in.cbor.model.Map) signedItem).get(new UnicodeString("elementIdentifier")))) {
                return true;
            }
        }
        return false;
    }

    private static String commonName(X500Principal principal) {
        // Splits the RFC 2253 name on commas and returns the first CN value, so "CN=Reader,O=Org"
        // gives "Reader". Without a CN, the whole name is returned.
        for (String part : principal.getName().split(",")) {
            if (part.startsWith("CN=")) {
                return part.substring(3);
            }
        }
        return principal.getName();
    }
}
