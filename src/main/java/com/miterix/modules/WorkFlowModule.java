/*
 * Bridges identity-proofing and enrolment steps of the wallet SDK to React Native JavaScript: ID
 * proof types, user and default workflows, user status, registering and saving enrolment details,
 * email or username checks, country codes and NFC passport reading. Each method builds a fresh
 * RequestController, starts an asynchronous SDK call and forwards the ResponseModel from
 * onComplete to the callback as a Gson JSON string. readNFCPassport also depends on the current
 * activity's intent carrying an NFC tag. The constructor relaxes StrictMode on the thread that
 * creates the module.
 */
package com.miterix.modules;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.os.StrictMode;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.telnozo.wallet.android.sdk.promises.services.ApiCallback;
import com.telnozo.wallet.android.sdk.services.controller.RequestController;
import com.telnozo.wallet.android.sdk.services.models.response.ResponseModel;

import com.google.gson.Gson;

import java.util.Objects;

public class WorkFlowModule extends ReactContextBaseJavaModule {
    /**
     * The ReactApplicationContext given at construction, used to build every RequestController
     * here.
     */
    private Context context;
    public WorkFlowModule(ReactApplicationContext reactContext){
        super(reactContext);

        // Permits all disk and network operations on the constructing thread without StrictMode
        // flagging them; the policy stays in force for that thread after construction.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        this.context = reactContext;
    }

    @Override
    public String getName() { return "WorkFlowModule";}

    /**
     * All four inputs, including the ruleJson string, pass to the SDK unchanged; the single reply
     * is whatever onComplete delivers.
     */
    @ReactMethod
    public void callGetIdProofTypes(String enrolmentWorkflowType, int proofingAnswerType, boolean isAtHome, String ruleJson, Callback callback){
        RequestController requestController = new RequestController(context);
        requestController.getIdProofTypes(enrolmentWorkflowType, proofingAnswerType, isAtHome, ruleJson, new ApiCallback() {
            @Override
            public void onComplete(ResponseModel responseModel) {
                callback.invoke(new Gson().toJson(responseModel));
            }
        });
    }

    /**
     * UserId and ruleJson go straight to the SDK's getUserWorkflow, and its result is relayed
     * once.
     */
    @ReactMethod
    public void callGetUserWorkflow(String UserId, String ruleJson, Callback callback){
        RequestController requestController = new RequestController(context);
        requestController.getUserWorkflow(UserId, ruleJson, new ApiCallback() {
            @Override
            public void onComplete(ResponseModel responseModel) {
                callback.invoke(new Gson().toJson(responseModel));
            }
        });
    }

    /**
     * Only the tenant string is sent; the reply shape matches the other workflow calls.
     */
    @ReactMethod
    public void callGetDefaultWorkflow(String tenant, Callback callback){
        RequestController requestController = new RequestController(context);
        requestController.getDefaultWorkflow(tenant, new ApiCallback() {
            @Override
            public void onComplete(ResponseModel responseModel) {
                callback.invoke(new Gson().toJson(responseModel));
            }
        });
    }


    @ReactMethod
    public void getUserStatus(String status, String userIdentity, Callback callback) {
        RequestController requestController = new RequestController(context);
        requestController.getUserStatus(status, userIdentity, new ApiCallback() {
            @Override
            public void onComplete(ResponseModel responseModel) {
                callback.invoke(new Gson().toJson(responseModel));
            }
        });
    }

    /**
     * encryptData and key are forwarded unchanged, and this module does no encoding or decoding of
     * its own.
     */
    @ReactMethod
    public void registerUserEnrollmentDetails(String encryptData, String key, Callback callback) {
        RequestController requestController = new RequestController(context);
        requestController.registerUserEnrollmentDetails(encryptData, key, new ApiCallback() {
            @Override
            public void onComplete(ResponseModel responseModel) {
                callback.invoke(new Gson().toJson(responseModel));
            }
        });
    }

    /**
     * Throws NullPointerException when no activity is attached, before any callback is made. The
     * tag is taken from the activity's current intent under NfcAdapter.EXTRA_TAG, so it is present
     * only while that intent carries one.
     */
    @ReactMethod
    public void readNFCPassport(String accessKey, String dateOfBirth, String expiryDate, Callback callback) {
        Activity currentActivity = getCurrentActivity();
        Objects.requireNonNull(currentActivity);
        Intent intent = currentActivity.getIntent();
        android.nfc.Tag tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
        // Without a tag the callback is invoked with no arguments.
        if (tag != null) {
            RequestController requestController = new RequestController(context);
            requestController.readNFCPassport(getCurrentActivity(), accessKey, dateOfBirth, expiryDate, tag, new ApiCallback() {
                @Override
                public void onComplete(ResponseModel responseModel) {
                    callback.invoke(new Gson().toJson(responseModel));
                }
            });
        } else {
            callback.invoke();
        }
    }

    /**
     * Forwards the three strings to the SDK and relays its single onComplete result.
     */
    @ReactMethod
    public void checkEmailUsernameExists(String identityType, String identity, String tenant, Callback callback) {
        RequestController requestController = new RequestController(context);
        requestController.checkEmailUsernameExists(identityType, identity, tenant, new ApiCallback() {
            @Override
            public void onComplete(ResponseModel responseModel) {
                callback.invoke(new Gson().toJson(responseModel));
            }
        });
    }
    
    @ReactMethod
    public void getUserEmailAvailability(String identityType, String userID, String tenant, Callback callback) {
        RequestController requestController = new RequestController(context);
        requestController.getUserEmailAvailability(identityType, userID, tenant, new ApiCallback() {
            @Override
            public void onComplete(ResponseModel responseModel) {
                callback.invoke(new Gson().toJson(responseModel));
            }
        });
    }


    /**
     * passwordOrOtp and isEmailVerification go to the SDK as given; this method does not inspect
     * which kind of value the string holds.
     */
    @ReactMethod
    public void requestSaveUserEnrollmentDetails(String userId,  String passwordOrOtp, boolean isEmailVerification, String countryCode, Callback callback) {
        RequestController requestController = new RequestController(context);
        requestController.requestSaveUserEnrollmentDetails(userId, passwordOrOtp, isEmailVerification, countryCode, new ApiCallback() {
            @Override
            public void onComplete(ResponseModel responseModel) {
                callback.invoke(new Gson().toJson(responseModel));
            }
        });
    }

    /**
     * Replies once with the SDK's country-code result for the given OrgId.
     */
    @ReactMethod
    public void getCountryCodes(String OrgId, Callback callback) {
        RequestController requestController = new RequestController(context);
        requestController.getCountryCodes(OrgId, new ApiCallback() {
            @Override
            public void onComplete(ResponseModel responseModel) {
                callback.invoke(new Gson().toJson(responseModel));
            }
        });
    }

}
