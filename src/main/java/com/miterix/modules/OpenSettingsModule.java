/*
 * Opens this app's system details page from React Native, under the name OpenSettingsModule, and
 * reports the outcome through a callback.
 */
package com.miterix.modules;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.StrictMode;
import android.provider.Settings;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

public class OpenSettingsModule extends ReactContextBaseJavaModule {

  private Context context;

  public OpenSettingsModule(ReactApplicationContext reactContext) {
    super(reactContext);

    // Permits all operations in StrictMode for the constructing thread only.
    StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
      .permitAll().build();
    StrictMode.setThreadPolicy(policy);

    this.context = reactContext;
  }

  @Override
  public String getName() {
    return "OpenSettingsModule";
  }

  @ReactMethod
  public void openNetworkSettings(final Callback callback) {
    Activity activity = this.getCurrentActivity();
    // Without a foreground activity nothing can be launched, so JS gets false at once.
    if (activity == null) {
      callback.invoke(false);
      return;
    }

    try {
      Intent intent = new Intent();
      intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
      // The intent targets this package's application details screen, identified by a package:
      // URI.
      Uri uri = Uri.fromParts("package", this.context.getPackageName(), null);
      intent.setData(uri);
      activity.startActivity(intent);
      callback.invoke(true);
    } catch (Exception e) {
      // Failures reach JS as the exception message. The callback value can therefore be true,
      // false, a string, or null when the exception has no message.
      callback.invoke(e.getMessage());
    }
  }
}
