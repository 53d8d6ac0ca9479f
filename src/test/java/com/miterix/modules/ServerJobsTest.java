/*
 * Calls QRCodeModule, GetIdentitiesModule, AppInfoModule and the other modules against the
 * fixture's server, with a plain Application in place of the manifest's. Each test gets a fresh
 * fixture and modules; most pair first (a QR scan then enrollDevice, or f.pair), since later calls
 * use the gateway and user that pairing stores. Results are checked both in the callbacks' JSON
 * and in server state read through f.user and f.admin, so a test shows what each job changed on
 * either side.
 */
package com.miterix.modules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.ConnectivityManager;

import com.google.gson.JsonObject;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.awt.Color;

/**
 * The jobs that talk to the wallet server and the realtime database, each called as the
 * JavaScript side calls it against the stand-in server; the answers are the callbacks' JSON.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ServerJobsTest {

    private WalletFixture f;
    private QRCodeModule qr;
    private GetIdentitiesModule ids;
    private AppInfoModule info;

    @Before
    public void start() throws Exception {
        f = new WalletFixture();
        qr = new QRCodeModule(f.react);
        ids = new GetIdentitiesModule(f.react);
        info = new AppInfoModule(f.react);
    }

    @After
    public void stop() {
        f.stop();
    }

    @Test
    public void qrPairingThenBrandingAndIdentitiesSyncedListedAndDeleted() throws Exception {
        // The scan answers the tenant's name as data.
        assertEquals("acme", f.json(cb -> qr.callQRCodeService(f.qr("S1"), cb)).getString("data"));
        JSONObject paired = f.json(cb -> qr.enrollDevice("S1", "acme", cb));
        assertEquals(200, paired.getInt("statusCode"));
        assertEquals("1001", paired.getString("userID"));
        // the pairing carried the GPS fix and the device key
        JsonObject device = f.user("1001").getAsJsonObject("devices").getAsJsonObject(WalletFixture.DEVICE);
        // The device record is filed under WalletFixture.DEVICE and holds the fixture's location.
        assertEquals("48.1,11.5", device.get("gpsCoordinates").getAsString());
        JSONObject alice = new JSONObject((String) f.answer(cb -> qr.getUser("acme", "1001", cb)));
        assertEquals("Adams", alice.getString("lastName"));
        // The profile picture must decode as an image, not just be a non-empty string.
        assertTrue(WalletFixture.image(alice.getString("profilePic")).getWidth() > 0);

        BrandingModule branding = new BrandingModule(f.react);
        assertEquals(200, f.json(cb -> branding.callBrandingService("acme", cb)).getInt("statusCode"));
        // callBrandingService stores the branding locally, where callBrandingValFromLocal reads it
        // back.
        assertEquals("Be kind", new JSONObject((String) f.answer(branding::callBrandingValFromLocal)).getString("policyStatement"));
        JSONObject banner = f.json(cb -> new PushNotificationModule(f.react).getBannerImageFromService("banner", "acme", cb));
        assertEquals("Welcome", banner.getJSONArray("advResponseModels").getJSONObject(0).getString("advertisementName"));

        assertEquals(200, f.json(cb -> ids.callGetIdentitiesService("1001", "acme", cb)).getInt("statusCode"));
        // f.identities lists the stored identities; the first comes from template 501.
        JSONObject staffId = f.identities(ids).getJSONObject(0);
        assertEquals("501", staffId.getString("id"));
        // the card's signature checks out against the issuer key that came with the branding
        assertEquals("1", staffId.getString("isSignature"));
        // the server signed the CSR whose key was made after the fingerprint
        JSONObject certificate = staffId.getJSONArray("PKITabData").getJSONObject(0);
        assertEquals("Alice Adams", certificate.getString("issueTo"));
        assertEquals("Wallet Stand-in CA", certificate.getString("issueBy"));

        // After the sync exactly one identity is stored, so deleting it removes the last one.
        assertEquals(200, f.json(ids::callSyncIdentities).getInt("statusCode"));
        JSONArray synced = f.identities(ids);
        assertEquals(1, synced.length());
        // deleting the last credential unpairs the device
        assertEquals(200, f.json(cb -> ids.callDeleteIdentity(synced.toString(), cb)).getInt("statusCode"));
        assertEquals(0, f.identities(ids).length());
        assertNull(f.user("1001").getAsJsonObject("devices").get(WalletFixture.DEVICE));
    }

    @Test
    public void profileTokenRefreshLastSeenAndUnpair() throws Exception {
        f.pair(qr);
        // The seed merges new values into user 1001 on the server.
        f.admin("seed", "{\"organizations\": {\"acme\": {\"users\": {\"1001\": {\"lastName\": \"Baker\", \"issuanceAllowed\": true}}}}}");
        // with every token expired the server answers 401; the app fetches a new token and retries
        f.admin("tokens/revoke", "{}");
        assertEquals(200, f.json(qr::callSyncUserDetails).getInt("statusCode"));
        // The retry leaves exactly one token on the server.
        assertEquals(1, f.admin("state", null).getAsJsonObject("tokens").size());
        assertEquals("Baker", new JSONObject((String) f.answer(qr::getUserInformation)).getString("lastName"));

        String picture = WalletFixture.png(40, 40, Color.BLACK, Color.YELLOW);
        // These updates take no callback, so the getUser call below is what shows their effect.
        qr.updateUserProfileImage("acme", "1001", picture);
        qr.updateIsDocumentVerified("acme", "1001", false);
        JSONObject alice = new JSONObject((String) f.answer(cb -> qr.getUser("acme", "1001", cb)));
        assertEquals(picture, alice.getString("profilePic"));
        assertFalse(alice.getBoolean("isDocumentVerified"));

        // getIssuanceStatus passes the server's JSON through; getUser then reports
        // canIssueIdentity.
        assertEquals("{\"issuanceAllowed\":true}", f.json(cb -> ids.getIssuanceStatus("acme", "alice", cb)).getString("data").trim());
        assertTrue(new JSONObject((String) f.answer(cb -> qr.getUser("acme", "1001", cb))).getBoolean("canIssueIdentity"));
        // lastSeen takes a JSON array of users; the device record gains lastSeen and a location.
        assertEquals(200, f.json(cb -> info.lastSeen("[{\"userId\":\"1001\"}]", "acme", cb)).getInt("statusCode"));
        JsonObject seen = f.user("1001").getAsJsonObject("devices").getAsJsonObject(WalletFixture.DEVICE);
        assertTrue(seen.has("lastSeen"));
        assertEquals("48.1,11.5", seen.get("location").getAsString());

        f.json(cb -> ids.callGetIdentitiesService("1001", "acme", cb));
        // a second user paired on the device goes with the first
        f.admin("seed", "{\"organizations\": {\"acme\": {\"sessions\": {\"S2\": \"1002\"}}}}");
        // Session S2 pairs user 1002 on the same device as 1001.
        assertEquals("1002", f.json(cb -> qr.enrollDevice("S2", "acme", cb)).getString("userID"));
        assertEquals(200, f.json(info::unpairDevice).getInt("statusCode"));
        assertNull(f.user("1001").getAsJsonObject("devices").get(WalletFixture.DEVICE));
        // optString yields "" for an absent key, so both users' local records are expected to be
        // cleared by the unpair.
        assertEquals("", new JSONObject((String) f.answer(qr::getUserInformation)).optString("userID"));
        assertEquals("", new JSONObject((String) f.answer(cb -> qr.getUser("acme", "1002", cb))).optString("userID"));
    }

    @Test
    public void enrolmentWorkflowAndFaceVerification() throws Exception {
        WorkFlowModule workflow = new WorkFlowModule(f.react);
        // before any tenant is scanned there is no gateway to ask, and still one answer
        assertEquals(0, f.json(cb -> ids.verifyDocumentNumber("passport", "L898902C3", "1001", cb)).getInt("statusCode"));
        // calls that name no tenant go to the one scanned last
        f.json(cb -> qr.callQRCodeService("nobody://pair?127.0.0.1#" + f.server.getPort() + "#S1", cb));
        f.json(cb -> qr.callQRCodeService(f.qr("S1"), cb));
        assertTrue(f.json(cb -> workflow.callGetDefaultWorkflow("acme", cb)).getString("data").contains("\"onboard\""));
        assertTrue(f.json(cb -> workflow.callGetIdProofTypes("onboard", 2, false, "{}", cb)).getString("data").contains("Passport Office"));
        assertTrue(f.json(cb -> workflow.getCountryCodes("acme", cb)).getString("data").contains("+49"));
        assertTrue(f.json(cb -> workflow.checkEmailUsernameExists("email", "alice@acme.test", "acme", cb)).getString("data").contains("\"emailExists\":true"));
        // a tenant with no gateway on the device still gets one answer
        assertEquals(0, f.json(cb -> workflow.checkEmailUsernameExists("email", "alice@acme.test", "globex", cb)).getInt("statusCode"));
        assertEquals(0, f.json(cb -> workflow.callGetDefaultWorkflow("globex", cb)).getInt("statusCode"));
        assertTrue(f.json(cb -> workflow.getUserEmailAvailability("email", "carol@acme.test", "acme", cb)).getString("data").contains("\"available\":true"));
        assertEquals(200, f.json(cb -> workflow.registerUserEnrollmentDetails("sealed-details", "acme", cb)).getInt("statusCode"));
        // The server keeps the registration data verbatim.
        assertEquals("sealed-details", f.admin("state", null).getAsJsonObject("organizations").getAsJsonObject("acme")
                .getAsJsonArray("registrations").get(0).getAsJsonObject().get("data").getAsString());

        // a new user enrols by e-mail and pairs with the session the server gives back
        String session = f.json(cb -> workflow.requestSaveUserEnrollmentDetails("carol@acme.test", "246810", true, "+49", cb)).getString("sessionId");
        // The sessionId returned by the enrolment request is enough to pair the new user.
        JSONObject carol = f.json(cb -> qr.enrollDevice(session, "acme", cb));
        assertEquals(200, carol.getInt("statusCode"));
        String carolId = carol.getString("userID");
        // getUserStatus is given an empty tenant and so goes to the tenant scanned last.
        assertTrue(f.json(cb -> workflow.getUserStatus("", carolId, cb)).getString("data").contains("PENDING_ENROLLMENT"));
        assertFalse(f.json(cb -> qr.callGetPairSessionId("bob@acme.test", "acme", cb)).getString("sessionId").isEmpty());

        // alice's face finds her account, and its session pairs the device
        JSONObject found = new JSONObject(f.json(cb -> info.callVerifyFace("acme", "", f.face, cb)).getString("data"));
        // The face search answers the matching user id and a session, which callEnrollment then
        // uses.
        assertEquals(1001, found.getInt("userID"));
        String faceSession = found.getString("sessionId");
        assertEquals(200, f.json(cb -> info.callEnrollment(faceSession, "matched", "acme", "", cb)).getInt("statusCode"));
        assertTrue(f.json(cb -> workflow.callGetUserWorkflow("1001", "{}", cb)).getString("data").contains("ID_PROOF"));
        assertTrue(f.json(cb -> ids.verifyDocumentNumber("passport", "L898902C3", "1001", cb)).getString("data").contains("\"verified\":true"));
        String other = WalletFixture.png(96, 96, Color.DARK_GRAY, Color.WHITE);
        // The same image on both sides matches; a different image gives 199.
        assertEquals("matched", f.json(cb -> info.callVerifySrcImageFace("acme", "", f.face, f.face, false, cb)).getString("data"));
        assertEquals(199, f.json(cb -> info.callVerifySrcImageFace("acme", "", f.face, other, false, cb)).getInt("statusCode"));

        String photo = WalletFixture.png(900, 600, Color.WHITE, Color.BLUE);
        // A 900×600 photo comes back at most 500 wide from compressFaceImage and at most 250 wide
        // from compressImg.
        assertTrue(WalletFixture.image((String) f.answer(cb -> info.compressFaceImage(photo, cb))).getWidth() <= 500);
        assertTrue(WalletFixture.image((String) f.answer(cb -> info.compressImg(photo, cb))).getWidth() <= 250);
    }

    @Test
    public void pushNotificationsApprovalsAndFido2() throws Exception {
        PushNotificationModule push = new PushNotificationModule(f.react);
        f.pair(qr);
        f.json(cb -> ids.callGetIdentitiesService("1001", "acme", cb));
        // The push request is a "#"-separated string; its answer's data holds the new
        // notificationID.
        String id = new JSONObject(f.json(cb -> ids.callPushNotification("login#acme#alice#web#1700000000", cb)).getString("data")).getString("notificationID");
        // the push message reaches the device sealed for its key
        JsonObject message = f.user("1001").getAsJsonArray("notifications").get(0).getAsJsonObject().getAsJsonArray("sentTo").get(0).getAsJsonObject();
        // The server keeps each sealed copy with its key; decryptNotificationData must yield the
        // same notificationID.
        String payload = (String) f.answer(cb -> ids.decryptNotificationData(message.get("key").getAsString(), message.get("data").getAsString(), cb));
        assertEquals(id, new JSONObject(payload).getString("notificationID"));

        // The last argument is the id, and "1700000001" is the key that deleteNotification uses
        // below.
        push.saveNotification("Login", "Approve the login", "PKI", "1700000001", id);
        assertEquals(1, f.answer(push::getNotificationsCount));
        assertEquals("Login", new JSONArray((String) f.answer(push::getDeviceNotificationList)).getJSONObject(0).getString("title"));
        info.setPIN("1357", args -> { });
        // Only the PIN set just before verifies the notification.
        assertEquals(false, f.answer(cb -> push.verifyNotificationData("2468", "Login", "Approve the login", "PKI", "1700000001", id, cb)));
        assertEquals(true, f.answer(cb -> push.verifyNotificationData("1357", "Login", "Approve the login", "PKI", "1700000001", id, cb)));
        push.deleteNotification("1700000001");
        assertEquals(0, f.answer(push::getNotificationsCount));

        // the answer to a login request is signed by the device and needs the notification's PIN
        assertEquals(401, f.json(cb -> push.approvePkiRequest(true, "acme", id, WalletFixture.DEVICE, "", "", "Login", "", cb)).getInt("statusCode"));
        // setPINValue attaches a PIN to the notification; until then, and with any other PIN,
        // approval gets 401.
        f.json(cb -> info.setPINValue(WalletFixture.DEVICE, id, "sealed-pin", "", cb));
        assertEquals(401, f.json(cb -> push.approvePkiRequest(true, "acme", id, WalletFixture.DEVICE, "other-pin", "", "Login", "", cb)).getInt("statusCode"));
        assertEquals(200, f.json(cb -> push.approvePkiRequest(true, "acme", id, WalletFixture.DEVICE, "sealed-pin", "", "Login", "", cb)).getInt("statusCode"));
        JsonObject answered = f.user("1001").getAsJsonArray("notifications").get(0).getAsJsonObject();
        assertEquals("LOGIN_ANSWERED", answered.get("status").getAsString());
        assertEquals("approved", answered.get("consentValue").getAsString());
        // consentToMobileService overwrites the earlier consentValue on the server.
        String consent = "{\"notificationID\":\"" + id + "\",\"organizationName\":\"acme\",\"userId\":\"1001\",\"typeOfConsent\":\"SIGN\"}";
        assertEquals(200, f.json(cb -> ids.consentToMobileService(consent, "rejected", "1001", cb)).getInt("statusCode"));
        assertEquals("rejected", f.user("1001").getAsJsonArray("notifications").get(0).getAsJsonObject().get("consentValue").getAsString());

        // FIDO2: the registration request becomes a notification; its status follows the authenticator
        assertEquals(200, f.json(cb -> ids.getFido2RegistrationDetails("acme", "1001", cb)).getInt("statusCode"));
        assertTrue(((String) f.answer(push::getDeviceNotificationList)).contains("WEBAUTHN_PASSWORDLESS_REGISTRATION"));
        // 204 while the authenticator has not registered; the notification stays.
        assertEquals(204, f.json(cb -> ids.getFido2MobileRegistrationStatus("acme", "alice", cb)).getInt("statusCode"));
        assertTrue(((String) f.answer(push::getDeviceNotificationList)).contains("WEBAUTHN_PASSWORDLESS_REGISTRATION"));
        // The admin call registers a credential for user 1001 and answers its id, after which the
        // status carries that id and the notification is gone.
        String credential = f.admin("organizations/acme/users/1001/webauthn", "{}").get("webauthn_credid").getAsString();
        assertTrue(f.json(cb -> ids.getFido2MobileRegistrationStatus("acme", "alice", cb)).getString("data").contains(credential));
        assertFalse(((String) f.answer(push::getDeviceNotificationList)).contains("WEBAUTHN_PASSWORDLESS_REGISTRATION"));

        // the server withdrew the identity
        assertEquals(200, f.json(cb -> ids.deleteIdentityFromNotification("11", "acme", "1001", cb)).getInt("statusCode"));
        // The withdrawal leaves no stored identity, and logOut then unpairs the device.
        assertEquals(0, f.identities(ids).length());
        assertEquals(200, f.json(info::logOut).getInt("statusCode"));
        assertNull(f.user("1001").getAsJsonObject("devices").get(WalletFixture.DEVICE));
    }

    @Test
    public void codesLinksAndErrorAnswers() throws Exception {
        // the code's key names the organization in the realtime database
        assertEquals("globex", f.json(cb -> qr.callValidateCodeEntry("ABCDEFGHglobexkey#", cb)).getString("data"));
        // An unknown key gives 302; an empty code is answered with "Invalid Code".
        assertEquals(302, f.json(cb -> qr.callValidateCodeEntry("ABCDEFGHnokey#", cb)).getInt("statusCode"));
        assertEquals("Invalid Code", f.json(cb -> qr.callValidateCodeEntry("", cb)).getString("data"));
        assertEquals("initech", f.json(cb -> qr.callValidateManualEntry("ABCDEFGHinitech#", "initech", cb)).getString("data"));
        assertEquals("umbrella", f.json(cb -> qr.validateDeepEntry("https://api.service.example/tenants/umbrella", "SER-1", cb)).getString("data"));
        JSONObject fromQr = f.json(cb -> qr.getUserIdFromQRCode("hooli#1001#x#SER-2", cb));
        // 205 is the status expected here, with the user id taken from the second "#"-separated
        // field.
        assertEquals(205, fromQr.getInt("statusCode"));
        assertEquals("1001", fromQr.getString("userID"));

        // a tenant the server does not know
        f.json(cb -> qr.callQRCodeService("nobody://pair?127.0.0.1#" + f.server.getPort() + "#S1", cb));
        // The server answers 404 for a tenant it does not know.
        assertEquals(404, f.json(cb -> qr.enrollDevice("S1", "nobody", cb)).getInt("statusCode"));
        // a server that refuses the connection is not an unauthorised request
        int closedPort;
        // The socket is closed when the try block ends, so the port is free and refuses
        // connections; the expected 1004 differs from the 401 of an unauthorised call.
        try (java.net.ServerSocket socket = new java.net.ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        f.json(cb -> qr.callQRCodeService("nobody://pair?127.0.0.1#" + closedPort + "#S1", cb));
        assertEquals(1004, f.json(cb -> qr.enrollDevice("S1", "nobody", cb)).getInt("statusCode"));
        // offline
        shadowOf(f.app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        // With no active network each entry job answers 93, the status the test expects offline.
        assertEquals(93, f.json(cb -> qr.callQRCodeService(f.qr("S1"), cb)).getInt("statusCode"));
        assertEquals(93, f.json(cb -> qr.callValidateCodeEntry("ABCDEFGHglobexkey#", cb)).getInt("statusCode"));
        assertEquals(93, f.json(cb -> qr.callValidateManualEntry("ABCDEFGHinitech#", "initech", cb)).getInt("statusCode"));
    }
}
