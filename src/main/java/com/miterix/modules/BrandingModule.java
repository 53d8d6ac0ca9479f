/*
 * Bridges branding requests from React Native to RequestController under the name BrandingModule.
 * callBrandingService and callSyncBrandingService reply from onComplete with the ResponseModel
 * serialized by Gson. callBrandingValFromLocal reads cached branding synchronously and sends it
 * back as JSON. Each call builds its own controller from the context stored at construction.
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

import com.google.gson.Gson;

public class BrandingModule extends ReactContextBaseJavaModule {

  private Context context;

  public BrandingModule(ReactApplicationContext context) {
    super(context);
    // Permits all operations in the constructing thread's StrictMode policy, as the other bridge
    // modules do.
    StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
            .permitAll().build();
    StrictMode.setThreadPolicy(policy);
    this.context = context;
  }

  @NonNull
  @Override
  public String getName() {
    return "BrandingModule";
  }

  @ReactMethod
  public void callBrandingService(String key, final Callback callback) {
    RequestController requestController = new RequestController(this.context);
    requestController.requestBranding(key, new ApiCallback() {
      @Override
      public void onComplete(ResponseModel response) {
        String result = new Gson().toJson(response);
        callback.invoke(result);
      }
    });
  }

  @ReactMethod
  public void callBrandingValFromLocal(final Callback callback) {
    RequestController requestController = new RequestController(this.context);
    // No service round trip is made. A null cache result reaches JS as the string "null", since
    // Gson serializes null that way.
    String result = new Gson().toJson(requestController.getbrandingLocalCache());
    callback.invoke(result);
  }

  @ReactMethod
  public void callSyncBrandingService(final Callback callback) {
    RequestController requestController = new RequestController(this.context);
    requestController.syncBrandingService(new ApiCallback() {
      @Override
      public void onComplete(ResponseModel response) {
        String result = new Gson().toJson(response);
        callback.invoke(result);
      }
    });
  }
}
