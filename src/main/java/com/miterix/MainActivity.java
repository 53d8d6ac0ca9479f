/*
 * Hosts the React Native UI and passes launch intents, push data and local broadcasts to
 * JavaScript as device events. onCreate and onNewIntent inspect the current intent: push extras go
 * to callFcmEmitter, "mdoc" and "mdoc-openid4vp" scheme URIs go to callMdocDeeplinking and
 * callMdocOpenIDDeeplinking, and other data URIs go to callDeeplinkg. Each of these posts a
 * delayed Runnable, so the React context has time to exist before the emit. A local broadcast
 * receiver, registered in onCreate and unregistered in onDestroy, relays "MyFcmData" messages. NFC
 * foreground dispatch uses the PendingIntent built in setupNfc; it is enabled in onResume and
 * disabled in onPause.
 */
package com.miterix;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.nfc.NfcAdapter;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.facebook.react.ReactActivity;
import com.facebook.react.ReactActivityDelegate;
import com.facebook.react.defaults.DefaultNewArchitectureEntryPoint;
import com.facebook.react.defaults.DefaultReactActivityDelegate;
import com.facebook.react.modules.core.DeviceEventManagerModule.RCTDeviceEventEmitter;
import com.miterix.utils.mdl.util.PreferencesHelper;

import java.util.Objects;

import com.google.gson.Gson;

public class MainActivity extends ReactActivity {
  /**
   * Assigned in onCreate before super.onCreate, so it refers to the most recently created
   * instance.
   */
  public static MainActivity mainActivity;
  /**
   * Stays null until setupNfc runs, and also when the device has no NFC adapter; onResume and
   * onPause check it before use.
   */
  private NfcAdapter nfcAdapter = null;
  private PendingIntent pendingIntent;

