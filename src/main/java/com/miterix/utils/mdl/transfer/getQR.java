/*
 * Drives the holder side of an mdoc presentation: it starts QR, NFC, reverse and OpenID4VP
 * engagements, handles consent and cancellation, and builds the consent and history records. Each
 * entry point creates a new TransferDocumentFragment and calls it with a callback, a user id and a
 * number that differs per flow: 2 from the QR status observer, 3 from NFC, 4 from reverse
 * engagement and 5 from OpenID4VP. State is shared through the instance fields viewModel and
 * tViewModel, the static fields mDocType, requestedElements and apiCallback, and static
 * PreferencesHelper settings. getRequestedElements sets mDocType, which signedElementData later
 * uses to filter elements, and signedElementData must run before getMatchingElements.
 */
package com.miterix.utils.mdl.transfer;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.lifecycle.Observer;

import com.telnozo.wallet.android.sdk.promises.services.ApiCallback;
import com.telnozo.wallet.android.sdk.services.controller.RequestController;
import com.telnozo.wallet.android.sdk.services.models.response.ResponseModel;
import com.telnozo.wallet.android.sdk.utilities.mdl.identities.DeviceRequestParser;
import com.telnozo.wallet.android.sdk.utilities.mdl.identities.DeviceRetrievalHelper;
import com.telnozo.wallet.android.sdk.utilities.mdl.identities.Logger;
import com.telnozo.wallet.android.sdk.utilities.mdl.identities.OriginInfoWebsite;
import com.miterix.MainActivity;
import com.miterix.utils.mdl.model.ClientKeys;
import com.miterix.utils.mdl.model.RequestNotificationModel;
import com.miterix.utils.mdl.util.PreferencesHelper;
import com.miterix.utils.mdl.util.TransferStatus;

