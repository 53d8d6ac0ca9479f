/*
 * Exposes local PIN storage, wallet-service calls and a few device actions to the React Native
 * JavaScript layer. Most bridge methods build a fresh RequestController from the stored context,
 * forward their arguments, and answer the JavaScript callback, turning response objects into JSON
 * with Gson. Service calls reply from inside ApiCallback.onComplete. A local PIN lives in the
 * "application" shared preferences under PIN_KEY: setPIN writes it, and getPIN reads it for the
 * availability and verification checks. Other methods toggle keep-screen-on on the current
 * activity, crop a base64 image on a background thread, and start the wallet main activity or the
 * overlay permission screen.
 */
package com.miterix.modules;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.StrictMode;
import android.provider.Settings;
import android.util.Base64;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.telnozo.wallet.android.sdk.promises.services.ApiCallback;
import com.telnozo.wallet.android.sdk.services.controller.RequestController;
import com.telnozo.wallet.android.sdk.services.models.response.ResponseModel;
import com.miterix.ExitActivity;
import com.miterix.utils.CommonMethod;

import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AppInfoModule extends ReactContextBaseJavaModule {

  /**
   * The React application context passed to the constructor. Every RequestController, the
   * preference file and the launched intents are created from it rather than from the current
   * activity, which can be null.
   */
  private Context context;

  public AppInfoModule(ReactApplicationContext context) {
    super(context);
    // Permits all operations in StrictMode, so disk and network work done synchronously by later
    // calls is not reported. setThreadPolicy applies only to the thread running this constructor.
    StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
      .permitAll().build();
    StrictMode.setThreadPolicy(policy);
    this.context = context;
  }

  @NonNull
  @Override
  public String getName() {
    // JavaScript finds the module in NativeModules by this string, so renaming it breaks every JS
    // caller.
    return "AppInfoModule";
  }


  // PIN Block starts

  @ReactMethod
  public void setPIN(String PIN, Callback responseBack) {
    // Must match the key used in getPIN, or a stored PIN will not be found.
    String PIN_KEY = "PIN_KEY";
    try {
      // Mode 0 is Context.MODE_PRIVATE.
      SharedPreferences pref = context.getSharedPreferences("application", 0);
      SharedPreferences.Editor editor = pref.edit();
      editor.putString(PIN_KEY, PIN);
      // apply() commits to disk asynchronously and reports no disk failure. True is therefore sent
      // once the in-memory edit is made, and false comes only from an exception thrown before this
      // point.
      editor.apply();
      responseBack.invoke(true);
    } catch (Exception e) {
      responseBack.invoke(false);
    }
  }

  /**
   * Not a ReactMethod, so JavaScript cannot call it. It returns the empty string when nothing is
   * stored, and the checks below treat that the same as having no PIN.
   */
  public String getPIN() {
    SharedPreferences pref = context.getSharedPreferences("application", 0);
    String PIN_KEY = "PIN_KEY";
    return pref.getString(PIN_KEY, "");
  }

  @ReactMethod
  public void isPINAvailable(Callback responseBack) {
    String pin = getPIN();
    // Only a non-empty stored value counts, so a PIN saved as "" by setPIN reads as unavailable.
    if (pin != null && !pin.equalsIgnoreCase("")) {
      responseBack.invoke(true);
    } else {
      responseBack.invoke(false);
    }
  }

  @ReactMethod
  public void verifyPIN(String PIN, Callback responseBack) {
    String pin = getPIN();
    // The comparison ignores case, so a stored "ab12" matches the input "AB12". The argument PIN
    // is dereferenced only when a PIN is stored, so a null argument throws only in that case.
    if (pin != null && !pin.equalsIgnoreCase("") && PIN.equalsIgnoreCase(pin)) {
      responseBack.invoke(true);
    } else {
      responseBack.invoke(false);
    }
  }

  @ReactMethod
  public void removePIN(Callback responseBack) {
    try {
      // Removes the PIN through the service call only. The PIN_KEY preference written by setPIN is
      // left untouched here. The catch sees only exceptions thrown out of these two calls.
      RequestController requestController = new RequestController(this.context);
      requestController.deletePin(new ApiCallback() {
        @Override
        public void onComplete(ResponseModel response) {
          // JS receives either this JSON string or the boolean false from the catch, so callers
          // must check the type of the value.
          String result = new Gson().toJson(response);
          responseBack.invoke(result);
        }
      });
    } catch (Exception e) {
      responseBack.invoke(false);
    }
  }

  // PIN Block ends


  // Storage block starts

  @ReactMethod
  public void getpinValue(String deviceId, String notificationId, String access_token, final Callback callback) {
    // Unlike most neighbouring PIN calls, this one has no try/catch. An exception from the
    // controller leaves the bridge method, and the callback is not invoked.
    RequestController requestController = new RequestController(this.context);
    requestController.getPinvalue(deviceId, notificationId, access_token, new ApiCallback() {
      @Override
      public void onComplete(ResponseModel response) {
        String result = new Gson().toJson(response);
        callback.invoke(result);
      }
    });
  }

  @ReactMethod
  public void setPINValue(String deviceId, String notificationId, String encryptedPin, String access_token, final Callback callback) {
    try {
      RequestController requestController = new RequestController(this.context);
      requestController.setPinValue(deviceId, notificationId, encryptedPin, access_token, new ApiCallback() {
        @Override
        public void onComplete(ResponseModel response) {
          String result = new Gson().toJson(response);
          callback.invoke(result);
        }
      });
    } catch (Exception e) {
      callback.invoke(false);
    }
  }

  @ReactMethod
  public void verifyPINValue(String deviceId, String notificationId, String pin, String access_token, final Callback callback) {
    try {
      RequestController requestController = new RequestController(this.context);
      requestController.verifyPinvalue(deviceId, notificationId, pin, access_token, new ApiCallback() {
        @Override
        public void onComplete(ResponseModel response) {
          String result = new Gson().toJson(response);
          callback.invoke(result);
        }
      });
    } catch (Exception e) {
      e.printStackTrace();
      callback.invoke(false);
    }
  }

  @ReactMethod
  public void updatePINValue(String deviceId, String notificationId, String oldPin, String newPin, final Callback callback) {
    try {
      RequestController requestController = new RequestController(this.context);
      requestController.updatePinValue(deviceId, notificationId, oldPin, newPin, new ApiCallback() {
        @Override
        public void onComplete(ResponseModel response) {
          String result = new Gson().toJson(response);
          callback.invoke(result);
        }
      });
    } catch (Exception e) {
      callback.invoke(false);
    }
  }

  @ReactMethod
  public void deleteUserPIN(String deviceId, String pin, String notificationId, final Callback callback) {
    try {
      RequestController requestController = new RequestController(this.context);
      // The argument order differs from the other PIN calls: pin comes before notificationId here.
      requestController.deleteUserPin(deviceId, pin, notificationId, new ApiCallback() {
        @Override
        public void onComplete(ResponseModel response) {
          String result = new Gson().toJson(response);
          callback.invoke(result);
        }
      });
    } catch (Exception e) {
      callback.invoke(false);
    }
  }

  @ReactMethod
  public void lastSeen(String deviceId, String pin, final Callback callback) {
    RequestController requestController = new RequestController(this.context);
    requestController.lastSeen(deviceId, pin, new ApiCallback() {
      @Override
      public void onComplete(ResponseModel response) {
        String result = new Gson().toJson(response);
        callback.invoke(result);
      }
    });
  }

  @ReactMethod
  public void logOut(final Callback callback) {
    RequestController requestController = new RequestController(this.context);
    requestController.logOut(new ApiCallback() {
      @Override
      public void onComplete(ResponseModel response) {
        String result = new Gson().toJson(response);
        callback.invoke(result);
      }
    });
  }

  @ReactMethod
  public void callVerifyFace(String deviceId, String notificationId, String faceImage, final Callback callback) {
    RequestController requestController = new RequestController(this.context);
    requestController.callVerifyFace(deviceId, notificationId, faceImage, new ApiCallback() {
      @Override
      public void onComplete(ResponseModel response) {
        String result = new Gson().toJson(response);
        callback.invoke(result);
      }
    });
  }

  @ReactMethod
  public void callVerifySrcImageFace(String deviceId, String notificationId, String faceImage, String srcImage, boolean checkLiveness, final Callback callback) {
    RequestController requestController = new RequestController(this.context);
    requestController.callVerifySrcImageFace(deviceId, notificationId, faceImage, srcImage, checkLiveness, new ApiCallback() {
      @Override
      public void onComplete(ResponseModel response) {
        String result = new Gson().toJson(response);
        callback.invoke(result);
      }
    });
  }

  // Storage block ends

  @ReactMethod
  public void compressFaceImage(String faceImage, final Callback callback) {
    RequestController requestController = new RequestController(this.context);
    // Runs synchronously on the native-modules thread that executes bridge methods. The callback
    // gets whatever string the controller returns.
    String compressedImage = requestController.compressFaceImage(faceImage);
    callback.invoke(compressedImage);
  }

  @ReactMethod
  public void compressImg(String imgData, final Callback callback) {
    RequestController requestController = new RequestController(this.context);
    String compressedImage = requestController.compressImg(imgData);
    callback.invoke(compressedImage);
  }

  @ReactMethod
  public void getLanguages(final Callback callback) {
    RequestController requestController = new RequestController(this.context);
    // No service reply is awaited. The controller's return value is serialized to JSON
    // immediately.
    String result = new Gson().toJson(requestController.getLanguages());
    callback.invoke(result);
  }

  @ReactMethod
  public void callEnrollment(String messageId, String status, String originatorData, String additionalData, final Callback callback) {
    // getCurrentActivity() returns null when no activity is attached, and a null passes the cast
    // unchanged to the controller. An attached activity that is not an AppCompatActivity throws
    // ClassCastException before any request starts.
    AppCompatActivity fragmentActivity = (AppCompatActivity) getCurrentActivity();
    RequestController requestController = new RequestController(this.context);
    CommonMethod commonMethod = new CommonMethod();
    // The app version name goes out with the enrolment request, and the literal false is passed
    // for the controller's flag argument.
    String versionName = commonMethod.appVersion(this.context);
    requestController.requestEnrolmentFromFace(messageId, status, originatorData, versionName, additionalData, false, fragmentActivity, new ApiCallback() {
      @Override
      public void onComplete(ResponseModel response) {
        String result = new Gson().toJson(response);
        callback.invoke(result);
      }
    });
  }

  @ReactMethod
  public void unpairDevice(final Callback callback) {
    RequestController requestController = new RequestController(this.context);
    requestController.unpairDevice(new ApiCallback() {
      @Override
      public void onComplete(ResponseModel response) {
        String result = new Gson().toJson(response);
        callback.invoke(result);
      }
    });
  }


  @ReactMethod
  public void getStack(final Callback callback) {
    // Returns a fixed package-name string, the same one openWalletApp launches, rather than
    // anything read at runtime.
    String stacktrace = "com.digitalid.android.veridos.mdl";
    callback.invoke(stacktrace);
  }


  @ReactMethod
  public void getAppVersion(final Callback callback) {
    CommonMethod commonMethod = new CommonMethod();
    String versionName = commonMethod.appVersion(this.context);
    callback.invoke(versionName);
  }

  @ReactMethod
  public void updateLanguageSelected(String deviceId, String notificationId, String languageId) {
    RequestController requestController = new RequestController(this.context);
    // No callback, so JS learns nothing about whether the update succeeded.
    requestController.updateLanguage(deviceId, notificationId, languageId);
  }


  @ReactMethod
  public void activateAwake() {
    //This code will turn off android auto sleep
    final Activity activity = getCurrentActivity();
    // Without a foreground activity the call does nothing.
    if (activity != null) {
      // Window flags must be changed on the UI thread, while bridge methods run on the
      // native-modules thread.
      activity.runOnUiThread(new Runnable() {
        @Override
        public void run() {
          activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
      });
    }
  }

  @ReactMethod
  public void deactivateAwake() {
    // This code will turn on auto sleep if it is required
    final Activity activity = getCurrentActivity();
    if (activity != null) {
      activity.runOnUiThread(new Runnable() {
        @Override
        public void run() {
          // Clearing the flag lets the system screen timeout apply again. It has no effect if
          // activateAwake never set it.
          activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
      });
    }
  }

  @ReactMethod
  public void cropImage(String imgData, final Callback callback) {
    // Trims fixed margins, then cuts a centered square; on failure the original image is returned
     ExecutorService executor = Executors.newSingleThreadExecutor();
     // A new single-thread executor per call keeps decoding and PNG encoding off the bridge
     // thread. The callback is invoked from that worker thread.
     executor.execute(new Runnable() {
      @Override
      public void run() {

        try {
          byte[] decodedString = Base64.decode(imgData, Base64.DEFAULT);
          // If the bytes are not a decodable image, decodeByteArray returns null and the next line
          // throws into the catch.
          Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
          // Keeps x from 550 to width-450 and y from 300 to height-450, shrinking the width by
          // 1000 and the height by 750. A 1920x1080 input becomes 920x330 starting at (550,300).
          // Inputs no wider than 1000 or no taller than 750 give a non-positive size, so
          // createBitmap throws.
          Bitmap bitmap = Bitmap.createBitmap(decodedByte, 550, 300, decodedByte.getWidth()- 700 - 300, decodedByte.getHeight() - 700 - 50);

          // Cuts a centred square whose side is the shorter dimension. Continuing the example,
          // 920x330 gives x = 460 - 165 = 295, so the result is the 330x330 region at (295,0).
          if (bitmap.getWidth() >= bitmap.getHeight()){

            bitmap = Bitmap.createBitmap(bitmap, bitmap.getWidth()/2 - bitmap.getHeight()/2, 0, bitmap.getHeight(), bitmap.getHeight());
          }else{
            bitmap = Bitmap.createBitmap(bitmap, 0, bitmap.getHeight()/2 - bitmap.getWidth()/2, bitmap.getWidth(), bitmap.getWidth());
          }

          ByteArrayOutputStream baos=new  ByteArrayOutputStream();
          // PNG is lossless, so the quality argument 100 is ignored by the encoder.
          bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
          byte[] b = baos.toByteArray();
          // DEFAULT encoding wraps lines every 76 characters, so the returned string is
          // multi-line.
          String temp = Base64.encodeToString(b, Base64.DEFAULT);
          callback.invoke(temp);
        }catch (Exception e){

          e.printStackTrace();
          callback.invoke(imgData);

        }

      }
    });
    // shutdown() lets the submitted task finish and then ends the worker thread. It does not wait,
    // so this method returns before the callback fires.
    executor.shutdown();
  }


  @ReactMethod
  public void openWalletApp(String externalURL) {
    CommonMethod commonMethod = new CommonMethod();
    // Returns silently while the screen is locked. This method has no callback to report that
    // case.
    boolean isPhoneScreenLocked = commonMethod.checkPhoneScreenLocked(this.context);
    if (isPhoneScreenLocked) {
      return;
    }
    try {
      String packageName = "com.digitalid.android.veridos.mdl";
      String className = "com.miterix.MainActivity";
      // The selector intent plus an explicit component targets the fixed package and class. The
      // extras carry the URL and a push marker for that activity to read.
      Intent intent = Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_LAUNCHER);
      intent.putExtra("PUSH_CHALLENGE", externalURL);
      intent.putExtra("isPush", true);
      intent.setComponent(new ComponentName(packageName, className));
      // Required because the activity is started from the application context, which has no task
      // of its own.
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      context.getApplicationContext().startActivity(intent);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @ReactMethod
  public void callStoreConfigureLocalDB() {
    RequestController requestController = new RequestController(this.context);
    // Equivalent to callStoreConfigLocalDBWithIDverify(1).
    requestController.storeConfiguredToLocalCache(1);
  }


  @ReactMethod
  public void callStoreConfigLocalDBWithIDverify(int type) {
    RequestController requestController = new RequestController(this.context);
    requestController.storeConfiguredToLocalCache(type);
  }

  @ReactMethod
  public void callStoreAgreeLocalDB() {
    RequestController requestController = new RequestController(this.context);
    requestController.storeAgreeLocalCache();
  }


  @ReactMethod
  public void isAgreed( final Callback callback) {
    RequestController requestController = new RequestController(this.context);
    Boolean isAgreed = requestController.isAgreed();
    callback.invoke(isAgreed);
  }

  @ReactMethod
  public void isConfigured( final Callback callback) {
    RequestController requestController = new RequestController(this.context);
    Boolean isConfigured = requestController.isConfigured();
    callback.invoke(isConfigured);
  }

  @ReactMethod
  public void isRequestOverlayPermissionGranted(final Callback callback) {
    // Returns the current grant state without prompting the user. requestOverlayPermission opens
    // the screen that changes it.
    boolean canDrawOverlays = Settings.canDrawOverlays(context);
    callback.invoke(canDrawOverlays);
  }

  @ReactMethod
  public void requestOverlayPermission() {
    try {

      // Opens the system overlay-permission screen for this package only when the permission is
      // missing. Request code 0 is used, and nothing is reported back to JS.
      if (!Settings.canDrawOverlays(this.context)) {
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
          Uri.parse("package:" + this.context.getPackageName()));

        getReactApplicationContext().startActivityForResult(intent,
          0, null);
      }

    } catch (Error e) {
      e.printStackTrace();
    }

  }

  @ReactMethod
  public void closeApp() {
    ExitActivity.exitApplication(this.context);
  }

  @ReactMethod
  public void deleteAllSavedLocalData() {
    RequestController requestController = new RequestController(this.context);
    // No callback, so JS cannot tell when the deletion has finished.
    requestController.deleteAllSavedData();
  }


  @ReactMethod
  public void callIsSimChanged(final Callback callback) {
    RequestController requestController = new RequestController(this.context);
    // The result is serialized with Gson. If it is a Boolean, JS receives the string "true" or
    // "false" rather than a boolean.
    String response = new Gson().toJson(requestController.isSimChanged());
    callback.invoke(response);
  }


}
