/*
 * Bridges credential, presentation, settings and log-file operations from React Native JavaScript
 * to a wallet SDK and local helpers. Most methods build a fresh RequestController, pass it an
 * ApiCallback, and hand the resulting ResponseModel back to JavaScript as a Gson JSON string
 * through the one-shot bridge Callback. Presentation and credential methods that use getQR or
 * CreateDLCredential are posted to the main looper, so they run after the bridge call has
 * returned. Their status codes are split: some outcomes resolve the callback, while others, such
 * as requested elements or failure markers, go out as events through MainActivity's static
 * emitter. Settings are read and written through PreferencesHelper using a shared set of string
 * keys, and log files are read from or deleted in the app cache directory.
 */
package com.miterix.modules;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.StrictMode;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.telnozo.wallet.android.sdk.promises.services.ApiCallback;
import com.telnozo.wallet.android.sdk.services.controller.RequestController;
import com.telnozo.wallet.android.sdk.services.models.response.ResponseModel;
import com.telnozo.wallet.android.sdk.utilities.mdl.identities.CipherSuiteNotSupportedException;
import com.miterix.MainActivity;
import com.miterix.utils.mdl.CreateDLCredential;
import com.miterix.utils.mdl.model.ClientKeys;
import com.miterix.utils.mdl.model.Fields;
import com.miterix.utils.mdl.model.JWSTokenResponse;
import com.miterix.utils.mdl.transfer.getQR;
import com.miterix.utils.mdl.util.PreferencesHelper;

import com.google.gson.Gson;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;

import com.nimbusds.jose.JOSEObject;

import kotlin.io.FilesKt;

/**
 * Holds no SDK or transfer session of its own: each call creates new RequestController, getQR or
 * CreateDLCredential instances, and the only mutable fields are the log-file handle and the last
 * email id.
 */
public class GetIdentitiesModule extends ReactContextBaseJavaModule {

    /**
     * Log file most recently resolved by showLogViewer or deletefile; each of them reassigns it
     * before use.
     */
    File file =null;
    /**
     * React application context handed to every RequestController, getQR, CreateDLCredential and
     * PreferencesHelper built by this module.
     */
    private Context context;
    /**
     * Last email id received by setEmailID, written from the main thread.
     */
    String emailid="";
    public GetIdentitiesModule(@NonNull ReactApplicationContext reactContext) {
        super(reactContext);
        // Clears all StrictMode checks for the thread that constructs the module, so disk or
        // network work on that thread is neither flagged nor penalised.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        context = reactContext;
    }
    @NonNull
    @Override
    public String getName() {
        // JavaScript finds the module under this exact string, so renaming it breaks every
        // NativeModules lookup on the JS side.
        return "GetIdentitiesModule";
    }

    /**
     * Reply is the full ResponseModel serialised to JSON, the same shape that most callback
     * methods here return.
     */
    @ReactMethod
    public void callDeleteIdentity(String userId, final Callback callback) {
        new RequestController(context).deleteSelectedCredentials(userId, new ApiCallback() {
            @Override
            public void onComplete(ResponseModel responseModel) {
                callback.invoke(new Gson().toJson(responseModel));
            }
        });
    }

    @ReactMethod
    public void callPushNotification(String value, final Callback callback) {
        new RequestController(context).callPushNotification(value, new ApiCallback() {
            @Override
            public void onComplete(ResponseModel responseModel) {
                callback.invoke(new Gson().toJson(responseModel));
            }
        });
    }

