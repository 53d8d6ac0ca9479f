/*
 * Drives the mDL jobs of GetIdentitiesModule end to end under Robolectric. setUp seeds user 1001
 * of the acme tenant with a plain staff card and an mDL-flagged credential, pairs the device,
 * syncs identities and starts a loopback HTTP endpoint that keeps whatever a verifier receives.
 * Most tests first call createCredential, then exercise the credential through retrieval and
 * deletion, an OpenID4VP request answered by an encrypted direct post, an ISO 18013-5 session over
 * a captured transport, and the refuse and cancel paths. Progress is watched through the static
 * JsEvents.seen log, which setUp clears, and through await, which pumps the main looper while
 * polling.
 */
package com.miterix.modules;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import co.nstant.in.cbor.CborBuilder;
import co.nstant.in.cbor.model.Array;
import co.nstant.in.cbor.model.ByteString;
import co.nstant.in.cbor.model.DataItem;
import co.nstant.in.cbor.model.Map;
import co.nstant.in.cbor.model.SimpleValue;
import co.nstant.in.cbor.model.UnicodeString;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.miterix.JsEvents;
import com.miterix.MainActivity;
import com.miterix.utils.mdl.document.Document;
import com.miterix.utils.mdl.document.DocumentRepository;
import com.miterix.utils.mdl.transfer.CredentialStore;
import com.nimbusds.jose.EncryptionMethod;
import com.nimbusds.jose.JWEObject;
import com.nimbusds.jose.JWSAlgorithm;
import com.nimbusds.jose.JWSHeader;
import com.nimbusds.jose.JWSObject;
import com.nimbusds.jose.Payload;
import com.nimbusds.jose.crypto.ECDHDecrypter;
import com.nimbusds.jose.crypto.ECDSASigner;
import com.nimbusds.jose.jwk.Curve;
import com.nimbusds.jose.jwk.ECKey;
import com.nimbusds.jose.jwk.gen.ECKeyGenerator;
import com.nimbusds.jose.util.Base64URL;
import com.sun.net.httpserver.HttpServer;
import com.telnozo.wallet.android.sdk.utilities.mdl.identities.DataTransportRadio;
import com.telnozo.wallet.android.sdk.utilities.mdl.identities.IdentityCredential;
import com.telnozo.wallet.android.sdk.utilities.mdl.identities.Util;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import mdlreader.MdlReader;

/**
 * The mDL jobs that rest on a user's identity data from the stand-in server: alice (1001) is
 * paired and her credentials, among them an mDL template, are synced before each test.
 */
@RunWith(RobolectricTestRunner.class)
public class MdlServerJobsTest {

    /**
     * The namespace must be the same in the seeded fields, the request paths and the CBOR lookups,
     * or no element is found.
     */
    private static final String NS = "org.iso.18013.5.1";
    private static final String MDL = "org.iso.18013.5.1.mDL";
    /**
     * The name under which the tests expect both the stored credential and its document: doc type,
     * template name and user id, with a "(1)" suffix.
     */
    private static final String CREDENTIAL_NAME = MDL + "-Driving License1001 (1)";

    private WalletFixture f;
    private ActivityController<MainActivity> activity;
    private GetIdentitiesModule ids;
    private HttpServer verifierEndpoint;
    private String responseUri;
    /**
     * Completed by the endpoint handler with the raw request body. JUnit makes a new instance per
     * test, so each test starts with an incomplete future, which cancelWithdrawsThePendingRequest
     * relies on.
     */
    private final CompletableFuture<String> posted = new CompletableFuture<>();

