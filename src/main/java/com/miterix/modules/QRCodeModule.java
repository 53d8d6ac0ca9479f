/*
 * Exposes wallet-SDK calls to React Native JavaScript for QR scanning, manual and deep-link code
 * checks, enrolment, user data and tenant status. Each method builds a fresh RequestController (or
 * QRCodeServiceImpl) from the stored context, calls it either synchronously or through an
 * ApiCallback, and hands the outcome back as a Gson JSON string. callValidateCodeEntry is the one
 * multi-step path: it resolves the code through the SDK, checks connectivity, looks the returned
 * key up under the iOS_ORG node of the Firebase Realtime Database, then validates the code against
 * the org ID stored there. Methods without a Callback parameter send nothing back.
 */
package com.miterix.modules;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.telnozo.wallet.android.sdk.models.enrollment.UserInfoModel;
import com.telnozo.wallet.android.sdk.promises.serviceImpl.QRCodeServiceImpl;
import com.telnozo.wallet.android.sdk.promises.services.ApiCallback;
import com.telnozo.wallet.android.sdk.services.controller.RequestController;
import com.telnozo.wallet.android.sdk.services.models.response.ResponseModel;
import com.miterix.utils.CommonContants;
import com.miterix.utils.CommonMethod;

import com.google.gson.Gson;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.ValueEventListener;

/**
 * React Native bridge module. Every reply reaches JavaScript as the Gson JSON string of the
 * result, passed as the single argument of the callback.
 */
public class QRCodeModule extends ReactContextBaseJavaModule {
    /**
     * Holds the ReactApplicationContext passed in at construction; every RequestController,
     * QRCodeServiceImpl and connectivity check in this module is built from it.
     */
    private Context context;

    public QRCodeModule(ReactApplicationContext reactContext){
        super(reactContext);
        this.context = reactContext;
    }

    /**
     * JavaScript finds this module in NativeModules under this exact string, so renaming it breaks
     * every caller on that side.
     */
    @Override
    public String getName() { return "QRCodeModule";}

    /**
     * Passes the raw scanned text to the SDK for validation and storage; the reply arrives
     * asynchronously, and the callback fires from onComplete with whatever ResponseModel the SDK
     * delivers.
     */
    @ReactMethod
    public void callQRCodeService(String qrData,  Callback callback){
        RequestController requestController = new RequestController(context);
        requestController.validateAndSaveQRcodeData(qrData, new ApiCallback() {
            @Override
            public void onComplete(ResponseModel responseModel) {
                String serializedObject = new Gson().toJson(responseModel);
                callback.invoke(serializedObject);
            }
        });
    }

    /**
     * Runs synchronously on the thread React Native uses for module calls: the SDK result for the
     * code and org ID is returned directly and serialized straight into the callback.
     */
    @ReactMethod
    public void callValidateManualEntry(String manualCode, String orgId, Callback callback){
        ResponseModel respModel = new RequestController(context).validateManualEntry(manualCode, orgId);
        callback.invoke(new Gson().toJson(respModel));
    }