    @ReactMethod
    public void decryptNotificationData(String method, String data, final Callback callback) {
        // Runs synchronously on the bridge thread, unlike the callback-based SDK calls, and passes
        // the SDK's decrypted string back unchanged.
        String string = new RequestController(context).decryptNotificationData(method, data);
        callback.invoke(string);
    }
    @ReactMethod
    public void setEmailID(String emailID){
        // Posted to the main looper, so the value reaches getQR only after this bridge call has
        // returned.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    emailid = emailID;
                    getQR getQR = new getQR(context);
                    getQR.getEmailID(emailID);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }
    @ReactMethod
    public void getDLQRcode(String organisationName, String emailID, String userId, final Callback callback) {
        // Starts QR-based engagement on the main thread; the callback is used only for a 200 reply
        // or for the synthetic 404 built when startup throws.
        new Handler(Looper.getMainLooper()).post(new Runnable() {

            @Override
            public void run() {
                try {
                    getQR getQR = new getQR(context);
                    // MainActivity.mainActivity must already be set; if it is not, the
                    // NullPointerException falls into the catch below and JavaScript receives a
                    // 404 reply.
                    getQR.showQrCode(MainActivity.mainActivity.getApplication(), emailID, new ApiCallback() {
                        @Override
                        public void onComplete(ResponseModel responseModel) {
                            System.out.println("QRCode status code"+responseModel.getStatusCode());
                            // Status routing: 200 resolves the callback, 102 emits "onFailure",
                            // 204 emits the requested elements, 404 emits "REFRESH_QRCODE", and
                            // 400 or any other code produces nothing. A bridge Callback may be
                            // invoked only once, which is why repeat outcomes go through the
                            // emitter.
                            if (responseModel.getStatusCode() == 200) {
                                callback.invoke(new Gson().toJson(responseModel));
                            } else if (responseModel.getStatusCode() == 400) {

                            } else if (responseModel.getStatusCode() == 102) {
                                MainActivity.mainActivity.callMyEmiter("onFailure");
                            }  else if (responseModel.getStatusCode() == 204) {
                                // On 204, getQR builds the requested-element string from the user
                                // id, the reader's trust flag and the trusted reader's name; a
                                // null result emits nothing.
                                String requestedFields = new getQR(context).getRequestedElements(userId, MainActivity.mainActivity.getApplication(), responseModel.isReaderTrusted(), responseModel.getTrustedReaderName());
                                if (requestedFields != null) {
                                    MainActivity.mainActivity.callMyEmiter(requestedFields);
                                }
                            }  else if (responseModel.getStatusCode() == 404) {
                                MainActivity.mainActivity.callMyEmiter("REFRESH_QRCODE");
                            }
                        }
                    }, userId);
                } catch (Exception e) {
                    e.printStackTrace();
                    // Builds a synthetic reply so JavaScript sees status 404 even though the SDK
                    // never answered.
                    ResponseModel responseModel = new ResponseModel();
                    responseModel.setStatusCode(404);
                    callback.invoke(new Gson().toJson(responseModel));
                }
            }
        });
    }