    @Before
    public void setUp() throws Exception {
        f = new WalletFixture();
        // The event log is static and outlives a test; without clearing it, a consentListener
        // event from an earlier test would satisfy the awaits at once.
        JsEvents.seen.clear();
        // Five elements in NS; driving_privileges carries a JSON object although typed STRING.
        // eye_colour is absent, which the OpenID4VP test uses to check that a requested element
        // the credential lacks is never released.
        String fields = "[{\"nameSpace\": \"" + NS + "\", \"identityData\": ["
                + "{\"labelName\": \"Family name\", \"identifier\": \"family_name\", \"fieldType\": \"STRING\", \"value\": \"Adams\"},"
                + "{\"labelName\": \"Birth date\", \"identifier\": \"birth_date\", \"fieldType\": \"DATE\", \"value\": \"1990-03-15\"},"
                + "{\"labelName\": \"Over 18\", \"identifier\": \"age_over_18\", \"fieldType\": \"BOOLEAN\", \"value\": true},"
                + "{\"labelName\": \"Sex\", \"identifier\": \"sex\", \"fieldType\": \"STRING\", \"value\": \"2\"},"
                + "{\"labelName\": \"Privileges\", \"identifier\": \"driving_privileges\", \"fieldType\": \"STRING\", \"value\":"
                + " {\"vehicle_category_code\": \"B\", \"issue_date\": \"2020-01-01\", \"expiry_date\": \"2030-01-01\"}}]}]";
        // Only this credential sets mDOC and mDOCType; createCredential and the delete call act on
        // it.
        JSONObject credential = new JSONObject().put("credentialTemplateID", 502).put("credentialTemplateName", "Driving License")
                .put("base64FrontCredential", f.face).put("base64BackCredential", f.face).put("wfMobileIDStepIdentityConfigId", 12)
                .put("userIdentityData", "[{\"labelName\":\"Name\",\"value\":\"Alice Adams\"}]").put("friendlyName", "Driving License")
                .put("identityTypeName", "Driving License").put("mDOC", true).put("mDOCType", MDL).put("nameSpaceFields", fields);
        // Same shape as the mDL credential but without the mDOC fields, so it stays an ordinary
        // card.
        JSONObject staffId = new JSONObject().put("credentialTemplateID", 501).put("credentialTemplateName", "Staff ID")
                .put("base64FrontCredential", f.face).put("base64BackCredential", f.face).put("wfMobileIDStepIdentityConfigId", 11)
                .put("userIdentityData", "[{\"labelName\":\"Name\",\"value\":\"Alice Adams\"}]").put("friendlyName", "Staff ID")
                .put("identityTypeName", "Staff");
        JSONObject user = new JSONObject().put("credentials", new org.json.JSONArray().put(staffId).put(credential))
                .put("userBiometrics", new org.json.JSONArray()
                        .put(new JSONObject().put("type", "FACE").put("format", "png").put("position", "0").put("data", f.face))
                        .put(new JSONObject().put("type", "SIGNATURE").put("format", "png").put("position", "0").put("data", f.face)));
        // The seed nests the user as organizations, then acme, then users, then 1001, which is the
        // path the pairing and identity calls below look up.
        f.server.seed(JsonParser.parseString(new JSONObject().put("organizations", new JSONObject().put("acme",
                new JSONObject().put("users", new JSONObject().put("1001", user)))).toString()).getAsJsonObject());
        // The activity is kept so that tearDown can destroy it after each test.
        activity = Robolectric.buildActivity(MainActivity.class).setup();
        QRCodeModule qr = new QRCodeModule(f.react);
        ids = new GetIdentitiesModule(f.react);
        // Order matters: the scan stores the tenant's gateway, enrolling with session S1 pairs
        // user 1001, and only then can the identities be synced. Each f.json call returns the
        // callback's JSON.
        f.json(cb -> qr.callQRCodeService(f.qr("S1"), cb));
        f.json(cb -> qr.enrollDevice("S1", "acme", cb));
        f.json(cb -> ids.callGetIdentitiesService("1001", "acme", cb));
        // the app names the user whose history a presentation goes to
        ids.setUserID("1001");
        // Both setters come before any presentation, so history and consent are attributed to user
        // 1001 of acme.
        ids.setorganizationName("acme");
        // the verifier's response URI: it keeps what is posted and answers with a redirect
        verifierEndpoint = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        verifierEndpoint.createContext("/response", exchange -> {
            // complete ignores every call after the first, so only the first post is kept.
            posted.complete(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            // acceptConsent's data is later checked to contain this redirect_uri.
            byte[] answer = "{\"redirect_uri\": \"https://verifier.test/done\"}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        verifierEndpoint.start();
        responseUri = "http://127.0.0.1:" + verifierEndpoint.getAddress().getPort() + "/response";
    }

    @After
    public void tearDown() {
        // Stopping with no delay frees the port; the fixture is stopped last.
        verifierEndpoint.stop(0);
        activity.destroy();
        f.stop();
    }

    /**
     * Polls for up to 30 s; each round advances the Robolectric main looper by 10 ms so work
     * posted to it runs, then sleeps 10 ms of real time for background threads. A condition
     * already true skips the loop, and the final assert fails with "timed out" otherwise.
     */
    private static void await(BooleanSupplier condition) throws Exception {
        for (long end = System.currentTimeMillis() + 30_000; !condition.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    /**
     * Casts to a CBOR map and looks up a text-string key; any other item type throws
     * ClassCastException.
     */
    private static DataItem get(DataItem map, String key) {
        return ((Map) map).get(new UnicodeString(key));
    }

    /**
     * Opens a fresh store on each call and looks the credential up by name with 1 as the second
     * argument. Checked exceptions are rethrown unchecked so the call fits inside await's lambdas;
     * the tests expect null once the credential is deleted.
     */
    private IdentityCredential storedCredential() {
        try {
            return new CredentialStore(f.app).createIdentityCredentialStore().getCredentialByName(CREDENTIAL_NAME, 1);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Leaves the document and the credential in place for the caller; it returns only when both
     * can be found.
     */
    private void createCredential() throws Exception {
        DocumentRepository documents = new DocumentRepository(f.app);
        // the document database outlives a test, the credential store does not: drop the last test's
        // document, which the app writes after the credential, then wait for both
        Document left = documents.findById(CREDENTIAL_NAME);
        if (left != null) {
            documents.deleteDocument(left);
        }
        // The creation runs in the background, hence the await that follows.
        ids.callCreateDLCredential("acme", "1001");
        await(() -> documents.findById(CREDENTIAL_NAME) != null && storedCredential() != null);
    }

    /** A verifier's request object, signed with its own key, stored at the server; returns the verifier's key. */
    private ECKey requestConsentOverOpenId4Vp(String responseUri, String... elements) throws Exception {
        // One P-256 key both signs the request (ES256) and, through its public JWK in
        // client_metadata, receives the ECDH-ES encrypted answer, so the caller needs it to
        // decrypt the post.
        ECKey verifier = new ECKeyGenerator(Curve.P_256).keyUse(com.nimbusds.jose.jwk.KeyUse.ENCRYPTION).keyID("v1").generate();
        org.json.JSONArray fields = new org.json.JSONArray();
        for (String element : elements) {
            // Each element becomes a JSONPath field; "family_name", for example, gives
            // $['org.iso.18013.5.1']['family_name'].
            fields.put(new JSONObject().put("path", new org.json.JSONArray().put("$['" + NS + "']['" + element + "']")).put("intent_to_retain", false));
        }
        // direct_post.jwt makes the wallet post an encrypted response to response_uri; the
        // definition id pd-1 comes back in presentation_submission.
        JSONObject request = new JSONObject().put("client_id", "verifier").put("response_uri", responseUri).put("nonce", "n-0S6")
                .put("response_mode", "direct_post.jwt")
                .put("presentation_definition", new JSONObject().put("id", "pd-1").put("input_descriptors", new org.json.JSONArray()
                        .put(new JSONObject().put("id", MDL).put("format", new JSONObject())
                                .put("constraints", new JSONObject().put("limit_disclosure", "required").put("fields", fields)))))
                .put("client_metadata", new JSONObject().put("authorization_encrypted_response_alg", "ECDH-ES")
                        .put("authorization_encrypted_response_enc", "A256GCM")
                        .put("jwks", new JSONObject().put("keys", new org.json.JSONArray().put(new JSONObject(verifier.toPublicJWK().toJSONString())))));
        JWSObject jws = new JWSObject(new JWSHeader(JWSAlgorithm.ES256), new Payload(request.toString()));
        jws.sign(new ECDSASigner(verifier));
        // The signed request is served at /request/1 with the authorization-request JWT content
        // type; a later seed for the same path replaces it.
        f.server.seed(JsonParser.parseString(new JSONObject().put("documents", new JSONObject().put("/request/1",
                new JSONObject().put("contentType", "application/oauth-authz-req+jwt").put("body", jws.serialize()))).toString()).getAsJsonObject());
        String requestUri = "http://127.0.0.1:" + f.server.getPort() + "/request/1";
        // The engagement URI carries the request URI URL-encoded. The callback is ignored; the
        // method instead waits for the consentListener event that shows the request was fetched
        // and checked.
        ids.callOpenIdEngagement("1001", "mdoc-openid4vp://?request_uri=" + URLEncoder.encode(requestUri, "UTF-8") + "&client_id=verifier",
                requestUri, "verifier", args -> { });
        await(() -> JsEvents.seen.stream().anyMatch(e -> e.startsWith("event consentListener")));
        return verifier;
    }

    @Test
    public void credentialIsCreatedFromTheUsersIdentityDataAndDeleted() throws Exception {
        createCredential();
        Document document = new DocumentRepository(f.app).findById(CREDENTIAL_NAME);
        assertEquals(MDL, document.docType);
        assertEquals("acme", document.organizationName);
        // A one-element CBOR array ["t"] serves as the transcript, since only the released
        // element's value is checked.
        byte[] transcript = Util.cborEncode(new CborBuilder().addArray().add("t").end().build().get(0));
        // Asks for family_name only, so the namespace array is expected to hold one item.
        DataItem released = storedCredential().getDocument(transcript, java.util.Map.of(NS, List.of("family_name")));
        // issuerSigned.nameSpaces[NS] is an array of byte strings, each an encoded item; the first
        // is decoded to read its elementValue.
        DataItem item = Util.cborDecode(((ByteString) ((Array) get(get(get(released, "issuerSigned"), "nameSpaces"), NS)).getDataItems().get(0)).getBytes());
        assertEquals(new UnicodeString("Adams"), get(item, "elementValue"));

        // The delete job takes a JSON array of entries; mDOC true selects the mDL credential of
        // user 1001 in acme.
        ids.callDeleteDLCredential("[{\"mDOC\": true, \"userId\": \"1001\", \"organizationName\": \"acme\"}]");
        DocumentRepository documents = new DocumentRepository(f.app);
        // The document is awaited first; the credential is then expected to be gone as well.
        await(() -> documents.findById(CREDENTIAL_NAME) == null);
        assertNull(storedCredential());
    }

    @Test
    public void openId4VpRequestReachesConsentAndTheResponseHoldsTheChosenElements() throws Exception {
        createCredential();
        // Three elements are requested, and the credential holds only the first two.
        ECKey verifier = requestConsentOverOpenId4Vp(responseUri, "family_name", "birth_date", "eye_colour");
        String consent = JsEvents.seen.stream().filter(e -> e.startsWith("event consentListener")).findFirst().get();
        // The consent event lists the requested identifiers and the labelName text seeded for
        // family_name.
        assertTrue(consent, consent.contains("family_name") && consent.contains("birth_date") && consent.contains("Family name"));

        // Switching birth_date off before accepting leaves family_name as the only element to
        // release.
        ids.toggleElement(NS, "birth_date");
        // acceptConsent posts to the endpoint and answers its body as data.
        JSONObject accepted = f.json(cb -> ids.acceptConsent("acceptConsent", "1001", cb));
        assertEquals(200, accepted.getInt("statusCode"));
        assertTrue(accepted.getString("data").contains("redirect_uri"));

        // The body is form-encoded as "response=<JWE>": the prefix is stripped and the rest
        // URL-decoded before parsing.
        JWEObject jwe = JWEObject.parse(URLDecoder.decode(posted.get().substring("response=".length()), "UTF-8"));
        assertEquals(EncryptionMethod.A256GCM, jwe.getHeader().getEncryptionMethod());
        // Only the verifier's private key opens it, which shows the wallet encrypted to the key
        // published in the request.
        jwe.decrypt(new ECDHDecrypter(verifier));
        JSONObject payload = new JSONObject(jwe.getPayload().toString());
        assertEquals("pd-1", payload.getJSONObject("presentation_submission").getString("definition_id"));
        // vp_token is a base64url CBOR device response; its first document's NS array holds the
        // released items.
        DataItem response = Util.cborDecode(new Base64URL(payload.getString("vp_token")).decode());
        DataItem document = ((Array) get(response, "documents")).getDataItems().get(0);
        List<DataItem> items = ((Array) get(get(get(document, "issuerSigned"), "nameSpaces"), NS)).getDataItems();
        // One item: birth_date was toggled off and eye_colour is not in the credential.
        assertEquals(1, items.size());
        assertEquals(new UnicodeString("family_name"), get(Util.cborDecode(((ByteString) items.get(0)).getBytes()), "elementIdentifier"));
        // the history records what was released: not the element toggled off, nor one the credential lacks
        String history = (String) f.answer(cb -> ids.getHistoryEventData("acme", "1001", cb));
        // getHistoryEventData answers a raw string, so plain substring checks suffice.
        assertTrue(history, history.contains("family_name") && !history.contains("birth_date") && !history.contains("eye_colour"));
    }

    /** QR engagement, then the ISO 18013-5 session with a reader that asks two elements, of which the user withholds one. */
    @Test
    public void aReaderGetsOnlyTheElementsTheUserReleases() throws Exception {
        createCredential();
        // The QR data is "mdoc:" followed by the base64url device engagement, which the reader
        // needs to set up the session.
        JSONObject qr = f.json(cb -> ids.getDLQRcode("acme", "alice@acme.test", "1001", cb));
        byte[] deviceEngagement = Base64.getUrlDecoder().decode(qr.getString("data").substring("mdoc:".length()));
        MdlReader reader = new MdlReader();
        // A list safe for concurrent reads, because the transport may add messages on another
        // thread while await polls.
        List<JsonObject> received = new CopyOnWriteArrayList<>();
        // lastWaiting returns the transport the QR job left waiting; connectReader routes the
        // wallet's messages to the reader, and receive injects the reader's session establishment
        // as if sent over the radio.
        DataTransportRadio transport = DataTransportRadio.lastWaiting();
        transport.connectReader(message -> received.add(read(reader, message)));
        transport.receive(reader.sessionEstablishment(deviceEngagement, SimpleValue.NULL, List.of("family_name", "birth_date")));
        await(() -> JsEvents.seen.stream().anyMatch(e -> e.startsWith("event consentListener")));

        // As in the OpenID4VP test, birth_date is withheld before acceptance.
        ids.toggleElement(NS, "birth_date");
        assertEquals(200, f.json(cb -> ids.acceptConsent("acceptConsent", "1001", cb)).getInt("statusCode"));
        await(() -> !received.isEmpty());
        // The reader's released map holds family_name alone under NS.
        assertEquals("{\"" + NS + "\":{\"family_name\":\"Adams\"}}", received.get(0).get("released").toString());
    }

    /**
     * Wraps the reader's checked exception so the method can serve as the transport callback.
     */
    private static JsonObject read(MdlReader reader, byte[] message) {
        try {
            return reader.read(message);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void aResponseTheVerifierRefusesIsNotRecorded() throws Exception {
        // /gone matches no context on the endpoint, so the post receives HttpServer's 404 and
        // posted is never completed.
        requestConsentOverOpenId4Vp(responseUri.replace("/response", "/gone"), "family_name");
        // The callback is ignored; failure shows up as an onFailure consentListener event.
        ids.acceptConsent("acceptConsent", "1001", args -> { });
        await(() -> JsEvents.seen.stream().anyMatch(e -> e.startsWith("event consentListener") && e.contains("onFailure")));
        // An empty JSON array shows that a refused response leaves no history entry.
        assertEquals("[]", f.answer(cb -> ids.getHistoryEventData("acme", "1001", cb)));
    }

    @Test
    public void cancelWithdrawsThePendingRequest() throws Exception {
        requestConsentOverOpenId4Vp(responseUri, "family_name");
        // Cancelling first means the later acceptance has no pending request and fails.
        ids.cancelTransfer();
        ids.acceptConsent("acceptConsent", "1001", args -> { });
        await(() -> JsEvents.seen.stream().anyMatch(e -> e.startsWith("event consentListener") && e.contains("onFailure")));
        // Nothing reached the endpoint, so the future is still incomplete.
        assertTrue(!posted.isDone());
    }
}