import com.google.gson.Gson;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class getQR {

    /**
     * Created only when null, in getRequestedElements and getOpenIDengagement, so repeated calls
     * on the same instance reuse the same requested-document source.
     */
    TransferDocumentViewModel tViewModel;
    /**
     * Replaced by a new instance on each showQrCode, getReverseEngagement and getOpenIDengagement
     * call, while cancelTransfer creates one only when none exists yet.
     */
    private ShareDocumentViewModel viewModel;
    /**
     * Static, so the namespace read by getRequestedElements is shared across all instances and
     * later filters the elements in signedElementData; the comparison is an exact equals.
     */
    public static String mDocType = "";

    Context context;
    File file = null;
    DeviceRetrievalHelper deviceRetrievalHelper = null;
    /**
     * Stays null until signedElementData stores a collection, and getMatchingElements dereferences
     * it without a check.
     */
    SignedElementsCollection signedElementsCollection = null;
    /**
     * Static list, reset at the start of each engagement and by getNfcEnable; toggleElement adds
     * or removes entries in it.
     */
    static List<RequestedElement> requestedElements = new ArrayList<>();
    /**
     * Static and set only by getNfcEnable, then read by getNfc, so getNfcEnable has to run first
     * for getNfc to pass a callback.
     */
    public static ApiCallback apiCallback;

    //Constructer init
    public getQR(Context context) {
        this.context = context;
        PreferencesHelper preferencesHelper = new PreferencesHelper(context);
    }

    /**
     * Static accessor that reads the view model of the given instance rather than of this one.
     */
    public static ShareDocumentViewModel getViewModel(getQR getQR) {
        return getQR.viewModel;
    }

    public static void setViewModel(getQR getQR, ShareDocumentViewModel viewModel) {
        getQR.viewModel = viewModel;
    }


    //if the consent is true this API method is called by user
    public void acceptConsent(String userId, final ApiCallback callback) {
        TransferDocumentFragment transferDocumentFragment = new TransferDocumentFragment();
        // The consent fragment receives the caller's callback and the user id together with the
        // constants 2 and 0.
        transferDocumentFragment.onTransferRequested(2, userId, 0, callback);

        try {
            Logger.d("Stopped Logging", "\n*********** Stopped Logging *********");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Outside the OpenID4VP scheme the callback is completed here with status 200 straight
        // after the fragment call; in that scheme this method does not complete it itself and only
        // the fragment has received it.
        if( !PreferencesHelper.isOID4VPScheme() ) {
            ResponseModel responseModel = new ResponseModel();
            responseModel.setStatusCode(200);
            callback.onComplete(responseModel);
        }
    }


    //This API call is used to diconnect the holder and verifier
    public void cancelTransfer(Application application) {
        final TransferDocumentFragment transferDocumentFragment = new TransferDocumentFragment();
        // Authorization is cancelled before the connection is closed, and both happen on a new
        // fragment instance.
        transferDocumentFragment.cancelAuthorization();
        transferDocumentFragment.onCloseConnection(true, false ,0L);
        // If no engagement was started on this instance, a view model is created so that
        // cancelPresentation still has a target.
        if (viewModel == null) {
            viewModel = new ShareDocumentViewModel(application);
        }
        viewModel.cancelPresentation();
        ResponseModel responseModel = new ResponseModel();
        responseModel.setStatusCode(200);

        try {
            Logger.d("Stopped Logging", "\n*********** Stopped Logging *********");
            // Ends the file logging that showQrCode starts on CONNECTED when debug logging is on;
            // any exception here is printed and the method still returns normally.
            Logger.stopLoggingToFile();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //Looks up the display name of an element and returns it through the callback
    public void getDisplayName(String value , String string , ApiCallback callback){

        TransferDocumentFragment transferDocumentFragment = new TransferDocumentFragment();
        // The display text comes from the fragment's stringValueFor, called with the two arguments
        // in the order received, and is returned as the data of a 200 response.
        String DisplayName = transferDocumentFragment.stringValueFor(value, string);
        ResponseModel responseModel = new ResponseModel();
        responseModel.setStatusCode(200);
        responseModel.setData(DisplayName);
        callback.onComplete(responseModel);
    }

    //set emailID API call
    public void getEmailID(String userEmailID){
        // Stored in preferences and read back when history records are saved in showQrCode and
        // signedElementData.
        PreferencesHelper.setEmailID(userEmailID);
    }



    //get the matching elements as list API call
    public List<RequestedElement> getMatchingElements(){
        List<RequestedElement> mainList = new ArrayList<>();
        // The empty list created above is immediately replaced by the collection's matching
        // elements.
        mainList = signedElementsCollection.matchingElements();
        return mainList;
    }

    
    //Starts the NFC engagement when NFC data retrieval is enabled
    public void getNfc(){
        // Does nothing unless NFC retrieval is enabled in preferences and
        // MainActivity.mainActivity is set; the user id comes from preferences, not from a
        // parameter.
        if (PreferencesHelper.isNfcDataRetrievalEnabled() && MainActivity.mainActivity != null) {
            TransferDocumentFragment transferDocumentFragment = new TransferDocumentFragment();
            transferDocumentFragment.onViewCreated(apiCallback, PreferencesHelper.getUserId(), 3);

        }
    }


    //NFC data retrival is enable or not
    public void getNfcEnable(boolean NfcRetrivalEnable , ApiCallback callback){
        // Stores the flag, logs both the stored and the passed value, keeps the callback
        // statically for getNfc and clears any previously toggled elements.
        PreferencesHelper.setNfcDataRetrievalEnabled(NfcRetrivalEnable);
        Log.d("nfcretrival",String.valueOf(PreferencesHelper.isNfcDataRetrievalEnabled()));
        Log.d("nfcretrivalenable",String.valueOf(NfcRetrivalEnable));
        apiCallback = callback;
        requestedElements = new ArrayList<>();
    }
    


    //To start the connection between the verifier and the holder via openID4VP 
    public void getOpenIDengagement(final Application application, final String userId, final String mdocUri, final String clientIdScheme, final String responseUriStr, final String client_id, final String nonce, final List<String> mdoc_allowed_origins, final ClientKeys clientKeys, final ApiCallback callback ){
        // The work is posted to the main looper, so this method returns before the view models are
        // created and the fragment is called.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                requestedElements = new ArrayList<>();
                viewModel = new ShareDocumentViewModel(application);
                // The engagement receives the mdoc URI, response URI, client id, nonce, allowed
                // origins and client keys; the clientIdScheme parameter is not passed on.
                viewModel.startPresentationDefinition(mdocUri, responseUriStr, client_id, nonce, mdoc_allowed_origins, clientKeys);
                if (tViewModel == null) {
                    tViewModel = new TransferDocumentViewModel(application);
                }
                TransferDocumentFragment transferDocumentFragment = new TransferDocumentFragment();
                transferDocumentFragment.onViewCreated(callback, userId, 5);
            }
        });
    }



    //set organisation name via API
    public void getOrganizationName(String OrgName){
        PreferencesHelper.setorganizationName(OrgName);
    }
    


    //Get Requested element based on userID
    public String getRequestedElements(String userId, Application application, String trustedReader, String trustedName){
        // A one-element array holds the result, which stays null unless a matching document is
        // found.
        final String[] value = {null};
        if (tViewModel == null) {
            tViewModel = new TransferDocumentViewModel(application);
        }
        RequestController requestController = new RequestController(context);
        // Sets the shared mDocType from the user's stored namespace type, which drives both the
        // message text and the element filter below.
        mDocType = requestController.getmdocNameSpaceType(userId);
        Collection<DeviceRequestParser.DocumentRequest> documentRequests = tViewModel.getRequestedDocuments();
        Log.d("request elemnets", documentRequests.toString());
        RequestNotificationModel requestNotificationModel = new RequestNotificationModel();
        requestNotificationModel.setType("consent");
        requestNotificationModel.setTitle("Consent");
        requestNotificationModel.setApplicationName("Mobile Wallet");
        // For a non-empty trustedName such as "Reader", the message reads "Namespace : <mDocType>"
        // then a new line and "Reader is requesting your details"; otherwise the second line reads
        // "Verifier is requesting your details".
        requestNotificationModel.setMessage(!"".equalsIgnoreCase(trustedName) ? "Namespace : "+ mDocType+"\n"+trustedName+ " is requesting your details" : "Namespace : "+ mDocType+"\n" +"Verifier is requesting your details");
        requestNotificationModel.setReaderTrusted(trustedReader);
        requestNotificationModel.setTrustedReaderName(trustedName);
        requestNotificationModel.setUserId(userId);
        requestNotificationModel.setForeground(true);
        int index = 0;
        boolean foundData = false;
        if(!documentRequests.isEmpty()) {
            for (DeviceRequestParser.DocumentRequest documentRequest : documentRequests) {
                index++;
                // With three document requests, last is true only on the third pass, when index
                // reaches 3.
                boolean last = index == documentRequests.size();
                // This local list hides the static requestedElements field for the rest of the
                // loop.
                List<RequestedElement> requestedElements = tViewModel.requestedElementsFrom(documentRequest);
                List<RequestedMyElement> requestedMyElements = new ArrayList<>();
                for (RequestedElement requestedElement : requestedElements) {
                    TransferDocumentFragment fragment = new TransferDocumentFragment();
                    Log.d("request elemnets", requestedElement.getNamespace());
                    String stringValue = fragment.stringValueFor(requestedElement.getNamespace(), requestedElement.getValue());
                    // Only elements in the user's own namespace are kept; elements of other
                    // namespaces are skipped, although their display value has already been
                    // computed.
                    if(mDocType.equals(requestedElement.getNamespace())) {
                        RequestedMyElement myElement = new RequestedMyElement(requestedElement.getNamespace(), requestedElement.getValue(), stringValue);
                        // Elements are deduplicated by identifier, ignoring case: if "family_name"
                        // is kept, a later "FAMILY_NAME" is dropped.
                        if (requestedMyElements.size() != 0) {
                            boolean availableElement = false;
                            for (RequestedMyElement requestedMyElementsList : requestedMyElements) {
                                availableElement = requestedElement.getValue().equalsIgnoreCase(requestedMyElementsList.getValue());
                                if (availableElement)
                                    break;
                            }
                            if (!availableElement)
                                requestedMyElements.add(myElement);
                        } else
                            requestedMyElements.add(myElement);
                        }
                }
                // A document with no kept elements is skipped, and only when it is the last
                // document is the presentation cancelled, through a new view model instead of the
                // stored one.
                if (requestedMyElements.size() == 0) {
                    if (last)
                        new ShareDocumentViewModel(application).cancelPresentation();
                } else {
                    // The first document with any kept elements ends the loop, so the elements of
                    // later documents never reach the notification.
                    foundData = true;
                    requestNotificationModel.setRequestedElements(new Gson().toJson(requestedMyElements));
                    break;
                }
            }
            // Returns the notification as JSON, or null when no document request exists or none
            // yields a kept element.
            if (foundData)
                value[0] =  new Gson().toJson(requestNotificationModel);
            else
                value[0] = null;
        }
        return value[0];
    }
    

    //Starts the reverse engagement between the verifier and the holder
    public void getReverseEngagement (final Application application, String userId, String mdocUri, String baseUri, final ApiCallback callback ){

        // Build allowed origins, including the referrer URI
        List mdoc_allowed_origins = new ArrayList<>();
        // Without a base URI the allowed-origins list stays empty and the engagement still starts.
        if (baseUri == null) {
            Log.w("Reverse Engagement", "No referrer URI");
        } else {
            Log.i("Reverse Engagement", baseUri);
            // The referrer is wrapped as a website origin with the fixed value 1L as its first
            // argument.
            mdoc_allowed_origins.add(new OriginInfoWebsite(1L, baseUri));
        }


        // Clearing the OpenID4VP flag means a later acceptConsent completes its callback with 200
        // itself.
        PreferencesHelper.setIsOID4VPScheme(false);
        requestedElements = new ArrayList<>();
        viewModel = new ShareDocumentViewModel(application);
        viewModel.startPresentationReverseEngagement(mdocUri, mdoc_allowed_origins);

        TransferDocumentFragment transferDocumentFragment = new TransferDocumentFragment();
        transferDocumentFragment.onViewCreated( callback, userId , 4);

    }


    //set user ID API call
    public void getUserID(String UserId){
        PreferencesHelper.setUserId(UserId);
    }
    

    //Show the QR-code between verifier and holder
    public void showQrCode(final Application application, final String userEmailID, final ApiCallback callbackUI, final String userId) {
        // Set synchronously, before the posted work runs on the main thread.
        PreferencesHelper.setIsOID4VPScheme(false);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (viewModel != null) {
                    // Observers on the previous view model are removed first, so status changes
                    // from an earlier presentation no longer reach this callback.
                    viewModel.getTransferStatus().removeObservers(MainActivity.mainActivity);
                }
                viewModel = new ShareDocumentViewModel(application);
                // Status changes are observed with MainActivity.mainActivity as the lifecycle
                // owner, so delivery follows that activity's lifecycle.
                viewModel.getTransferStatus().observe(MainActivity.mainActivity, new Observer<TransferStatus>() {
                    @Override
                    public void onChanged(TransferStatus transferStatus) {
                        if (transferStatus == TransferStatus.QR_ENGAGEMENT_READY) {
                            // Each new QR engagement starts with no toggled elements before the QR
                            // code is handed to the UI callback.
                            requestedElements = new ArrayList<>();
                            viewModel.getMessage().setValue("Scan QR code with mdoc verifier device");
                            viewModel.showQrCode(callbackUI);
                        } else if (transferStatus == TransferStatus.CONNECTED) {
                            System.out.println("CONNECTEDDDD");

                            // When debug logging is on, each connection appends to
                            // mDlHolderLog.txt in the cache directory, the file the log viewer
                            // reads, and that file path is recorded in the log history.
                            if (PreferencesHelper.isDebugLoggingEnabled()) {
                                Logger.setDebugEnabled(true);
                                // This underscore pattern is used for the log-history timestamp,
                                // unlike the spaced pattern used for event history.
                                String format = "MMMM_dd_yyyy_hh:mm_a";
                                SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.US);
                                String timeStamp = sdf.format(new Date());
                                File dir = context.getCacheDir();
                                file = new File(dir, "mDlHolderLog.txt");
                                RequestController requestController = new RequestController(context);
                                requestController.saveLogHistoryData(String.valueOf(file), PreferencesHelper.getUserId(), PreferencesHelper.getEmailid(), timeStamp, PreferencesHelper.getorganizationName());
                                try {
                                    Logger.startLoggingToFile(file);
                                    Logger.d("start Log", "\n*********** Started Transaction *********");
                                    // If any BLE retrieval flag is on, the handler returns here,
                                    // which skips starting the fragment and the "Connected!"
                                    // message; it goes on only when both flags are off or an
                                    // exception is caught.
                                    if (PreferencesHelper.isBleDataRetrievalEnabled()
                                            && !PreferencesHelper.isBleDataRetrievalPeripheralModeEnabled()) {
                                        Logger.d("On Connected for", "Central Client Mode");
                                        return;
                                    } else if (!PreferencesHelper.isBleDataRetrievalEnabled()
                                            && PreferencesHelper.isBleDataRetrievalPeripheralModeEnabled()) {
                                        Logger.d("On Connected for", "Peripheral Server Mode");
                                        return;
                                    } else if (PreferencesHelper.isBleDataRetrievalEnabled()
                                            && PreferencesHelper.isBleDataRetrievalPeripheralModeEnabled()) {
                                        Logger.d("On Connected for", "Central Client Mode and Peripheral Server Mode");
                                        return;
                                    }
                                    Logger.d("useremail", userEmailID);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            TransferDocumentFragment transferDocumentFragment = new TransferDocumentFragment();
                            // Both CONNECTED and REQUEST start the fragment with flow number 2 and
                            // the same callback and user id.
                            transferDocumentFragment.onViewCreated( callbackUI, userId , 2);
                            viewModel.getMessage().setValue("Connected!");
                        } else if (transferStatus == TransferStatus.REQUEST) {
                            System.out.println("Request qr CONNECTEDDDD");
                            viewModel.getMessage().setValue("Request received!");
                            TransferDocumentFragment transferDocumentFragment = new TransferDocumentFragment();
                            transferDocumentFragment.onViewCreated( callbackUI, userId , 2);
                        } else if (transferStatus == TransferStatus.DISCONNECTED) {
                            viewModel.getMessage().setValue("Disconnected!");
                        } else if (transferStatus == TransferStatus.ERROR) {
                            viewModel.getMessage().setValue("Error on presentation!");
                        } else if (transferStatus == TransferStatus.ENGAGEMENT_DETECTED) {
                            viewModel.getMessage().setValue("Engagement detected!");
                        } else if (transferStatus == TransferStatus.CONNECTING) {
                            viewModel.getMessage().setValue("Connecting...");
                        }
                    }
                });
                // Engagement is triggered only after the observer is registered, so status changes
                // it causes reach the handler above.
                viewModel.triggerQrEngagement(callbackUI);
            }
        });
    }


    //Saves the matching requested elements to the event history
    public void signedElementData(SignedElementsCollection signedElementsCollection){
        // Keeps the collection so getMatchingElements can return the same matches later.
        this.signedElementsCollection = signedElementsCollection;
        List<RequestedElement> requestedElementList = signedElementsCollection.matchingElements();
        List<RequestedMyElement> requestedElementsList = new ArrayList<>();
        Log.d("requestelement", new Gson().toJson(requestedElementList));
        for (RequestedElement requestedElement : requestedElementList) {
            TransferDocumentFragment fragment = new TransferDocumentFragment();
            String stringValue = fragment.stringValueFor(requestedElement.getNamespace(), requestedElement.getValue());
            // Applies the same namespace filter and case-insensitive deduplication as
            // getRequestedElements, so the mDocType set there decides what is recorded.
            if(mDocType.equals(requestedElement.getNamespace())) {
                RequestedMyElement myElementList = new RequestedMyElement(requestedElement.getNamespace(), requestedElement.getValue(), stringValue);

                if (requestedElementsList.size() != 0) {
                    boolean availableElement = false;
                    for (RequestedMyElement requestedElementsLists : requestedElementsList) {
                        availableElement = requestedElement.getValue().equalsIgnoreCase(requestedElementsLists.getValue());
                        if (availableElement)
                            break;
                    }
                    if (!availableElement)
                        requestedElementsList.add(myElementList);
                } else
                    requestedElementsList.add(myElementList);
            }
        }

        String returnRequestElemnets = new Gson().toJson(requestedElementsList);
        Log.d("returnreqelements", returnRequestElemnets);
        String format = "MMMM dd, yyyy hh:mm a";

        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.US);
        String timeStamp = sdf.format(new Date());
        RequestController requestController = new RequestController(context);
        // The kept elements are saved as a JSON array with the user id, email and organization
        // name from preferences and the current time.
        requestController.saveEventHistoryData(returnRequestElemnets, PreferencesHelper.getUserId(), PreferencesHelper.getEmailid(), timeStamp, PreferencesHelper.getorganizationName());

    }


    //Consents are enable or disable based on user 
    public void toggleElement(String namespace, String elementIdentifier, Application application) {
        RequestedElement element = new RequestedElement(namespace, elementIdentifier);
        // A toggle relies on RequestedElement equality: remove returns false when no equal element
        // is present, so the element is added, and a second toggle of the same pair removes it
        // again.
        if (!requestedElements.remove(element)) {
            requestedElements.add(element);
        }
    }
}