    /**
     * A React Native Callback may be invoked only once, so every branch below ends after exactly
     * one invoke, either by returning or by reaching the end of a Firebase listener method.
     */
    @ReactMethod
    public void callValidateCodeEntry(String manualCode, Callback callback){
        RequestController requestController = new RequestController(context);
        ResponseModel responseModel = requestController.validateCodeGetOrgID(manualCode);

        // Connectivity is checked after the SDK lookup, so when offline the SDK's status is
        // overwritten with CommonContants.NoInternetCode (93) and the data with "No Internet",
        // whatever the lookup returned.
        boolean isOnline = new CommonMethod().isNetworkAvailable(context);
        if(!isOnline) {
            responseModel.setData("No Internet");
            responseModel.setStatusCode(CommonContants.NoInternetCode);
            callback.invoke(new Gson().toJson(responseModel));
            return;
        }

        // Only status 200 continues to Firebase; in that case getData() holds the key of the child
        // node to read, and any other status is passed back unchanged by the else branch.
        if(responseModel.getStatusCode() == 200) {
            DatabaseReference tokenRef = FirebaseDatabase.getInstance().getReference("iOS_ORG");
            String key = responseModel.getData();

            // reject keys containing path-reserved characters
            boolean checkRegex = CommonMethod.checkRegex(key, "[.#$\\[\\]]");

            // Firebase Realtime Database keys may not contain . # $ [ or ], and find() flags any
            // single occurrence, so a key such as "ab.c" gets the same 302 reply as an unknown key
            // instead of reaching child().
            if (checkRegex) {
                ResponseModel respModel = new ResponseModel();
                respModel.setStatusCode(302);
                respModel.setData("Invalid URL or Secret key");

                callback.invoke(new Gson().toJson(respModel));

                return;
            }

            // Reads the node once and then stops listening; the reply is sent later from a
            // Firebase callback, after this method has already returned.
            tokenRef.child(key).addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    ResponseModel respModel = new ResponseModel();

                    // Checked again inside the listener because connectivity can change between
                    // the first check and this callback; being offline here gives the same 93
                    // reply.
                    boolean isOnline = new CommonMethod().isNetworkAvailable(context);
                    if(!isOnline) {
                        respModel.setData("No Internet");
                        respModel.setStatusCode(CommonContants.NoInternetCode);
                        callback.invoke(new Gson().toJson(respModel));
                        return;
                    }

                    // The node's value, whatever its stored type, becomes the org ID through
                    // toString(), and the original manualCode is then validated against it: a key
                    // "k1" whose node holds "org42" leads to validateManualEntry(manualCode,
                    // "org42"). A missing node yields a null value and the 302 reply.
                    if (dataSnapshot.getValue() != null) {
                        String orgID = dataSnapshot.getValue().toString();
                        respModel = new RequestController(context).validateManualEntry(manualCode, orgID);
                    } else {
                        respModel.setStatusCode(302);
                        respModel.setData("Invalid URL or Secret key");
                    }
                    callback.invoke(new Gson().toJson(respModel));
                }

                // Cancellation gets the same 302 reply as a missing node, so JavaScript always
                // gets a reply.
                @Override
                public void onCancelled(DatabaseError databaseError) {
                    ResponseModel respModel = new ResponseModel();
                    respModel.setStatusCode(302);
                    respModel.setData("Invalid URL or Secret key");
                    callback.invoke(new Gson().toJson(respModel));
                }
            });
        }else{
            callback.invoke(new Gson().toJson(responseModel));
        }
    }

    /**
     * Uses QRCodeServiceImpl rather than RequestController, and replies synchronously with its
     * ResponseModel.
     */
    @ReactMethod
    public void getUserIdFromQRCode(String qrData, Callback callback) {
        ResponseModel responseModel = new QRCodeServiceImpl(context).getUserIdFromQRCode(qrData);
        callback.invoke(new Gson().toJson(responseModel));
    }

    /**
     * Takes no input; the SDK's onComplete result is forwarded as it is.
     */
    @ReactMethod
    public void callSyncUserDetails(Callback callback){
        RequestController requestController = new RequestController(context);
        requestController.syncUserDetails(new ApiCallback() {
            @Override
            public void onComplete(ResponseModel responseModel) {
                callback.invoke(new Gson().toJson(responseModel));
            }
        });
    }

    /**
     * Both arguments reach the SDK as given, and the reply comes from onComplete.
     */
    @ReactMethod
    public void callGetPairSessionId(String sessionId, String pairType, Callback callback){
        if(sessionId!=null) {
            if (sessionId.equalsIgnoreCase("")) ;
        }

        RequestController requestController = new RequestController(context);
        requestController.getPairSessionId(sessionId, pairType, new ApiCallback() {
            @Override
            public void onComplete(ResponseModel responseModel) {
                callback.invoke(new Gson().toJson(responseModel));
            }
        });
    }


    /**
     * The current activity is cast to AppCompatActivity, so a different activity type throws
     * ClassCastException before any request is made, while a null activity passes through as null.
     * The app's versionName, or "1.0.0" when the package lookup fails, is sent along with the
     * enrolment code and tenant ID.
     */
    @ReactMethod
    public void enrollDevice(String enrolmentCode, String tenantId, Callback callback){
        AppCompatActivity mainActivity = (AppCompatActivity) getCurrentActivity();
        RequestController requestController = new RequestController(context);
        CommonMethod commonMethod = new CommonMethod();
        requestController.requestEnrolment(enrolmentCode, tenantId, commonMethod.appVersion(context), mainActivity, new ApiCallback() {
            @Override
            public void onComplete(ResponseModel responseModel) {
                callback.invoke(new Gson().toJson(responseModel));
            }
        });
    }

    /**
     * Has no callback parameter, so JavaScript learns nothing of success or failure.
     */
    @ReactMethod
    public void updateUserProfileImage(String tenantId, String profileImgId, String imageUrl){
        RequestController requestController = new RequestController(context);
        requestController.updateUserProfileImage(tenantId, profileImgId, imageUrl);
    }

    /**
     * Replies with a UserInfoModel rather than a ResponseModel, so JavaScript must parse a
     * different shape here; Gson turns a null user into the string "null".
     */
    @ReactMethod
    public void getUser(String tenantId, String aliasName, Callback callback){
        RequestController requestController = new RequestController(context);
        UserInfoModel user = requestController.getUser(tenantId,aliasName);
        callback.invoke(new Gson().toJson(user));
    }

    /**
     * Like updateUserProfileImage, sends no reply back to JavaScript.
     */
    @ReactMethod
    public void updateIsDocumentVerified(String tenantID, String docId, boolean isVerifiedValue){
        RequestController requestController = new RequestController(context);
        requestController.updateIsDocumentVerified(tenantID, docId, isVerifiedValue);
    }

    /**
     * Same reply shape as getUser, but takes no lookup arguments.
     */
    @ReactMethod
    public void getUserInformation(Callback callback){
        UserInfoModel userInfoModel = new RequestController(context).getUserInformation();
        callback.invoke(new Gson().toJson(userInfoModel));

    }

    /**
     * The request is made only when tenantID splits on '#' into at least two parts: "abc#2" gives
     * ["abc", "2"], while "abc#" gives just ["abc"] because split drops trailing empty strings.
     * The whole tenantID string is what getTenantStatus receives.
     */
    @ReactMethod
    public void checkTenantStatus(String tenantID, Callback callback){
        String[] operationTypeParams = tenantID.split("#");
        ResponseModel responseModel = new ResponseModel();

        if(operationTypeParams.length>1) {
            final String tenantEncodedValue = operationTypeParams[0];
            final String operationType = operationTypeParams[1];


            RequestController requestController = new RequestController(context);
            requestController.getTenantStatus(tenantID, new ApiCallback() {
                @Override
                public void onComplete(ResponseModel responseModel) {
                    callback.invoke(new Gson().toJson(responseModel));
                }
            });
        }
    }

    /**
     * Same synchronous shape as callValidateManualEntry, with deepVal in place of the manual code.
     */
    @ReactMethod
    public void validateDeepEntry(String deepVal, String orgID, Callback callback){
        ResponseModel respModel = new RequestController(context).validateDeepEntry(deepVal, orgID);
        callback.invoke(new Gson().toJson(respModel));
    }

}
