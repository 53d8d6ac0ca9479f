/*
 * Passes document images from React Native to RequestController to extract a document number, text
 * or a face, under the name OCRModule. The four methods that call the controller each build one
 * from the stored context and forward the image reference and flags. Each answers the JavaScript
 * callback once, with the ResponseModel serialized to JSON inside onComplete. None of them catches
 * exceptions, so a failure while starting a request leaves the bridge method and the callback is
 * not called.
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

public class OCRModule extends ReactContextBaseJavaModule {

  private Context context;

  public OCRModule(ReactApplicationContext context){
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
    return "OCRModule";
  }

  @ReactMethod
  public void callOCRForDocNumber(String imgUrl, Boolean isRead, final Callback callback) {
    RequestController requestController = new RequestController(this.context);
    requestController.getIdentityNumFromImage(imgUrl, isRead, new ApiCallback() {
      @Override
      public void onComplete(ResponseModel response) {
        String result = new Gson().toJson(response);
        callback.invoke(result);
      }
    });
  }

  @ReactMethod
  public void callOCRForText(String imgUrl, String docType, String docCategory, Boolean isRead, final Callback callback) {
    RequestController requestController = new RequestController(this.context);
    requestController.getTextFromImage(imgUrl, docType, docCategory, isRead, new ApiCallback() {
      @Override
      public void onComplete(ResponseModel response) {
        String result = new Gson().toJson(response);
        callback.invoke(result);
      }
    });
  }

  @ReactMethod
  public void callOCRForTextWithDetails(String imgUrl, String docType, String docCategory,
                             String docNum, String firstName, String lastName,
                             Boolean isRead, final Callback callback) {
    RequestController requestController = new RequestController(this.context);
    // Same controller method name as callOCRForText, but the overload that also takes the document
    // number and the first and last names.
    requestController.getTextFromImage(imgUrl, docType, docCategory, docNum, firstName, lastName, isRead, new ApiCallback() {
      @Override
      public void onComplete(ResponseModel response) {
        String result = new Gson().toJson(response);
        callback.invoke(result);
      }
    });
  }

  @ReactMethod
  public void getFaceImageFromCard(String imgUrl, String docType, Boolean isRead, final Callback callback) {
    RequestController requestController = new RequestController(this.context);
    // Asks the controller for the face on the card image rather than its text, passing docType
    // with the image.
    requestController.getFaceFromImage(imgUrl, docType, isRead, new ApiCallback() {
      @Override
      public void onComplete(ResponseModel response) {
        String result = new Gson().toJson(response);
        callback.invoke(result);
      }
    });
  }

  @ReactMethod
  public void getTextFromCard(String imgUrl, final Callback callback) {


  }



  @ReactMethod
  public void getFormField(final Callback callback) {


  }
}
