/*
 * Prepares one wallet environment per test. It wipes the app's saved data, fixes the Android id,
 * grants a location permission with a simulated network fix, and puts a resumed activity in front
 * of the React context. It then starts a local WalletServer, points the app at it through a system
 * property, and seeds it with the acme tenant from SEED. Tests call module methods through
 * answer() or json(), which pump the main looper and approve any biometric prompt until the
 * callback fires. They inspect server state through admin() and user() and must call stop() when
 * done.
 */
package com.miterix.modules;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBiometricPrompt;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Base64;
import java.util.concurrent.CompletableFuture;
import java.util.function.Consumer;

import javax.imageio.ImageIO;

import androidkeystore.AndroidKeyStoreProvider;
import walletserver.WalletServer;

/**
 * The stand-in wallet server with tenant acme seeded, the app's React context with
 * an activity in front, and the device: an Android id, a GPS fix, and a user who touches the
 * fingerprint sensor whenever the app asks.
 */
final class WalletFixture {

    /**
     * Written into secure settings, so the device id the app reads is the same in every run.
     */
    static final String DEVICE = "5f1e2d3c4b5a6978";
    final Application app = RuntimeEnvironment.getApplication();
    final ReactApplicationContext react = new ReactApplicationContext(app);
    final WalletServer server;
    final AppCompatActivity activity;
    final String face = png(96, 96, Color.WHITE, Color.DARK_GRAY);

    WalletFixture() throws Exception {
        // The provider goes in first, before any module below touches the key store.
        AndroidKeyStoreProvider.install();
        // the databases outlive a test: start from a wiped app
        new AppInfoModule(react).deleteAllSavedLocalData();
        // Set after the wipe, so that deleting the saved data cannot undo it.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, DEVICE);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager location = app.getSystemService(LocationManager.class);
        // The fix is reported through the network provider, which must be enabled for the
        // simulated location to be delivered. The permission above is what lets the app read it.
        shadowOf(location).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(48.1);
        here.setLongitude(11.5);
        shadowOf(location).simulateLocation(here);
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Resuming the host with the activity lets modules that need a current activity, such as
        // the biometric prompt, find one.
        react.onHostResume(activity);
        // Port 0 is passed, and the real port is read back with getPort() after start. Every URL
        // below is therefore built only after start().
        server = new WalletServer(0, -1, null);
        server.start();
        // Set before any module reads it, so app requests go to this server.
        System.setProperty("walletserver.url", "http://127.0.0.1:" + server.getPort());
        // The PNG is inserted as text before parsing, so SEED must keep each @PNG@ inside a JSON
        // string.
        server.seed(JsonParser.parseString(SEED.replace("@PNG@", face)).getAsJsonObject());
    }

    /**
     * Nothing else stops the server, so each test has to call this.
     */
    void stop() {
        server.stop();
    }

    /** The tenant QR code of acme carrying a pairing session. */
    String qr(String session) {
        return "acme://pair?127.0.0.1#" + server.getPort() + "#" + session;
    }

    /** Scans acme's QR code and pairs the device with alice through its session S1. */
    JSONObject pair(QRCodeModule qr) throws Exception {
        // The scan must come first. Enrolling then uses session S1, which the seed maps to user
        // 1001, alice.
        json(cb -> qr.callQRCodeService(qr("S1"), cb));
        return json(cb -> qr.enrollDevice("S1", "acme", cb));
    }

