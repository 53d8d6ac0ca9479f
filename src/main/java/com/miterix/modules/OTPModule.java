/*
 * Exposes one-time-password setup, generation and validation to React Native as OTPModule, all
 * through RequestController. Calls that reach a service reply asynchronously from onComplete with
 * the ResponseModel as a Gson JSON string. getTotpToken and getOTPTokenList compute or read tokens
 * synchronously and serialize the Token or the list directly. The biography methods configure from
 * a call number, generate from a call number, SMS number and PIN, and validate from a sequence
 * number, received OTP and user PIN.
 */
package com.miterix.modules;

import android.content.Context;
import android.os.StrictMode;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.telnozo.wallet.android.sdk.promises.services.ApiCallback;
import com.telnozo.wallet.android.sdk.services.controller.RequestController;
import com.telnozo.wallet.android.sdk.services.models.response.ResponseModel;
import com.telnozo.wallet.android.sdk.utilities.otp.Token;

import com.google.gson.Gson;

import java.util.List;

public class OTPModule extends ReactContextBaseJavaModule {

  private Context context;

  public OTPModule(ReactApplicationContext context) {
    super(context);
    // Permits all operations in StrictMode for the constructing thread only.
    StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
            .permitAll().build();
    StrictMode.setThreadPolicy(policy);
    this.context = context;
  }

  @NonNull
  @Override
  public String getName() {
    return "OTPModule";
  }

  @ReactMethod
  public void getUUID(String callNumber, String smsNumber, final Callback callback) {
    RequestController requestController = new RequestController(this.context);
    requestController.getUUID(callNumber, smsNumber, new ApiCallback() {
      @Override
      public void onComplete(ResponseModel response) {
        String result = new Gson().toJson(response);
        callback.invoke(result);
      }
    });
  }

  @ReactMethod
  public void getLocalUUID(String seqNo, String callNumber, String smsNumber, String PIN, final Callback callback) {
    RequestController requestController = new RequestController(this.context);
    // Replies asynchronously like getUUID, and also forwards seqNo and PIN.
    requestController.getLocalUUID(seqNo, callNumber, smsNumber, PIN, new ApiCallback() {
      @Override
      public void onComplete(ResponseModel response) {
        String result = new Gson().toJson(response);
        callback.invoke(result);
      }
    });
  }

  @ReactMethod
  public void validateAndSaveOTPManualEntryData(String UUID, String receivedOTP, String userPIN, final Callback callback) {
    RequestController requestController = new RequestController(this.context);
    // The four empty strings fill the controller's trailing parameters, which this bridge method
    // does not take from JavaScript.
    requestController.validateAndSaveOTPManualEntryData(UUID, receivedOTP, userPIN, "", "", "", "", new ApiCallback() {
      @Override
      public void onComplete(ResponseModel response) {
        String result = new Gson().toJson(response);
        callback.invoke(result);
      }
    });
  }


  @ReactMethod
  public void getTotpToken(String seqNo, String dateTime, int digits, int period, final Callback callback) {
    RequestController requestController = new RequestController(this.context);
    // Runs synchronously on the bridge thread. JS numbers for digits and period are converted to
    // int by the bridge before they reach this call.
    Token tokenResult = requestController.getTotpToken(seqNo, dateTime, digits, period);
    String result = new Gson().toJson(tokenResult);
    callback.invoke(result);
  }

  @ReactMethod
  public void getOTPTokenList(final Callback callback) {
    RequestController requestController = new RequestController(this.context);
    List<Token> tokenList = requestController.getOTPTokenList();
    // Serialized as a JSON array, so an empty list reaches JS as "[]".
    String result = new Gson().toJson(tokenList);
    callback.invoke(result);
  }


  // Biography OTP

  @ReactMethod
  public void configOTPFromBiography(String callNumber, final Callback callback) {
    RequestController requestController = new RequestController(this.context);
    // Only the call number is sent to configure. Generation and validation below take the SMS
    // number, PIN and sequence number.
    requestController.configOTPFromBiography(callNumber, new ApiCallback() {
      @Override
      public void onComplete(ResponseModel response) {
        String result = new Gson().toJson(response);
        callback.invoke(result);
      }
    });
  }

  @ReactMethod
  public void generateOTPFromBiography(String callNumber, String smsNumber, String PIN, final Callback callback) {
    RequestController requestController = new RequestController(this.context);
    requestController.generateOTPFromBiography(callNumber, smsNumber, PIN, new ApiCallback() {
      @Override
      public void onComplete(ResponseModel response) {
        String result = new Gson().toJson(response);
        callback.invoke(result);
      }
    });
  }


  @ReactMethod
  public void validateOTPFromBiography(String seqNo, String receivedOTP, String userPIN, final Callback callback) {
    RequestController requestController = new RequestController(this.context);
    requestController.validateOTPFromBiography(seqNo, receivedOTP, userPIN, new ApiCallback() {
      @Override
      public void onComplete(ResponseModel response) {
        String result = new Gson().toJson(response);
        callback.invoke(result);
      }
    });
  }



}