  /**
   * Stores the intent first, because the deep-link path reads getIntent() rather than the
   * parameter. With a multiplier of 1, the deep link is emitted after 200 ms.
   */
  private void manageIntent(Intent intent) {
    this.setIntent(intent);

    Bundle extras = this.getIntent().getExtras();
    if (extras != null) {
      if (extras.getBoolean("isPush")) {
        callFcmEmitter(extras);
      }
    }
    try {
      Uri uri = this.getIntent().getData();
      if (uri != null && uri.getPath() != null) {
        // Intents replayed from the recents screen carry FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY;
        // skipping them keeps an old deep link from being delivered again.
        if ((this.getIntent().getFlags() & Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) == 0) {
          callDeeplinkg(1);
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  private void setupNfc() {
    try {
      nfcAdapter = NfcAdapter.getDefaultAdapter(this);
      // SINGLE_TOP sends NFC tags back to this instance through onNewIntent. The intent is mutable
      // so that the system can add the tag.
      pendingIntent =
        PendingIntent.getActivity(
          this,
          0,
          new Intent(this, getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP),
          PendingIntent.FLAG_MUTABLE
        );
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Re-checks the current intent itself, then waits 200 ms times dealy before emitting
   * "deepLinkListener". For example, dealy 5 gives 1000 ms and dealy 0 runs on the next loop pass.
   */
  public void callDeeplinkg(int dealy) {
    Uri uri = this.getIntent().getData();
    if (uri != null && uri.getPath() != null) {
      if ((this.getIntent().getFlags() & Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) == 0) {
        // The Handler binds to the calling thread's Looper, which is the main thread for the
        // lifecycle callbacks that call this. The Runnable keeps the uri read at call time.
        new Handler()
          .postDelayed(
            new Runnable() {
              @Override
              public void run() {
                try {
                  String uriString = uri.toString();

                  // Replace the last "/" with "#"
                  int firstSlashIndex = uriString.lastIndexOf("/");
                  // A URI without any slash returns here and emits nothing.
                  if (firstSlashIndex < 0) return;
                  uriString =
                    uriString.substring(0, firstSlashIndex) +
                    "#" +
                    uriString.substring(firstSlashIndex + 1);

                  // Then the next-to-last "/" as well
                  int secondSlashIndex = uriString.lastIndexOf("/");
                  if (secondSlashIndex < 0) return;
                  uriString =
                    uriString.substring(0, secondSlashIndex) +
                    "#" +
                    uriString.substring(secondSlashIndex + 1);

                  Log.d("uriString", uriString);

                  // A missing React context becomes a NullPointerException, which the catch below
                  // prints; the event is then dropped, not retried.
                  Objects
                    .requireNonNull(
                      getReactInstanceManager().getCurrentReactContext()
                    )
                    .getJSModule(RCTDeviceEventEmitter.class)
                    .emit("deepLinkListener", uriString);
                } catch (Exception e) {
                  e.printStackTrace();
                }
              }
            },
            200L * dealy
          );
      }
    }
  }

  /**
   * Always waits a fixed 200 ms. It emits only when the bundle's "isPush" is true, and getBoolean
   * gives false for a missing key. The payload is the PUSH_CHALLENGE string, which is null if that
   * extra is absent. Failures, such as a null React context, are logged, not thrown.
   */
  public void callFcmEmitter(Bundle bundle) {
    new Handler()
      .postDelayed(
        new Runnable() {
          @Override
          public void run() {
            if (bundle != null) {
              boolean isFcm = bundle.getBoolean("isPush");
              if (isFcm == true) {
                try {
                  String action = bundle.getString("PUSH_CHALLENGE");

                  getReactInstanceManager()
                    .getCurrentReactContext()
                    .getJSModule(RCTDeviceEventEmitter.class)
                    .emit("fcmEventListener", action);
                } catch (Exception ex) {
                  Log.e("ReactNative", "Caught Exception: " + ex.getMessage());
                }
              }
            }
          }
        },
        200
      );
  }

  /**
   * Waits 1000 ms times dealy, so the callers' value of 5 gives 5 s. It still requires the current
   * intent to have a data URI with a path and not to come from history. The two strings are joined
   * with "####", and a null referrer appears as the text "null".
   */
  public void callMdocDeeplinking(
    int dealy,
    final String mdocUri,
    final String mdocReferrerUri
  ) {
    Uri uri = this.getIntent().getData();
    if (uri != null && uri.getPath() != null) {
      if ((this.getIntent().getFlags() & Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) == 0) {
        new Handler()
          .postDelayed(
            new Runnable() {
              @Override
              public void run() {
                try {
                  getReactInstanceManager()
                    .getCurrentReactContext()
                    .getJSModule(RCTDeviceEventEmitter.class)
                    .emit(
                      "mdocDeepLinkListener",
                      mdocUri + "####" + mdocReferrerUri
                    );
                } catch (Exception e) {
                  e.printStackTrace();
                }
              }
            },
            1000 * dealy
          );
      }
    }
  }

  /**
   * The same as callMdocDeeplinking, but with three "####"-joined parts; a missing request_uri or
   * client_id shows up as "null". onCreate passes 5 (5 s) and onNewIntent passes 0.
   */
  public void callMdocOpenIDDeeplinking(
    int dealy,
    final String mdocUri,
    final String requestURI,
    final String clientID
  ) {
    Uri uri = this.getIntent().getData();
    if (uri != null && uri.getPath() != null) {
      if ((this.getIntent().getFlags() & Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) == 0) {
        new Handler()
          .postDelayed(
            new Runnable() {
              @Override
              public void run() {
                try {
                  getReactInstanceManager()
                    .getCurrentReactContext()
                    .getJSModule(RCTDeviceEventEmitter.class)
                    .emit(
                      "mdocOpenIDDeepLinkListener",
                      mdocUri + "####" + requestURI + "####" + clientID
                    );
                } catch (Exception e) {
                  e.printStackTrace();
                }
              }
            },
            1000 * dealy
          );
      }
    }
  }

  /**
   * Emits synchronously, with no delay and no catch, so a null React context throws to the caller.
   * Gson wraps the string as JSON: abc is sent as "abc" with its quotes, and a null action is sent
   * as null.
   */
  public void callMyEmiter(String action) {
    Log.d("consentlistener", new Gson().toJson(action));

    getReactInstanceManager()
      .getCurrentReactContext()
      .getJSModule(RCTDeviceEventEmitter.class)
      .emit("consentListener", new Gson().toJson(action));
  }

  /**
   * Returns the name of the main component registered from JavaScript. This is used to schedule
   * rendering of the component.
   */
  @Override
  public String getMainComponentName() {
    return "miterix";
  }

  /**
   * Relays the "message" extra of each "MyFcmData" local broadcast as "fcmEventListener"
   * immediately. Unlike callFcmEmitter, it does not check "isPush".
   */
  private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {
      try {
        Bundle bundle = intent.getExtras();

        if (bundle != null) {
          String action = bundle.getString("message");

          getReactInstanceManager()
            .getCurrentReactContext()
            .getJSModule(RCTDeviceEventEmitter.class)
            .emit("fcmEventListener", action);

          Log.e("ReactNative", "calling react");
        }
      } catch (Exception ex) {
        Log.e("ReactNative", "Caught Exception: " + ex.getMessage());
      }
    }
  };

  @Override
  public void onDestroy() {
    // Unregister since the activity is about to be closed.
    super.onDestroy();
    LocalBroadcastManager
      .getInstance(this)
      .unregisterReceiver(mMessageReceiver);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Set before super.onCreate, so other code can reach this activity as soon as creation begins.
    mainActivity = this;
    LocalBroadcastManager
      .getInstance(this)
      .registerReceiver(mMessageReceiver, new IntentFilter("MyFcmData"));

    // Any non-null extras are passed on; callFcmEmitter checks "isPush" itself after its delay.
    Bundle extras = this.getIntent().getExtras();
    if (extras != null) {
      callFcmEmitter(extras);
    }

    // Passing null instead of savedInstanceState means no saved view state is restored when the
    // activity is recreated.
    super.onCreate(null);
    setupNfc();
    Log.e("ReactNative", "calling react fcm");
    try {
      // getScheme() is null for intents without data, such as a plain launcher start; the
      // NullPointerException lands in the catch below and skips all deep-link handling.
      if (this.getIntent().getScheme().equals("mdoc")) {
        String mdocURI =
          "mdoc://" + Uri.parse(this.getIntent().toUri(0)).getAuthority();

        Object mdocRoferra = null;
        try {
          // The empty catch covers intents with no extras and leaves the referrer null.
          mdocRoferra =
            this.getIntent().getExtras().get(Intent.EXTRA_REFERRER);
        } catch (Exception ex) {}

        callMdocDeeplinking(
          5,
          mdocURI,
          mdocRoferra != null ? mdocRoferra.toString() : null
        );
      } else if (this.getIntent().getScheme().equals("mdoc-openid4vp")) {
        // getQueryParameter returns null for a missing request_uri or client_id.
        Uri uri = Uri.parse(this.getIntent().toUri(0));
        String mdocURI1 = "mdoc-openid4vp://" + uri.getAuthority();
        String request_uri = uri.getQueryParameter("request_uri");
        String client_id = uri.getQueryParameter("client_id");

        callMdocOpenIDDeeplinking(5, mdocURI1, request_uri, client_id);
      } else {
        Uri uri = this.getIntent().getData();
        if (uri != null && uri.getPath() != null) {
          if ((this.getIntent().getFlags() & Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) == 0) {
            // callDeeplinkg repeats these same checks against getIntent() before scheduling.
            callDeeplinkg(5);
          }
        }
      }
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  @Override
  public void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    // This must come before the calls below, because callDeeplinkg and the mdoc methods check
    // getIntent(), not the new intent passed in.
    this.setIntent(intent);
    try {
      Bundle extras = this.getIntent().getExtras();
      if (extras != null) {
        if (extras.getBoolean("isPush")) {
          callFcmEmitter(extras);
        }
      }

      if (intent.getScheme().equals("mdoc")) {
        String mdocURI =
          "mdoc://" + Uri.parse(intent.toUri(0)).getAuthority();

        Object mdocRoferra = null;
        try {
          mdocRoferra = intent.getExtras().get(Intent.EXTRA_REFERRER);
        } catch (Exception ex) {}

        callMdocDeeplinking(
          5,
          mdocURI,
          mdocRoferra != null ? mdocRoferra.toString() : null
        );
      } else if (intent.getScheme().equals("mdoc-openid4vp")) {
        Uri uri = Uri.parse(intent.toUri(0));
        String mdocURI1 = "mdoc-openid4vp://" + uri.getAuthority();
        String request_uri = uri.getQueryParameter("request_uri");

        String client_id = uri.getQueryParameter("client_id");

        // Delay 0 here, because the React context already exists when a new intent arrives; the
        // "mdoc" branch above still waits 5 s.
        callMdocOpenIDDeeplinking(0, mdocURI1, request_uri, client_id);
      } else {
        Uri uri = this.getIntent().getData();
        if (uri != null && uri.getPath() != null) {
          if ((this.getIntent().getFlags() & Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) == 0) {
            callDeeplinkg(0);
          }
        }
      }
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  @Override
  public ReactActivityDelegate createReactActivityDelegate() {
    return new DefaultReactActivityDelegate(
      this,
      getMainComponentName(),
      DefaultNewArchitectureEntryPoint.getFabricEnabled(), // If you opted-in for the New Architecture, we enable the Fabric Renderer.
      DefaultNewArchitectureEntryPoint.getConcurrentReactEnabled()
    ); // If you opted-in for the New Architecture, we enable Concurrent React.
  }

  @Override
  public void onResume() {
    super.onResume();
    PreferencesHelper helper = new PreferencesHelper(getApplicationContext());

    NotificationManager notificationManager = (NotificationManager) getApplicationContext()
      .getSystemService(Context.NOTIFICATION_SERVICE);
    // Removes all of this app's shown notifications every time the activity comes to the
    // foreground.
    notificationManager.cancelAll();

    if (nfcAdapter != null) {
      if (pendingIntent != null) {
        // Null filters and tech lists send every discovered tag to this activity while it is in
        // the foreground; the tags arrive through onNewIntent.
        nfcAdapter.enableForegroundDispatch(this, pendingIntent, null, null);
      }
    }
  }

  @Override
  public void onPause() {
    super.onPause();
    if (nfcAdapter != null) {
      // Foreground dispatch must be disabled before the activity leaves the foreground, which is
      // why this happens in onPause.
      nfcAdapter.disableForegroundDispatch(this);
    }
  }
}
