/*
 * Bridges notification storage, verification and approval to React Native as
 * PushNotificationModule. Count, save, verify, delete and list call RequestController
 * synchronously and return plain values or Gson JSON. Banner images and PKI approvals wait for
 * ApiCallback.onComplete and reply with the serialized ResponseModel. Each method builds a fresh
 * controller from the context stored at construction.
 */
package com.miterix.modules;

import android.content.Context;
import android.os.StrictMode;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.telnozo.wallet.android.sdk.promises.services.ApiCallback;
import com.telnozo.wallet.android.sdk.services.controller.RequestController;
import com.telnozo.wallet.android.sdk.services.models.response.ResponseModel;

import com.google.gson.Gson;

public class PushNotificationModule extends ReactContextBaseJavaModule {

  private Context context;

  public PushNotificationModule(ReactApplicationContext context) {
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
    return "PushNotificationModule";
  }


  @ReactMethod
  public void getNotificationsCount(final Callback callback) {
    RequestController requestController = new RequestController(this.context);
    int getNotificationsCount = requestController.getNotificationsCount();
    // The int count reaches JS as a plain number, not JSON.
    callback.invoke(getNotificationsCount);
  }

  @ReactMethod
  public void  saveNotification(String notificationTitle, String notificationBody, String notificationType, String notificationTime, String notificationPayload) {
    RequestController requestController = new RequestController(this.context);
    // No callback, so JS cannot confirm the notification was stored. All five fields, including
    // the time, are passed as strings.
    requestController.saveNotification(notificationTitle, notificationBody, notificationType, notificationTime, notificationPayload);
  }

  @ReactMethod
  public void verifyNotificationData(String PIN, String notificationTitle, String notificationBody, String notificationType, String notificationTime, String verificationToken, final Callback callback) {
    RequestController requestController = new RequestController(this.context);
    Boolean isPushNotificationVerified = requestController.verifyNotificationData(PIN, notificationTitle, notificationBody, notificationType, notificationTime, verificationToken);
    // JS receives the Boolean result directly rather than a JSON string, unlike most methods here.
    callback.invoke(isPushNotificationVerified);
  }

  @ReactMethod
  public void deleteNotification(String notificationKey) {
    RequestController requestController = new RequestController(this.context);
    // Removal by key, with no result reported back to JS.
    requestController.deleteDeviceNotification(notificationKey);
  }

  @ReactMethod
  public void getDeviceNotificationList(final Callback callback) {
    RequestController requestController = new RequestController(this.context);
    // A null list reaches JS as the string "null", and an empty one as "[]".
    String response = new Gson().toJson(requestController.getDeviceNotificationList());
    callback.invoke(response);
  }

  @ReactMethod
  public void getBannerImageFromService(String type, String key, final Callback callback) {
    RequestController requestController = new RequestController(this.context);
    requestController.getBannerImageFromService(type, key, new ApiCallback() {
      @Override
      public void onComplete(ResponseModel response) {
        String result = new Gson().toJson(response);
        callback.invoke(result);
      }
    });
  }

  @ReactMethod
  public void approvePkiRequest(boolean isApproved, String key, String notificationId, String deviceId, String encryptedPin, String access_token, String notificationTitle, String notificationBody, final Callback callback) {

    // getCurrentActivity() is null when no activity is attached, and null passes the cast. An
    // attached activity that is not an AppCompatActivity throws ClassCastException before any
    // request is made.
    AppCompatActivity fragmentActivity = (AppCompatActivity) getCurrentActivity();
    RequestController requestController = new RequestController(this.context);
    // All arguments and the activity are forwarded in one call. JS gets its reply only when
    // onComplete runs.
    requestController.approvePkiRequest(isApproved, key, notificationId, deviceId, encryptedPin, access_token, notificationTitle, notificationBody, fragmentActivity, new ApiCallback() {
      @Override
      public void onComplete(ResponseModel response) {
        String result = new Gson().toJson(response);
        callback.invoke(result);
      }
    });
  }

}