    /** What the callback of a module call gets, waiting for the background work as the bridge would. */
    Object answer(Consumer<Callback> call) throws Exception {
        CompletableFuture<Object> answer = new CompletableFuture<>();
        // The first callback argument wins. Later calls to the same callback are ignored by the
        // completed future.
        call.accept(args -> answer.complete(args[0]));
        long end = System.currentTimeMillis() + 60_000;
        while (!answer.isDone() && System.currentTimeMillis() < end) {
            // Runs main-thread tasks queued by background work in 10 ms steps. Without this,
            // callbacks posted to the main looper would never run.
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(10));
            // Any prompt that appears is approved at once, which acts as the user touching the
            // sensor.
            if (ShadowBiometricPrompt.getCurrentPrompt() != null) {
                ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
            }
            Thread.sleep(10);
        }
        // After 60 seconds without a callback this returns the text "no answer". json() then fails
        // to parse it, and tests comparing strings see it directly.
        return answer.getNow("no answer");
    }

    JSONObject json(Consumer<Callback> call) throws Exception {
        return new JSONObject((String) answer(call));
    }

    /** The credentials of the first organization, as getIdentitiesFromLocal lists them. */
    JSONArray identities(GetIdentitiesModule ids) throws Exception {
        JSONArray groups = new JSONArray((String) answer(ids::getIdentitiesFromLocal));
        // An empty list is returned unchanged. Otherwise only the first group's "data" array is
        // returned, and any later organizations are ignored.
        return groups.length() == 0 ? groups : groups.getJSONObject(0).getJSONArray("data");
    }

    /** The server's admin calls: GET /admin/state when json is null, else a POST. */
    JsonObject admin(String path, String json) throws Exception {
        // A null body leaves the connection's default GET method. Any body switches it to POST and
        // is written as UTF-8 before the response is read.
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.getPort() + "/admin/" + path).openConnection();
        if (json != null) {
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
        }
        // Every admin answer must be a single JSON object. A non-2xx status makes getInputStream()
        // throw an IOException.
        return JsonParser.parseString(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    JsonObject user(String id) throws Exception {
        // Reads the current server state and walks organizations, then acme, then users, down to
        // one user. An unknown id gives null.
        return admin("state", null).getAsJsonObject("organizations").getAsJsonObject("acme").getAsJsonObject("users").getAsJsonObject(id);
    }

    static String png(int width, int height, Color background, Color foreground) throws Exception {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(background);
        g.fillRect(0, 0, width, height);
        g.setColor(foreground);
        // For a 96×96 image the oval starts at (24, 12) and is 48 wide and 64 high.
        g.fillOval(width / 4, height / 8, width / 2, height * 2 / 3);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return Base64.getEncoder().encodeToString(out.toByteArray());
    }

    static BufferedImage image(String base64) throws Exception {
        // The MIME decoder skips characters outside the Base64 alphabet, such as line breaks, so
        // wrapped Base64 from the app decodes as well.
        return ImageIO.read(new java.io.ByteArrayInputStream(Base64.getMimeDecoder().decode(base64)));
    }

    /**
     * Seeds tenant acme, where session S1 leads to user 1001, alice. Alice has an issued identity,
     * one mobile-ID config (11) with one RSA 2048 certificate, and one credential (template 501)
     * linked to config 11. User 1002, bob, is still pending enrollment. Alice's personalCode
     * equals the passport number the OCR test reads. Inside the text block \\" becomes \", so
     * userIdentityData stays a JSON string holding an escaped JSON array.
     */
    static final String SEED = """
        {"organizations": {"acme": {
          "sessions": {"S1": "1001"},
          "branding": {"logo": "logo-b64", "background": "bg-b64", "policyStatement": "Be kind", "language": "en"},
          "countryCodes": [{"country": "Germany", "code": "+49"}],
          "defaultWorkflow": {"name": "onboard", "steps": ["ID_PROOF", "SELFIE"]},
          "workflows": {"onboard": {"name": "onboard", "steps": ["ID_PROOF", "SELFIE"]}},
          "idProofTypes": {"2": [{"issuingAuthority": "Passport Office"}]},
          "advertisements": [{"id": "1", "advertisementName": "Welcome", "advertisementImageString": "ad-b64", "status": true}],
          "users": {
            "1001": {"name": "alice", "firstName": "Alice", "lastName": "Adams", "email": "alice@acme.test",
              "contactNumber": "1700000", "countryCode": "+49", "enabled": true, "canIssueIdentity": true,
              "status": "IDENTITY_ISSUED", "workflow": "onboard", "personalCode": "L898902C3",
              "userBiometrics": [{"type": "FACE", "format": "png", "position": "0", "data": "@PNG@"}],
              "wfMobileIDStepDetails": {"pinRequired": true, "hardwareBackedAuthentication": true,
                "wfMobileIDStepIdentityConfigs": [{"wfMobileIDStepIdentityConfigId": 11, "friendlyName": "Staff ID",
                  "identityTypeName": "Staff", "pushVerify": true,
                  "wfMobileIdStepCertificates": [{"wfMobileIdStepCertId": 7, "certTemplate": "User", "certType": "Auth",
                    "algorithm": "RSA", "keysize": 2048, "keyEscrow": false, "csrRdns": {"subjectDN": "CN=Alice Adams"}}]}]},
              "credentials": [{"credentialTemplateID": 501, "credentialTemplateName": "Staff ID",
                "base64FrontCredential": "@PNG@", "base64BackCredential": "@PNG@", "wfMobileIDStepIdentityConfigId": 11,
                "userIdentityData": "[{\\"labelName\\":\\"Name\\",\\"value\\":\\"Alice Adams\\"}]", "isContentSign": true,
                "friendlyName": "Staff ID", "identityTypeName": "Staff", "pushVerify": true}]},
            "1002": {"name": "bob", "firstName": "Bob", "email": "bob@acme.test", "enabled": true, "status": "PENDING_ENROLLMENT"}
          }}},
         "rtdb": {"iOS_ORG": {"globexkey": "globex"}}}
        """;
}
