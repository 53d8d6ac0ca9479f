/*
 * Drives MainActivity under Robolectric and checks what it hands to the JavaScript side, which
 * JsEvents records as text lines in its static list seen. The deep-link tests start the activity
 * with a view intent, or hand one over afterwards through newIntent, then advance the main
 * looper's clock and compare the recorded event lines. The last test runs a JsSide script against
 * a local WalletServer and reads the callbacks' JSON answers back out of the same list, so the
 * list is emptied before each test and the activity is destroyed after it.
 */
package com.miterix;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.JsonParser;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.List;
import java.util.Set;

import walletserver.WalletServer;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

  /**
   * Assigned by each test and destroyed in stop.
   */
  private ActivityController<MainActivity> activity;

  @Before
  public void clearEvents() {
    // seen is static and outlives a test; without this, a test's expected list would also hold
    // earlier tests' lines.
    JsEvents.seen.clear();
  }

  @After
  public void stop() {
    activity.destroy();
  }

  private static Intent view(String uri) {
    return new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
  }

  /** Starts MainActivity with the intent, hands it the next one, if any, and lets 5 s pass. */
  private List<String> events(Intent start, Intent next) {
    // A null start intent still builds and sets up the activity, and the later link then arrives
    // on the new-intent path. Idling five seconds of looper time runs posted and delayed work. The
    // shared list itself is returned, not a copy.
    activity = Robolectric.buildActivity(MainActivity.class, start).setup();
    if (next != null) {
      activity.newIntent(next);
    }
    shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
    return JsEvents.seen;
  }

  /** The first argument of the method's callback, as the runner records it. */
  private static JSONObject answer(String method) throws Exception {
    for (String line : JsEvents.seen) {
      if (line.startsWith("callback " + method + " ")) {
        // Lines read "callback <method> [...]": the text from the first bracket is a JSON array
        // whose first element is a JSON object held as a string. Null comes back when no line
        // matches.
        return new JSONObject(new JSONArray(line.substring(line.indexOf('['))).getString(0));
      }
    }
    return null;
  }

  @Test
  public void startCreatesTheTenModules() {
    activity = Robolectric.buildActivity(MainActivity.class).setup();
    // setup stores the created instance in the static mainActivity field.
    assertSame(activity.get(), MainActivity.mainActivity);
    assertEquals(Set.of("AppInfoModule", "BrandingModule", "GetIdentitiesModule", "OCRModule", "OTPModule",
        "OpenSettingsModule", "PushNotificationModule", "QRCodeModule", "SignInModule", "WorkFlowModule"),
        JsSide.modules(JsEvents.context()).keySet());
  }

  @Test
  public void mdocLinkAtStart() {
    assertEquals(List.of("event mdocDeepLinkListener \"mdoc://owBjMS4w####null\""),
        events(view("mdoc://owBjMS4w"), null));
  }

  @Test
  public void openId4VpLink() {
    // The percent-encoded request_uri arrives decoded, and the payload joins the scheme, that URI
    // and client_id with ####.
    assertEquals(List.of("event mdocOpenIDDeepLinkListener \"mdoc-openid4vp://####http://127.0.0.1:8080/request/1####verifier\""),
        events(null, view("mdoc-openid4vp://?request_uri=http%3A%2F%2F127.0.0.1%3A8080%2Frequest%2F1&client_id=verifier")));
  }

  @Test
  public void plainLink() {
    // Path segments are joined to the host with # instead of slashes: /acme/12345 becomes
    // #acme#12345.
    assertEquals(List.of("event deepLinkListener \"https://127.0.0.1#acme#12345\""),
        events(null, view("https://127.0.0.1/acme/12345")));
  }

  @Test
  public void pushExtrasAndBroadcast() {
    Intent push = new Intent().putExtra("isPush", true).putExtra("PUSH_CHALLENGE", "challenge-1");
    activity = Robolectric.buildActivity(MainActivity.class, push).setup();
    LocalBroadcastManager.getInstance(activity.get()).sendBroadcast(new Intent("MyFcmData").putExtra("message", "m-2"));
    shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
    // The broadcast's message is recorded before the challenge carried in the start intent's
    // extras.
    assertEquals(List.of("event fcmEventListener \"m-2\"", "event fcmEventListener \"challenge-1\""), JsEvents.seen);
  }

  @Test
  public void scriptReadsThePassportAfterATagAndTheTenantStatusOverHttps() throws Exception {
    JsSide js = new JsSide();
    WalletServer server = new WalletServer(0, 0, null);
    activity = js.start(server);
    // Seeded after start, and before any script line asks for the tenant.
    server.seed(JsonParser.parseString("{\"organizations\": {\"acme\": {\"status\": \"SUSPENDED\"}}}").getAsJsonObject());
    try {
      js.line("nfc");
      js.line("WorkFlowModule.readNFCPassport \"L898902C3\" \"740812\" \"120415\"");
      // The tenant argument is the host and the HTTPS port read back from the server, then # and
      // the organization id.
      js.line("QRCodeModule.checkTenantStatus \"127.0.0.1:" + server.getHttpsPort() + "#acme\"");
      // Steps of "wait 100" repeat until both callbacks are recorded, with at most 600 steps.
      for (int i = 0; i < 600 && JsEvents.seen.size() < 2; i++) {
        js.line("wait 100");
      }
    } finally {
      // Runs even when a line throws, so the script side is stopped before the assertions.
      js.stop();
    }
    assertEquals(301, answer("WorkFlowModule.readNFCPassport").getInt("statusCode"));
    // The data field is a JSON string of its own and is parsed a second time to reach status.
    assertEquals("SUSPENDED", new JSONObject(answer("QRCodeModule.checkTenantStatus").getString("data")).getString("status"));
  }
}