    @ReactMethod
    public void cancelTransfer(){
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    getQR getQR = new getQR(context);
                    getQR.cancelTransfer(MainActivity.mainActivity.getApplication());
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    @ReactMethod
    public void setNfcEnable(boolean nfcEnable,final Callback callback){
        new Handler(Looper.getMainLooper()).post(new Runnable() {

            @Override
            public void run() {
                try {
                    getQR getQR = new getQR(context);
                    getQR.getNfcEnable(nfcEnable, new ApiCallback() {
                        @Override
                        public void onComplete(ResponseModel responseModel) {
                            if (responseModel.getStatusCode() == 204) {
                                // Same requested-element lookup as in getDLQRcode, but the user id
                                // is taken from preferences.
                                String requestedFields = new getQR(context).getRequestedElements(PreferencesHelper.getUserId(), MainActivity.mainActivity.getApplication(), responseModel.isReaderTrusted(), responseModel.getTrustedReaderName());
                                if (requestedFields != null) {
                                    MainActivity.mainActivity.callMyEmiter(requestedFields);
                                }
                            }
                        }
                    });
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }
    @ReactMethod
    public void setUserID(String userID){
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    getQR getQR = new getQR(context);
                    // Posted like the other getQR setters, so the id is applied after this bridge
                    // call returns and any exception is only printed.
                    getQR.getUserID(userID);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }
    @ReactMethod
    public void setorganizationName(String organizationName){
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    getQR getQR = new getQR(context);
                    getQR.getOrganizationName(organizationName);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    @ReactMethod
    public void toggleElement(String nameSpace, String value){
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    getQR getQR = new getQR(context);
                    // The namespace and element value pass unchanged to getQR together with the
                    // application object taken from MainActivity.
                    getQR.toggleElement(nameSpace, value, MainActivity.mainActivity.getApplication());
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }
    @ReactMethod
    public void acceptConsent(String methodName, String userId, final Callback callback){
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    getQR getQR = new getQR(context);
                    getQR.acceptConsent(userId, new ApiCallback() {
                        @Override
                        public void onComplete(ResponseModel responseModel) {
                            if (responseModel.getStatusCode() == 200) {
                                callback.invoke(new Gson().toJson(responseModel));
                            }else if (responseModel.getStatusCode() == 102) {
                                MainActivity.mainActivity.callMyEmiter("onFailure");
                            }
                        }
                    });
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    @ReactMethod
    public void callGetIdentitiesService(final String userId, final String organizationName, final Callback callback) {
        RequestController requestController = new RequestController(context);
        requestController.getUserIndentities(userId, organizationName, false, new ApiCallback() {
            @Override
            public void onComplete(ResponseModel responseModel) {
                try {
                    callback.invoke(new Gson().toJson(responseModel));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    @ReactMethod
    public void callDeleteDLCredential(final String mobileIDModelList) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    CreateDLCredential credential = new CreateDLCredential(context);
                    // The string from JavaScript is passed as-is to deleteCredentialByName on the
                    // main thread, and the caller gets no result.
                    credential.deleteCredentialByName(mobileIDModelList);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    @ReactMethod
    public void callCreateDLCredential(final String organizationName, final String userId) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    CreateDLCredential credential = new CreateDLCredential(context);
                    // runn takes the user id first, the reverse of this method's parameter order,
                    // so keep the arguments in this order when editing.
                    credential.runn(userId, organizationName);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    @ReactMethod
    public void callDirectGetIdentitiesService(final String userId, final String organizationName, final boolean isNewUser, final Callback callback) {
        RequestController requestController = new RequestController(context);
        requestController.getUserIndentities(userId, organizationName, isNewUser, new ApiCallback() {
            @Override
            public void onComplete(ResponseModel responseModel) {
                callback.invoke(new Gson().toJson(responseModel));
            }
        });
    }

    @ReactMethod
    public void getIdentitiesFromLocal(final Callback callback) {
        RequestController requestController = new RequestController(context);
        // Synchronous: reads the locally stored credentials grouped by organisation and serialises
        // them, without waiting on any SDK callback.
        callback.invoke(new Gson().toJson(requestController.getCredentialsOrganizationWise()));
    }

    /**
     * Not annotated with ReactMethod, so JavaScript cannot call it. It reads a boolean from the
     * private "application" preferences and returns false when the key is absent.
     */
    public Boolean getPIN(String key) {
        SharedPreferences prefs = context.getSharedPreferences("application", Context.MODE_PRIVATE);
        return prefs.getBoolean(key, false);
    }

    @ReactMethod
    public void getCredentialsOrganizationWise(final Callback callback) {
        RequestController requestController = new RequestController(context);
        // Returns the same serialised data as getIdentitiesFromLocal.
        callback.invoke(new Gson().toJson(requestController.getCredentialsOrganizationWise()));
    }

    @ReactMethod
    public void isConnectionAvailable(String qualifiedName, Callback callBack) {
        PreferencesHelper preferencesHelper = new PreferencesHelper(context);
        // Maps each bridge key to one PreferencesHelper flag. A key that matches no case leaves
        // the callback uninvoked, and a null key makes the String switch throw a
        // NullPointerException.
        switch (qualifiedName) {
            case "BlePeripheral":
                callBack.invoke(PreferencesHelper.isBleDataRetrievalPeripheralModeEnabled());
                break;
            case "BLECentral":
                callBack.invoke(PreferencesHelper.isBleDataRetrievalEnabled());
                break;
            case "L2CAP":
                callBack.invoke(PreferencesHelper.isBleL2capEnabled());
                break;
            case "NFCData":
                callBack.invoke(PreferencesHelper.isNfcDataRetrievalEnabled());
                break;
            case "NFCStatic":
                callBack.invoke(PreferencesHelper.shouldUseStaticHandover());
                break;
            case "DebugLog":
                callBack.invoke(PreferencesHelper.isDebugLoggingEnabled());
                break;
            case "DownloadLog":
                callBack.invoke(PreferencesHelper.isDownloadLogEnabled());
                break;
        }
    }

    @ReactMethod
    public void setConnectionMethod(String qualifiedName, boolean value) {
        PreferencesHelper preferencesHelper = new PreferencesHelper(context);
        // Uses the same key strings as isConnectionAvailable, so adding a setting means adding a
        // case to both switches. An unknown key is ignored without any reply.
        switch (qualifiedName) {
            case "BlePeripheral":
                PreferencesHelper.setBlePeripheralDataRetrievalMode(value);
                break;
            case "BLECentral":
                PreferencesHelper.setBleDataRetrievalEnabled(value);
                break;
            case "L2CAP":
                PreferencesHelper.setBleL2CAPEnabled(value);
                break;
            case "NFCData":
                PreferencesHelper.setNfcDataRetrievalEnabled(value);
                break;
            case "NFCStatic":
                PreferencesHelper.setUseStaticHandover(value);
                break;
            case "DebugLog":
                PreferencesHelper.setDebugLoggingEnabled(value);
                break;
            case "DownloadLog":
                PreferencesHelper.setDownloadLogEnabled(value);
                break;
        }
    }

    @ReactMethod
    public void showLogViewer(final Callback callback) {
        try {
            File cacheDir = context.getCacheDir();
            // The log lives at a fixed name in the app cache directory, the same path that
            // deletefile removes.
            file = new File(cacheDir, "mDlHolderLog.txt");
            Log.e("file.length()", "" + file.length());
            // File.length() returns 0 for a missing file as well as an empty one, so both cases
            // send the "File does not exist" message.
            if (file.length() > 0) {
                // Reads the whole log into memory as UTF-8, and the full text crosses the bridge
                // in a single callback.
                String content = FilesKt.readText(file, StandardCharsets.UTF_8);
                callback.invoke(content);
            } else {
                callback.invoke("File does not exist");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    @ReactMethod
    public void sharefile(String path, Callback callback) {
        try {
            File sharefile = new File(path);
            // Files of 300 bytes or less are not shared; for example, a 120-byte or missing file
            // (length 0) makes the callback receive "0". A successful share opens the chooser and
            // never invokes the callback.
            if (sharefile.length() > 300) {

                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);


                sendIntent.setType("text/plain");

                // The authority is the package name plus ".provider" and has to match a
                // FileProvider declared for the app. A path outside that provider's configured
                // roots throws IllegalArgumentException, which the catch below only prints.
                Uri fileURI = FileProvider.getUriForFile(this.context, this.context.getPackageName() + ".provider", sharefile);
                sendIntent.putExtra(Intent.EXTRA_STREAM, fileURI);
                sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Grants read access to the content URI so that the app picked in the chooser can
                // open the file.
                sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // If no activity is in the foreground, requireNonNull throws, the catch below
                // prints it, and the callback is never invoked.
                Objects.requireNonNull(getCurrentActivity()).startActivity(Intent.createChooser(sendIntent, "Share using"));
            } else {
                callback.invoke("0");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @ReactMethod
    public void getLogDataList(String organisationName, String methodName, final Callback callback) {
        RequestController requestController = new RequestController(context);
        // Synchronous: the SDK's file-path list for this organisation and method name is
        // serialised straight into the reply.
        callback.invoke(new Gson().toJson(requestController.getallFilePathList(organisationName, methodName)));
    }

    @ReactMethod
    public void deleteItemLogData(String organisationName, int position, String methodName, final Callback callback) {
        RequestController requestController = new RequestController(context);
        // The position is passed unchanged to the SDK, which does the deletion and returns the
        // ResponseModel.
        requestController.deleteLogHistoryData(organisationName, position, methodName, new ApiCallback() {
            @Override
            public void onComplete(ResponseModel responseModel) {
                callback.invoke(new Gson().toJson(responseModel));
            }
        });
    }

    @ReactMethod
    public void deleteHistoryEventData(String organisationName, int position, String methodName, final Callback callback) {
        RequestController requestController = new RequestController(context);
        // Mirrors deleteItemLogData, but for event-history entries.
        requestController.deleteHistoryData(organisationName, position, methodName, new ApiCallback() {
            @Override
            public void onComplete(ResponseModel responseModel) {
                callback.invoke(new Gson().toJson(responseModel));
            }
        });
    }
    @ReactMethod
    public void getDisplayName(String nameSpace,String value, final Callback callback) {
        // Unlike the other getQR flows, this forwards every response to the callback, whatever its
        // status code.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    getQR getQR = new getQR(context);
                    getQR.getDisplayName(nameSpace, value, new ApiCallback() {
                        @Override
                        public void onComplete(ResponseModel responseModel) {
                            callback.invoke(new Gson().toJson(responseModel));
                        }
                    });
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    @ReactMethod
    public void getHistoryEventData(String organisationName, String methodName, final Callback callback) {
        RequestController requestController = new RequestController(context);
        // Synchronous read of the stored event attributes for this organisation and method name.
        callback.invoke(new Gson().toJson(requestController.getAllAttributes(organisationName,methodName)));
    }

    @ReactMethod
    public void deleteAllHistoryData(String organisationName, String methodName, final Callback callback) {
        RequestController requestController = new RequestController(context);
        requestController.deleteAllEventHistoryData(organisationName, methodName, new ApiCallback() {
            @Override
            public void onComplete(ResponseModel responseModel) {
                callback.invoke(new Gson().toJson(responseModel));
            }
        });
    }

    @ReactMethod
    public void deleteAllLogData(String organisationName, String methodName, final Callback callback) {
        RequestController requestController = new RequestController(context);
        requestController.deleteAllLogData(organisationName, methodName, new ApiCallback() {
            @Override
            public void onComplete(ResponseModel responseModel) {
                callback.invoke(new Gson().toJson(responseModel));
            }
        });
    }
    @ReactMethod
    public void callReverseEngagement(String organisationName, String userId, String reverseEngUri , String mdocReferrerUri ,final Callback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {

                    getQR getQR = new getQR(context);
                    // The reverse-engagement URI and the referrer URI are passed unchanged to
                    // getQR together with the user id.
                    getQR.getReverseEngagement(MainActivity.mainActivity.getApplication(), userId, reverseEngUri, mdocReferrerUri, new ApiCallback() {
                        @Override
                        public void onComplete(ResponseModel responseModel) {
                            if (responseModel.getStatusCode() == 200) {
                                callback.invoke(new Gson().toJson(responseModel));
                            }else if(responseModel.getStatusCode() == 400){

                            } else if (responseModel.getStatusCode() == 204) {
                                String requestedFields = new getQR(context).getRequestedElements(userId, MainActivity.mainActivity.getApplication(), responseModel.isReaderTrusted(), responseModel.getTrustedReaderName());
                                if (requestedFields != null) {
                                    MainActivity.mainActivity.callMyEmiter(requestedFields);
                                }
                            } else {
                                callback.invoke(new Gson().toJson(responseModel));
                            }

                        }
                    });
                } catch (Exception ex) {
                    // The Toast can be shown here because this runnable runs on the main looper.
                    // JavaScript then receives a synthetic 404 reply.
                    Toast.makeText(context, "An error occurred.", Toast.LENGTH_LONG).show();
                    ResponseModel responseModel = new ResponseModel();
                    responseModel.setStatusCode(404);
                    callback.invoke(new Gson().toJson(responseModel));
                }
            }
        });


    }
    @ReactMethod
    public void callOpenIdEngagement(String userId, String mdocUri, String requestURI, String clientID ,final Callback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                RequestController requestController = new RequestController(context);
                requestController.getAuthorizationRequestObject(requestURI, clientID, new ApiCallback() {
                    @Override
                    public void onComplete(ResponseModel responseModel) {
                        // The data is expected to be a compact JWS; a null value or one without
                        // dots fails the split below.
                        String tokenResponse = responseModel.getData();
                        Log.e("GetIdentitiesModule", tokenResponse);
                        try {
                            // Split index 1 is the Base64URL payload segment, decoded to the JSON
                            // text of the request.
                            String token = JOSEObject.split(tokenResponse)[1].decodeToString();

                            Gson jsonMapper = new Gson();
                            JWSTokenResponse jwsTokenResponse = jsonMapper.fromJson(token, JWSTokenResponse.class);
                            // Only the first input descriptor is read. A missing descriptor,
                            // constraints or fields list throws, and the catch below answers 404.
                            List<Fields> fieldsList = jwsTokenResponse.presentation_definition.input_descriptors.get(0).constraints.fields;
                            List<String> jsonList = new ArrayList<String>();

                            // Collect the requested element name from each field's path
                            for (Fields constraint : fieldsList) {
                                // Worked path: the field path array ["$['ns']['given']"] gives
                                // "$['ns']['given']", which "][" to "," turns into
                                // "$['ns','given']", and dropping "$" leaves "['ns','given']".
                                // org.json's lenient parser accepts the single quotes, so index 1
                                // yields "given"; a path with only one bracket pair throws here.
                                JSONArray jsonArray = new JSONArray(constraint.path);
                                String jpath = jsonArray.optString(0).replace("][", ",").replace("$", "");
                                JSONArray jsonArray1 = new JSONArray(jpath);
                                jsonList.add(jsonArray1.getString(1));
                            }

                            // Prefer the key meant for encryption when several are offered, else the first one
                            ClientKeys clientKeys = jwsTokenResponse.client_metadata.jwks.keys.get(0);

                            // The key's use value is compared case-insensitively. An empty key
                            // list throws at get(0) above, before this check runs, and ends in the
                            // 404 reply.
                            if (jwsTokenResponse.client_metadata.jwks.keys.size() > 1) {
                                for (ClientKeys key : jwsTokenResponse.client_metadata.jwks.keys) {
                                    if ("enc".equalsIgnoreCase(key.use)) {
                                        clientKeys = key;
                                        break;
                                    }
                                }
                            }

                            // The presentation definition id is stored globally in preferences
                            // before the engagement starts, and each new request overwrites it.
                            PreferencesHelper.setDefinition_id(jwsTokenResponse.presentation_definition.presentationDefinitionID);
                            String response_uri = jwsTokenResponse.response_uri;
                            System.out.println("jwsTokenResponse = " + jwsTokenResponse.nonce);
                            String nonce = jwsTokenResponse.nonce;
                            getQR getQR = new getQR(context);
                            // The nonce and response URI from the signed request, the collected
                            // element names and the chosen key all pass together into the
                            // engagement.
                            getQR.getOpenIDengagement(MainActivity.mainActivity.getApplication(), userId, mdocUri, requestURI, response_uri, clientID, nonce, jsonList, clientKeys, new ApiCallback() {
                                @Override
                                public void onComplete(ResponseModel responseModel) {
                                    // 200 resolves the callback and 204 emits the requested
                                    // elements; 400 and other codes produce no reply.
                                    if (responseModel.getStatusCode() == 200) {
                                        callback.invoke(new Gson().toJson(responseModel));
                                    } else if (responseModel.getStatusCode() == 400) {

                                    } else if (responseModel.getStatusCode() == 204) {
                                        String requestedFields = new getQR(context).getRequestedElements(userId, MainActivity.mainActivity.getApplication(), responseModel.isReaderTrusted(), responseModel.getTrustedReaderName());
                                        if (requestedFields != null) {
                                            MainActivity.mainActivity.callMyEmiter(requestedFields);
                                        }
                                    }
                                }
                            });
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            // The authorization ResponseModel is reused, so its other fields go to
                            // JavaScript along with the overwritten 404 status.
                            responseModel.setStatusCode(404);
                            callback.invoke(new Gson().toJson(responseModel));
                        }
                    }
                });

            }
        });
    }

    @ReactMethod
    public void callSyncUserIdentities(final String userId, final Callback callback){
        RequestController requestController = new RequestController(context);
        // Passes only the user id to the SDK; the reply shape matches the other sync calls.
        requestController.callSyncUserIdentities(userId, new ApiCallback() {
            @Override
            public void onComplete(ResponseModel responseModel) {
                callback.invoke(new Gson().toJson(responseModel));
            }
        });
    }
    @ReactMethod
    public void callSyncIdentities(final Callback callback){
        RequestController requestController = new RequestController(context);
        // Unlike callSyncUserIdentities, takes no user id, leaving the SDK to decide what it
        // syncs.
        requestController.callSyncIdentities(new ApiCallback() {
            @Override
            public void onComplete(ResponseModel responseModel) {
                callback.invoke(new Gson().toJson(responseModel));
            }
        });
    }

    @ReactMethod
    public void verifyDocumentNumber(String type, String value,String Methodname,final Callback callback){
        RequestController requestController = new RequestController(context);
        // The type, value and method name are forwarded unchanged, and the SDK's ResponseModel
        // comes back as JSON.
        requestController.verifyDocumentNumber(type,value, Methodname, new ApiCallback() {
            @Override
            public void onComplete(ResponseModel responseModel) {
                callback.invoke(new Gson().toJson(responseModel));
            }
        });
    }
    @ReactMethod
    public void consentToMobileService(String consentString, String Methodname, String userId,final Callback callback){
        RequestController requestController = new RequestController(context);
        // The consent string is forwarded as-is together with the method name and user id.
        requestController.consentToMobileService(consentString, Methodname, userId, new ApiCallback() {
            @Override
            public void onComplete(ResponseModel responseModel) {
                callback.invoke(new Gson().toJson(responseModel));
            }
        });
    }

    @ReactMethod
    public void deleteIdentityFromNotification(String id, String organizationName, String userId,final Callback callback){
        RequestController requestController = new RequestController(context);
        // The notification id, organisation and user id all go to the SDK, which performs the
        // deletion.
        requestController.deleteIdentityFromNotification(id, organizationName, userId, new ApiCallback() {
            @Override
            public void onComplete(ResponseModel responseModel) {
                callback.invoke(new Gson().toJson(responseModel));
            }
        });
    }
    @ReactMethod
    public void deletefile(final Callback callback) {
        try {

            // Targets the same cache file that showLogViewer reads.
            File cacheDir = context.getCacheDir();
            file = new File(cacheDir, "mDlHolderLog.txt");
            String folder_main = context.getCacheDir().getPath()+File.separator+"mDlHolderLog.txt";
            File f = new File(folder_main);
            // The message depends only on what delete() returns, and delete() returns false for a
            // file that does not exist, so a missing log produces the failure message.
            if (f.exists()) {
                if (f.delete()) {
                    callback.invoke("File deleted successfully");
                }else {
                    callback.invoke("Failed to delete the File deleted");
                }
            }else {
                if (f.delete()) {
                    callback.invoke("File deleted successfully");
                }else {
                    callback.invoke("Failed to delete the File deleted");
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @ReactMethod
    public void getIssuanceStatus(String clientApiKey, String userId,final Callback callback){
        RequestController requestController = new RequestController(context);
        // The client API key and user id are forwarded as given, and the issuance status arrives
        // inside the serialised ResponseModel.
        requestController.getIssuanceStatus(clientApiKey, userId, new ApiCallback() {
            @Override
            public void onComplete(ResponseModel responseModel) {
                callback.invoke(new Gson().toJson(responseModel));
            }
        });
    }
    @ReactMethod
    public void getFido2RegistrationDetails(String clientApiKey, String userId,final Callback callback){
        RequestController requestController = new RequestController(context);
        // Same forwarding pattern as getIssuanceStatus, keyed by client API key and user id.
        requestController.getFido2RegistrationDetails(clientApiKey,userId, new ApiCallback() {
            @Override
            public void onComplete(ResponseModel responseModel) {
                callback.invoke(new Gson().toJson(responseModel));
            }
        });
    }


    @ReactMethod
    public void getFido2MobileRegistrationStatus(String clientApiKey, String identityId,final Callback callback){
        RequestController requestController = new RequestController(context);
        // Takes an identity id rather than a user id, so JavaScript has to pass the value that
        // identifies the registered identity.
        requestController.getFido2MobileRegistrationStatus(clientApiKey,identityId, new ApiCallback() {
            @Override
            public void onComplete(ResponseModel responseModel) {
                callback.invoke(new Gson().toJson(responseModel));
            }
        });
    }
}
