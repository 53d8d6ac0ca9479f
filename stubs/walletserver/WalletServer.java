// Stand-in for the wallet server that the app's tasks call (RequestDispatcher, QRCodeServiceImpl,
// app/wallet/tasks), which cannot be had here. A small HTTP server on 127.0.0.1 only, keeping its
// state in memory: organisations, users with their workflows and status, paired devices and their
// keys, tokens, credentials with their images and certificates, OTP secrets, branding,
// notifications and consents, FIDO2 registrations. It also serves the JSON tree read by the
// realtime database stand-in (com.google.firebase.database) under /rtdb/, stored documents (signed request
// objects) under their own paths and the seed's mDL readers for reverse engagement under
// /verifier/<id>.
// Data comes from a seed JSON file (constructor argument or system property "walletserver.seed")
// and from POST /admin/seed with the same format; see seed(JsonObject).
// Port: constructor argument or system property "walletserver.port" (default 8080, 0 = any free
// port); the HTTPS listener's likewise "walletserver.httpsPort" (default 8443, below 0 = none).
package walletserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyFactory;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;
import javax.net.ssl.SSLContext;

import mdlreader.MdlReader;

/**
 * Every request goes through handle, which splits the path into non-empty segments, decodes the
 * query, reads the body and calls route under the lock on the one state object, so no two handlers
 * overlap; runtime failures answer 400, other failures 500. route picks admin, realtime-tree,
 * organisation, device, verifier or stored-document handling, and organisation calls pass
 * authorize first. A session from enroll, uniqueuid or a face match lets pair attach a device,
 * after which token records a bearer token that authorize accepts until it expires. obj and arr
 * add missing members as they read, so lookups also grow the state.
 */
public final class WalletServer {

    public static final int DEFAULT_PORT = 8080;
    public static final int DEFAULT_HTTPS_PORT = 8443;

    /** User fields kept by the server and never sent in a user model. */
    private static final Set<String> INTERNAL_USER_FIELDS = Set.of("devices", "credentials", "totpSecret",
            "personalCode", "notifications", "webauthn", "workflow", "issuanceAllowed", "smsOutbox", "passwordOrOtp");

    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final int port;
    private final int httpsPort;
    private final String seedFile;
    private final JsonObject state = new JsonObject();
    private final SecureRandom random = new SecureRandom();
    private WalletCa ca;
    private HttpServer server;
    private HttpsServer httpsServer;
    private ExecutorService executor;
    private final Map<String, MdlReader> readerSessions = new HashMap<>();

    /** Port, HTTPS port and seed file from the system properties. */
    public WalletServer() {
        this(Integer.getInteger("walletserver.port", DEFAULT_PORT), Integer.getInteger("walletserver.httpsPort", DEFAULT_HTTPS_PORT),
                System.getProperty("walletserver.seed"));
    }

    public WalletServer(int port, int httpsPort, String seedFile) {
        this.port = port;
        this.httpsPort = httpsPort;
        this.seedFile = seedFile;
    }

    public synchronized void start() throws IOException {
        try {
            ca = new WalletCa();
            if (seedFile != null && !seedFile.isEmpty()) {
                seed(JsonParser.parseString(Files.readString(Paths.get(seedFile))).getAsJsonObject());
            }
            executor = Executors.newCachedThreadPool();
            InetAddress loopback = InetAddress.getByName("127.0.0.1");
            server = HttpServer.create(new InetSocketAddress(loopback, port), 0);
            server.createContext("/", this::handle);
            server.setExecutor(executor);
            server.start();
            if (httpsPort >= 0) {
                httpsServer = HttpsServer.create(new InetSocketAddress(loopback, httpsPort), 0);
                httpsServer.setHttpsConfigurator(new HttpsConfigurator(ca.serverContext()));
                httpsServer.createContext("/", this::handle);
                httpsServer.setExecutor(executor);
                httpsServer.start();
            }
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException(e);
        }
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
        if (httpsServer != null) {
            httpsServer.stop(0);
            httpsServer = null;
        }
        if (executor != null) {
            executor.shutdownNow();
            executor = null;
        }
    }

    /** The bound port (useful when started with port 0). */
    public int getPort() {
        return server.getAddress().getPort();
    }

    public int getHttpsPort() {
        return httpsServer == null ? -1 : httpsServer.getAddress().getPort();
    }

    /** An SSLContext that trusts this server's CA, for clients of the HTTPS listener. */
    public SSLContext clientSslContext() throws Exception {
        return ca.clientContext();
    }

    /**
     * Merges a seed document into the state: JSON objects merge key by key, anything else
     * replaces. Organisation names are lower-cased; user keys are their numeric ids.
     * {"organizations": {"<org>": {..., "users": {"<id>": {...}}}}, "rtdb": {...},
     *  "documents": {"/path": {"contentType": "...", "body": "..."}},
     *  "readers": {"<id>": {"privateKey": "<PKCS#8 P-256 key, base64>", "elements": ["<element>", ...]}}}
     */
    public void seed(JsonObject document) {
        synchronized (state) {
            JsonObject organizations = new JsonObject();
            for (Map.Entry<String, JsonElement> e : obj(document, "organizations").entrySet()) {
                organizations.add(e.getKey().toLowerCase(Locale.ROOT), e.getValue());
            }
            JsonObject copy = document.deepCopy();
            copy.add("organizations", organizations);
            merge(state, copy);
            for (Map.Entry<String, JsonElement> org : obj(state, "organizations").entrySet()) {
                org.getValue().getAsJsonObject().addProperty("name", org.getKey());
                for (Map.Entry<String, JsonElement> user : obj(org.getValue().getAsJsonObject(), "users").entrySet()) {
                    user.getValue().getAsJsonObject().addProperty("id", Long.parseLong(user.getKey()));
                }
            }
        }
    }

    // ------------------------------------------------------------------ HTTP plumbing

    private static final class Call {
        String method;
        String[] seg;
        Map<String, String> query = new HashMap<>();
        String body;
        byte[] raw;
        HttpExchange exchange;

        String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        JsonElement json() {
            return JsonParser.parseString(body);
        }
    }

    private static final class Reply {
        final int code;
        final byte[] body;
        final String type;

        Reply(int code, String body, String type) {
            this(code, body.getBytes(StandardCharsets.UTF_8), type);
        }

        Reply(int code, byte[] body, String type) {
            this.code = code;
            this.body = body;
            this.type = type;
        }
    }

    private static Reply json(int code, JsonElement body) {
        return new Reply(code, GSON.toJson(body), "application/json");
    }

    private static Reply ok(JsonElement body) {
        return json(200, body);
    }

    private static Reply error(int code, String message) {
        JsonObject body = new JsonObject();
        body.addProperty("error", message);
        return json(code, body);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            Call call = new Call();
            call.exchange = exchange;
            call.method = exchange.getRequestMethod();
            call.seg = Arrays.stream(exchange.getRequestURI().getPath().split("/")).filter(s -> !s.isEmpty()).toArray(String[]::new);
            String rawQuery = exchange.getRequestURI().getRawQuery();
            if (rawQuery != null) {
                for (String pair : rawQuery.split("&")) {
                    int eq = pair.indexOf('=');
                    call.query.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
                            eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
            call.raw = exchange.getRequestBody().readAllBytes();
            call.body = new String(call.raw, StandardCharsets.UTF_8);
            synchronized (state) {
                reply = route(call);
            }
        } catch (RuntimeException e) {
            reply = error(400, String.valueOf(e.getMessage()));
        } catch (Exception e) {
            reply = error(500, String.valueOf(e.getMessage()));
        }
        byte[] bytes = reply.body;
        exchange.getResponseHeaders().set("Content-Type", reply.type);
        boolean noBody = reply.code == 204 || bytes.length == 0;
        exchange.sendResponseHeaders(reply.code, noBody ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            if (!noBody) {
                out.write(bytes);
            }
        }
    }

    /** The wildcards of pattern ("a/*\/b") matched against seg[from..], or null. */
    private static String[] match(String[] seg, int from, String pattern) {
        String[] parts = pattern.split("/");
        if (seg.length - from != parts.length) {
            return null;
        }
        List<String> wildcards = new ArrayList<>();
        for (int i = 0; i < parts.length; i++) {
            if (parts[i].equals("*")) {
                wildcards.add(seg[from + i]);
            } else if (!parts[i].equals(seg[from + i])) {
                return null;
            }
        }
        return wildcards.toArray(new String[0]);
    }

    private Reply route(Call c) throws Exception {
        String[] s = c.seg;
        boolean get = c.method.equals("GET");
        boolean post = c.method.equals("POST");
        String[] a;
        if (s.length > 0 && s[0].equals("admin")) {
            return admin(c);
        }
        if (get && s.length > 1 && s[0].equals("rtdb") && s[s.length - 1].endsWith(".json")) {
            JsonElement node = obj(state, "rtdb");
            for (int i = 1; i < s.length && node != null; i++) {
                String key = i == s.length - 1 ? s[i].substring(0, s[i].length() - ".json".length()) : s[i];
                if (!key.isEmpty()) {
                    node = node.isJsonObject() ? node.getAsJsonObject().get(key) : null;
                }
            }
            return ok(node == null ? JsonNull.INSTANCE : node);
        }
        if (s.length >= 4 && s[0].equals("api") && s[1].equals("v1") && s[2].equals("organizations")) {
            JsonObject org = org(s[3]);
            if (org == null) {
                return error(404, "unknown organization " + s[3]);
            }
            Reply denied = authorize(c, org);
            return denied != null ? denied : organization(c, org);
        }
        if (s.length >= 3 && s[0].equals("api") && s[1].equals("v1") && s[2].equals("devices")) {
            // the app's DELETE of its device carries no credentials, only the device id
            if (c.method.equals("DELETE") && (a = match(s, 3, "Mobile-ID/*")) != null) {
                int removed = 0;
                for (Map.Entry<String, JsonElement> org : obj(state, "organizations").entrySet()) {
                    for (JsonObject user : users(org.getValue().getAsJsonObject())) {
                        if (obj(user, "devices").remove(a[0]) != null) {
                            removed++;
                            dropTokens(org.getKey(), str(user, "id"), a[0]);
                        }
                    }
                }
                return removed == 0 ? error(404, "device not paired") : ok(count("removed", removed));
            }
            if (post && (a = match(s, 3, "MobileID_App/users/*/sendNotification")) != null) {
                JsonObject org = org(c.header("x-tenant-name"));
                Reply denied = org == null ? error(404, "unknown organization") : authorize(c, org);
                return denied != null ? denied : sendNotification(org, a[0], c.json().getAsJsonObject());
            }
        }
        if (post && (a = match(s, 0, "verifier/*")) != null) {
            return verifier(c, a[0]);
        }
        JsonObject document = obj(state, "documents").getAsJsonObject(String.join("/", "", String.join("/", s)));
        if (get && document != null) {
            String type = str(document, "contentType");
            return new Reply(200, str(document, "body"), type == null ? "text/plain" : type);
        }
        return error(404, "no such endpoint");
    }

    /**
     * A reader of the seed for reverse engagement (mdlreader.MdlReader with the reader's key): the
     * mdoc's DeviceEngagement is answered with the SessionEstablishment asking the reader's
     * elements (its ReaderEngagement for this URI as handover), the DeviceResponse with status 20;
     * the reader's "released" keeps what the response released.
     */
    private Reply verifier(Call c, String id) throws Exception {
        JsonObject reader = obj(state, "readers").getAsJsonObject(id);
        if (reader == null) {
            return error(404, "unknown reader " + id);
        }
        byte[] deviceEngagement = MdlReader.deviceEngagementOf(c.raw);
        if (deviceEngagement != null) {
            MdlReader session = MdlReader.fromPkcs8(Base64.getDecoder().decode(str(reader, "privateKey")));
            readerSessions.put(id, session);
            List<String> elements = new ArrayList<>();
            arr(reader, "elements").forEach(e -> elements.add(e.getAsString()));
            String uri = (c.exchange instanceof HttpsExchange ? "https://" : "http://") + c.header("Host") + "/verifier/" + id;
            return new Reply(200, session.sessionEstablishment(deviceEngagement, MdlReader.tagged(session.readerEngagement(uri)), elements),
                    "application/cbor");
        }
        MdlReader session = readerSessions.get(id);
        if (session == null) {
            return error(409, "no session with reader " + id);
        }
        JsonObject message = session.read(c.raw);
        if (!message.has("released")) {
            return new Reply(200, "", "application/cbor");
        }
        reader.add("released", message.get("released"));
        return new Reply(200, MdlReader.sessionStatus(20), "application/cbor");
    }

    /** Bearer tokens must be live tokens of the organisation; an API key must match its apiKey if it has one. */
    private Reply authorize(Call c, JsonObject org) {
        String authorization = c.header("Authorization");
        if (authorization != null) {
            JsonObject token = obj(state, "tokens").getAsJsonObject(authorization.replaceFirst("^Bearer ", ""));
            boolean live = token != null && str(token, "organization").equals(str(org, "name"))
                    && token.get("expiresAt").getAsLong() > System.currentTimeMillis();
            return live ? null : error(401, "invalid or expired token");
        }
        String apiKey = c.header("x-api-key");
        if (apiKey == null || (org.has("apiKey") && !str(org, "apiKey").equals(apiKey))) {
            return error(401, "invalid API key");
        }
        return null;
    }

    // ------------------------------------------------------------------ /api/v1/organizations/{org}/...

    /** The organisation endpoints, as "METHOD path-under-the-organisation" with * for a path segment. */
    private static final String[] ORGANIZATION_ROUTES = {
            "GET mobile-device/*/users/*/token", "GET users/*/uniqueuid", "GET users/recover-identity",
            "GET workflows/default", "GET workflows/*/workflow-details", "GET users/*/workflow-details",
            "GET getCountryCodes", "GET idProof/idProofTypes/*/issuingAuthorities", "GET users/*/status",
            "GET users/*/check-personal-code", "GET devices/syncUserDetails/*", "GET brandingInfo",
            "GET advertisement-info", "GET users/*/issuanceStatus", "GET mobile-device/webauthn/register-authenticator",
            "GET mobile-device/webauthn/register-authenticator-status", "GET getOtpConfig", "GET user/*/validateOTP/*",
            "GET find-status", "POST mobile-device/pair", "POST users/enroll", "POST users/register/via-mobile-device",
            "POST users/find", "POST users/findUserEmailAvailability", "POST biometricIdentity/compareFace",
            "POST biometricIdentity/verify", "POST mobile-devices/*/users/*/credentials",
            "POST mobile-devices/*/users/*/credentials/initial", "POST mobile-devices/*/credentials/sync",
            "POST mobile-devices/*/credentials/deleteSelectedCredentials",
            "POST mobile-devices/*/credentials/deleteSelectedCredentialsWithUnpair", "POST device/lastSeen",
            "POST mobile-devices/notifyMobileServiceWithUserConsent", "POST mobile-device/pn-login", "POST doc-signer",
            "POST user/*/generateTOTPAndSendSMS"};

    private interface UserReply {
        Reply apply(JsonObject user) throws Exception;
    }

    /** 404 when no user has this id, name or email, else the reply made for the user. */
    private static Reply withUser(JsonObject org, String key, UserReply reply) throws Exception {
        JsonObject user = user(org, key);
        return user == null ? error(404, "unknown user " + key) : reply.apply(user);
    }

    private Reply organization(Call c, JsonObject org) throws Exception {
        String route = null;
        String[] matched = null;
        for (String candidate : ORGANIZATION_ROUTES) {
            if (candidate.startsWith(c.method + " ") && (matched = match(c.seg, 4, candidate.substring(c.method.length() + 1))) != null) {
                route = candidate;
                break;
            }
        }
        if (route == null) {
            return error(404, "no such endpoint");
        }
        String[] a = matched;
        Map<String, String> q = c.query;
        switch (route) {
            case "GET mobile-device/*/users/*/token":
                return token(org, a[0], a[1]);
            case "GET users/*/uniqueuid":
                return withUser(org, a[0], u -> ok(single("uuid", newSession(org, u))));
            case "GET users/recover-identity":
                return withUser(org, q.get("email"), u -> new Reply(200, newSession(org, u), "text/plain"));
            case "GET workflows/default":
                return stored(org.get("defaultWorkflow"));
            case "GET workflows/*/workflow-details":
                return stored(obj(org, "workflows").get(a[0]));
            case "GET users/*/workflow-details":
                return withUser(org, a[0], u -> stored(obj(org, "workflows").get(str(u, "workflow"))));
            case "GET getCountryCodes":
                return stored(org.get("countryCodes"));
            case "GET idProof/idProofTypes/*/issuingAuthorities":
                return stored(obj(org, "idProofTypes").get(a[0]));
            case "GET users/*/status":
                return withUser(org, a[0], u -> {
                    JsonObject body = single("status", str(u, "status"));
                    body.add("userId", u.get("id"));
                    return ok(body);
                });
            case "GET users/*/check-personal-code":
                return withUser(org, a[0], u -> !u.has("personalCode") ? error(404, "no personal code")
                        : ok(flag("verified", str(u, "personalCode").equalsIgnoreCase(q.getOrDefault("verificationNumber", "")))));
            case "GET devices/syncUserDetails/*":
                return withUser(org, a[0], u -> ok(userModel(org, u)));
            case "GET brandingInfo": {
                JsonObject branding = obj(org, "branding").deepCopy();
                branding.addProperty("issuerPublicKey", Base64.getEncoder().encodeToString(ca.key.getPublic().getEncoded()));
                branding.addProperty("issuerKeyAlgorithm", "RSA");
                branding.addProperty("issuerCertificate", Base64.getEncoder().encodeToString(ca.certificate.getEncoded()));
                return ok(branding);
            }
            case "GET advertisement-info":
                return ok(arr(org, "advertisements"));
            case "GET users/*/issuanceStatus":
                return withUser(org, a[0], u -> ok(flag("issuanceAllowed", u.has("issuanceAllowed") ? u.get("issuanceAllowed").getAsBoolean()
                        : String.valueOf(str(u, "status")).matches("READY_FOR_(RE)?ISSUANCE"))));
            case "GET mobile-device/webauthn/register-authenticator":
                return withUser(org, q.get("username"), u -> webAuthnRegister(org, u, q));
            case "GET mobile-device/webauthn/register-authenticator-status":
                // a pending registration answers 200 with no body
                return withUser(org, q.get("username"), u -> !u.has("webauthn") ? error(404, "no registration requested")
                        : str(obj(u, "webauthn"), "credentialId").isEmpty() ? new Reply(200, "", "application/json")
                        : ok(single("webauthn_credid", str(obj(u, "webauthn"), "credentialId"))));
            case "GET getOtpConfig":
                return stored(org.get("otpConfig"));
            case "GET user/*/validateOTP/*":
                return withUser(org, a[0], u -> {
                    if (!u.has("totpSecret")) {
                        return error(404, "no OTP secret");
                    }
                    long step = System.currentTimeMillis() / 1000 / otpPeriod(org);
                    for (long t = step - 1; t <= step + 1; t++) {
                        if (totp(str(u, "totpSecret"), t, otpDigits(org)).equals(a[1])) {
                            // the user's OTP configuration, which the app stores as its token
                            JsonObject config = obj(org, "otpConfig").deepCopy();
                            config.addProperty("status", "valid");
                            config.addProperty("secretKey", str(u, "totpSecret"));
                            return ok(config);
                        }
                    }
                    return error(400, "invalid OTP");
                });
            case "GET find-status": {
                JsonObject body = single("organizationName", str(org, "name"));
                body.addProperty("status", org.has("status") ? str(org, "status") : "ACTIVE");
                return ok(body);
            }
            case "POST mobile-device/pair":
                return pair(org, c.json().getAsJsonObject());
            case "POST users/enroll":
                return enroll(org, c.json().getAsJsonObject());
            case "POST users/register/via-mobile-device": {
                JsonArray registrations = arr(org, "registrations");
                JsonObject registration = single("data", c.body);
                registration.addProperty("registrationId", registrations.size() + 1);
                registrations.add(registration);
                return ok(count("registrationId", registrations.size()));
            }
            case "POST users/find": {
                JsonObject body = c.json().getAsJsonObject();
                JsonObject found = flag("emailExists", str(body, "email") != null && user(org, str(body, "email")) != null);
                found.addProperty("usernameExists", str(body, "username") != null && user(org, str(body, "username")) != null);
                return ok(found);
            }
            case "POST users/findUserEmailAvailability": {
                JsonArray result = new JsonArray();
                for (JsonElement e : c.json().getAsJsonArray()) {
                    JsonObject entry = e.getAsJsonObject().deepCopy();
                    entry.addProperty("available", user(org, str(entry, "value")) == null);
                    result.add(entry);
                }
                return ok(result);
            }
            case "POST biometricIdentity/compareFace": {
                JsonObject body = c.json().getAsJsonObject();
                boolean same = sameFace(str(body, "srcFaceImage"), str(body, "targetFaceImage"));
                return ok(single("statusMessage", same ? "matched" : "not matched"));
            }
            case "POST biometricIdentity/verify":
                return verifyFace(org, c.json().getAsJsonObject());
            case "POST mobile-devices/*/users/*/credentials":
            case "POST mobile-devices/*/users/*/credentials/initial":
                return credentials(org, a[0], a[1], c.json());
            case "POST mobile-devices/*/credentials/sync":
                return credentials(org, a[0], null, c.json());
            case "POST mobile-devices/*/credentials/deleteSelectedCredentials":
            case "POST mobile-devices/*/credentials/deleteSelectedCredentialsWithUnpair":
                return deleteCredentials(org, a[0], c.json().getAsJsonObject(), route.endsWith("WithUnpair"));
            case "POST device/lastSeen": {
                JsonObject body = c.json().getAsJsonObject();
                return withUser(org, str(body, "userID"), u -> {
                    JsonObject device = obj(u, "devices").getAsJsonObject(str(body, "uniqueIdentifier"));
                    if (device == null) {
                        return error(404, "device not paired with user");
                    }
                    device.addProperty("lastSeen", str(body, "date"));
                    device.addProperty("location", str(body, "location"));
                    return ok(new JsonObject());
                });
            }
            case "POST mobile-devices/notifyMobileServiceWithUserConsent": {
                JsonObject body = c.json().getAsJsonObject();
                JsonObject notification = notification(org, str(body, "notificationID"));
                if (notification == null) {
                    return error(404, "unknown notification");
                }
                notification.addProperty("status", "ANSWERED");
                notification.addProperty("consentValue", str(body, "consentValue"));
                notification.addProperty("typeOfConsent", str(body, "typeOfConsent"));
                notification.addProperty("answeredAt", System.currentTimeMillis());
                return ok(notification);
            }
            case "POST mobile-device/pn-login": {
                JsonObject body = c.json().getAsJsonObject();
                // the app posts {content: the answer as JSON text, signature: SHA256withRSA over it by the device key}
                JsonObject answer = JsonParser.parseString(str(body, "content")).getAsJsonObject();
                JsonObject notification = notification(org, str(answer, "notificationID"));
                if (notification == null) {
                    return error(404, "unknown notification");
                }
                if (!signedByDevice(org, str(answer, "uniqueIdentifier"), str(body, "content"), str(body, "signature"))) {
                    return error(401, "bad signature");
                }
                notification.addProperty("status", "LOGIN_ANSWERED");
                notification.addProperty("consentValue", str(answer, "consentValue"));
                return ok(notification);
            }
            case "POST doc-signer": {
                if (c.body.isEmpty()) {
                    return error(400, "nothing to sign");
                }
                JsonObject body = single("signature", ca.sign(c.body.getBytes(StandardCharsets.UTF_8)));
                body.addProperty("algorithm", "SHA256withRSA");
                body.addProperty("certificate", Base64.getEncoder().encodeToString(ca.certificate.getEncoded()));
                return ok(body);
            }
            default: // "POST user/*/generateTOTPAndSendSMS"
                return withUser(org, a[0], u -> sendOtp(org, u, c.body.isEmpty() ? new JsonObject() : c.json()));
        }
    }

    /** Makes the user's current TOTP code and puts it in the user's SMS outbox. */
    private Reply sendOtp(JsonObject org, JsonObject user, JsonElement body) throws Exception {
        if (!user.has("totpSecret")) {
            return error(404, "no OTP secret");
        }
        String to = body.isJsonObject() && body.getAsJsonObject().has("mobilenumber")
                ? str(body.getAsJsonObject(), "mobilenumber") : str(user, "contactNumber");
        JsonObject sms = single("to", to);
        sms.addProperty("code", totp(str(user, "totpSecret"), System.currentTimeMillis() / 1000 / otpPeriod(org), otpDigits(org)));
        sms.addProperty("sentAt", System.currentTimeMillis());
        arr(user, "smsOutbox").add(sms);
        return ok(single("sentTo", to));
    }

    private Reply token(JsonObject org, String deviceId, String userId) throws Exception {
        JsonObject user = user(org, userId);
        JsonObject device = user == null ? null : obj(user, "devices").getAsJsonObject(deviceId);
        if (device == null) {
            return error(404, "device not paired with user");
        }
        if (user.has("enabled") && !user.get("enabled").getAsBoolean()) {
            return error(410, "user disabled");
        }
        JsonObject body = new JsonObject();
        body.addProperty("user_status", str(user, "status"));
        if ("REMOVED".equalsIgnoreCase(str(user, "status"))) {
            return ok(body);
        }
        long ttl = org.has("tokenTtlSeconds") ? org.get("tokenTtlSeconds").getAsLong() : 3600;
        String accessToken = randomText(32);
        JsonObject record = single("organization", str(org, "name"));
        record.addProperty("userId", str(user, "id"));
        record.addProperty("deviceId", deviceId);
        record.addProperty("expiresAt", System.currentTimeMillis() + ttl * 1000);
        obj(state, "tokens").add(accessToken, record);
        body.addProperty("token_type", "Bearer");
        body.addProperty("expires_in", String.valueOf(ttl));
        body.addProperty("refresh_token", randomText(32));
        String devicePublicKey = str(device, "devicePublicKeyB64");
        if (devicePublicKey == null || devicePublicKey.isEmpty()) {
            // without a device key the token can only be handed over in the clear
            body.addProperty("access_token", accessToken);
            return ok(body);
        }
        String[] sealed = seal(devicePublicKey, accessToken);
        body.addProperty("access_token", sealed[0]);
        body.addProperty("enc_aes_key", sealed[1]);
        return ok(body);
    }

    /** {16-character IV + Base64(AES/CBC(text)), Base64(RSA/PKCS1(device key, AES key))}: tokens and push data for one device. */
    private String[] seal(String devicePublicKey, String text) throws Exception {
        byte[] aesKey = new byte[16];
        random.nextBytes(aesKey);
        String iv = randomText(16);
        Cipher aes = Cipher.getInstance("AES/CBC/PKCS5Padding");
        aes.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(aesKey, "AES"), new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8)));
        Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        rsa.init(Cipher.ENCRYPT_MODE, KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.getMimeDecoder().decode(devicePublicKey))));
        return new String[]{iv + Base64.getEncoder().encodeToString(aes.doFinal(text.getBytes(StandardCharsets.UTF_8))),
                Base64.getEncoder().encodeToString(rsa.doFinal(aesKey))};
    }

    private Reply pair(JsonObject org, JsonObject body) {
        JsonElement userId = obj(org, "sessions").get(String.valueOf(str(body, "uuid")));
        JsonObject user = userId == null ? null : user(org, userId.getAsString());
        if (user == null) {
            return error(401, "unknown pairing session");
        }
        String deviceId = str(body, "uniqueIdentifier");
        if (deviceId == null || obj(user, "devices").has(deviceId)) {
            return error(409, "device already paired");
        }
        JsonObject device = body.deepCopy();
        device.addProperty("pairedAt", System.currentTimeMillis());
        obj(user, "devices").add(deviceId, device);
        return ok(userModel(org, user));
    }

    /** Whether a device paired with a user of the organization signed the text (SHA256withRSA, its devicePublicKeyB64). */
    private static boolean signedByDevice(JsonObject org, String deviceId, String text, String signature) throws Exception {
        for (JsonObject user : users(org)) {
            JsonObject device = obj(user, "devices").getAsJsonObject(String.valueOf(deviceId));
            if (device != null && signature != null) {
                Signature verifier = Signature.getInstance("SHA256withRSA");
                verifier.initVerify(KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.getMimeDecoder().decode(str(device, "devicePublicKeyB64")))));
                verifier.update(text.getBytes(StandardCharsets.UTF_8));
                return verifier.verify(Base64.getMimeDecoder().decode(signature));
            }
        }
        return false;
    }

    /** Creates a user from the enrolment details and answers with a pairing session id (text). */
    private Reply enroll(JsonObject org, JsonObject posted) {
        JsonObject body = posted.deepCopy();
        // the app names the new user by e-mail or phone number in userId; isEmailVerification tells which
        JsonElement identity = body.remove("userId");
        JsonElement isEmail = body.remove("isEmailVerification");
        if (identity != null) {
            body.add(isEmail != null && isEmail.getAsBoolean() ? "email" : "contactNumber", identity);
        }
        for (String key : new String[]{"email", "name", "username"}) {
            if (str(body, key) != null && user(org, str(body, key)) != null) {
                return error(409, "user exists");
            }
        }
        long id = 1000;
        for (JsonObject user : users(org)) {
            id = Math.max(id, user.get("id").getAsLong() + 1);
        }
        JsonObject user = body.deepCopy();
        if (!user.has("name") && user.has("username")) {
            user.add("name", user.remove("username"));
        }
        user.addProperty("id", id);
        if (!user.has("status")) {
            user.addProperty("status", "PENDING_ENROLLMENT");
        }
        obj(org, "users").add(String.valueOf(id), user);
        return new Reply(200, newSession(org, user), "text/plain");
    }

    private Reply verifyFace(JsonObject org, JsonObject body) {
        String face = str(obj(body, "faceModality"), "faceImg");
        List<JsonObject> candidates = body.has("userID") ? new ArrayList<>() : users(org);
        if (body.has("userID") && user(org, str(body, "userID")) != null) {
            candidates.add(user(org, str(body, "userID")));
        }
        for (JsonObject user : candidates) {
            for (JsonElement biometric : arr(user, "userBiometrics")) {
                String type = String.valueOf(str(biometric.getAsJsonObject(), "type")).toUpperCase(Locale.ROOT);
                if (type.contains("FACE") && sameFace(face, str(biometric.getAsJsonObject(), "data"))) {
                    JsonObject result = single("statusMessage", "matched");
                    result.addProperty("sessionId", newSession(org, user));
                    result.add("userID", user.get("id"));
                    return ok(result);
                }
            }
        }
        return ok(single("statusMessage", "not matched"));
    }

    /** The credential entries for each posted WFMobileStepDetails, signing the CSRs it carries. */
    private Reply credentials(JsonObject org, String deviceId, String pathUserId, JsonElement posted) throws Exception {
        JsonArray detailsList = posted.isJsonArray() ? posted.getAsJsonArray() : new JsonArray();
        if (!posted.isJsonArray()) {
            // a user stored without step details posts "null": no certificates are asked for
            detailsList.add(posted.isJsonObject() ? posted : new JsonObject());
        }
        JsonArray result = new JsonArray();
        for (JsonElement element : detailsList) {
            JsonObject details = element.getAsJsonObject();
            JsonObject user = user(org, pathUserId != null ? pathUserId : str(details, "userId"));
            if (user == null) {
                return error(404, "unknown user");
            }
            if ("REMOVED".equalsIgnoreCase(str(user, "status"))) {
                return error(410, "user removed");
            }
            JsonObject device = obj(user, "devices").getAsJsonObject(deviceId);
            if (device == null) {
                return error(404, "device not paired with user");
            }
            for (JsonElement c : arr(user, "credentials")) {
                JsonObject credential = c.getAsJsonObject();
                if (!contains(arr(device, "deletedCredentials"), credential.get("wfMobileIDStepIdentityConfigId"))) {
                    result.add(credentialEntry(user, device, credential, details));
                }
            }
        }
        return ok(result);
    }

    private JsonObject credentialEntry(JsonObject user, JsonObject device, JsonObject credential, JsonObject details) throws Exception {
        JsonObject entry = credential.deepCopy();
        entry.add("userId", user.get("id"));
        if (!entry.has("status")) {
            entry.addProperty("status", "Active");
        }
        if (!entry.has("certCredentialIds")) {
            entry.add("certCredentialIds", new JsonObject());
        }
        if (entry.has("isContentSign") && entry.get("isContentSign").getAsBoolean()) {
            String data = String.valueOf(str(entry, "base64FrontCredential")) + str(entry, "base64BackCredential");
            entry.addProperty("visualSignedData", ca.sign(data.getBytes(StandardCharsets.UTF_8)));
        }
        JsonArray certificates = new JsonArray();
        JsonObject issued = obj(device, "certificates");
        for (JsonElement config : arr(details, "wfMobileIDStepIdentityConfigs")) {
            JsonObject identityConfig = config.getAsJsonObject();
            if (!same(identityConfig.get("wfMobileIDStepIdentityConfigId"), credential.get("wfMobileIDStepIdentityConfigId"))) {
                continue;
            }
            for (JsonElement requested : arr(identityConfig, "wfMobileIdStepCertificates")) {
                JsonObject certificate = requested.getAsJsonObject();
                String key = str(identityConfig, "wfMobileIDStepIdentityConfigId") + "/" + str(certificate, "wfMobileIdStepCertId");
                String csr = str(certificate, "csr");
                if (csr != null && !csr.isEmpty() && (!issued.has(key) || !csr.equals(str(obj(issued, key), "csr")))) {
                    JsonObject signed = single("csr", csr);
                    try {
                        signed.addProperty("certificateContent", ca.signCsr(csr));
                    } catch (Exception e) {
                        throw new IllegalArgumentException("bad CSR: " + e.getMessage(), e);
                    }
                    issued.add(key, signed);
                }
                if (issued.has(key)) {
                    JsonObject out = new JsonObject();
                    out.add("wfMobileIdStepCertId", certificate.get("wfMobileIdStepCertId"));
                    out.add("certTemplate", certificate.get("certTemplate"));
                    out.addProperty("certificateContent", str(obj(issued, key), "certificateContent"));
                    certificates.add(out);
                }
            }
        }
        entry.add("wfMobileIdStepCertificates", certificates);
        return entry;
    }

    private Reply deleteCredentials(JsonObject org, String deviceId, JsonObject body, boolean unpair) {
        int deleted = 0;
        for (JsonObject user : users(org)) {
            JsonObject device = obj(user, "devices").getAsJsonObject(deviceId);
            if (device == null) {
                continue;
            }
            int before = deleted;
            for (JsonElement c : arr(user, "credentials")) {
                JsonObject credential = c.getAsJsonObject();
                boolean selected = contains(arr(body, "credentialTemplateIDs"), credential.get("credentialTemplateID"));
                for (JsonElement pair : arr(body, "userIDCredentialTemplateIDs")) {
                    JsonObject p = pair.getAsJsonObject();
                    selected |= same(user.get("id"), p.get("userID"))
                            && same(credential.get("wfMobileIDStepIdentityConfigId"), p.get("wfMobileIdentityVisualGroupConfigId"));
                }
                if (selected && !contains(arr(device, "deletedCredentials"), credential.get("wfMobileIDStepIdentityConfigId"))) {
                    arr(device, "deletedCredentials").add(credential.get("wfMobileIDStepIdentityConfigId"));
                    deleted++;
                }
            }
            if (unpair && deleted > before) {
                obj(user, "devices").remove(deviceId);
                dropTokens(str(org, "name"), str(user, "id"), deviceId);
            }
        }
        return deleted == 0 ? error(404, "no such credentials on this device") : ok(count("deleted", deleted));
    }

    private Reply sendNotification(JsonObject org, String userKey, JsonObject body) throws Exception {
        JsonObject user = user(org, userKey);
        if (user == null || obj(user, "devices").size() == 0) {
            return error(404, "no paired device for user");
        }
        JsonObject notification = single("notificationID", UUID.randomUUID().toString());
        notification.addProperty("challenge", str(body, "challenge"));
        notification.addProperty("status", "SENT");
        notification.addProperty("createdAt", System.currentTimeMillis());
        // the push message for each paired device, its data sealed for the device key as the app's decryptNotificationData reads it
        JsonArray sentTo = new JsonArray();
        for (Map.Entry<String, JsonElement> d : obj(user, "devices").entrySet()) {
            String[] sealed = seal(str(d.getValue().getAsJsonObject(), "devicePublicKeyB64"), GSON.toJson(notification));
            JsonObject message = single("deviceId", d.getKey());
            message.addProperty("appRegID", str(d.getValue().getAsJsonObject(), "appRegID"));
            message.addProperty("data", sealed[0]);
            message.addProperty("key", sealed[1]);
            sentTo.add(message);
        }
        notification.add("sentTo", sentTo);
        arr(user, "notifications").add(notification);
        return ok(single("notificationID", str(notification, "notificationID")));
    }

    private Reply webAuthnRegister(JsonObject org, JsonObject user, Map<String, String> query) {
        byte[] challenge = new byte[32];
        random.nextBytes(challenge);
        JsonObject registration = single("challenge", Base64.getUrlEncoder().withoutPadding().encodeToString(challenge));
        registration.addProperty("pushtoken_credid", query.get("pushtoken_credid"));
        registration.addProperty("redirect_uri", query.get("redirect_uri"));
        registration.addProperty("credentialId", "");
        user.add("webauthn", registration);
        JsonObject notification = single("title", "Passkey registration");
        notification.addProperty("body", "Register a passkey for " + str(user, "name"));
        JsonObject data = single("organizationName", str(org, "name"));
        data.addProperty("realm", str(org, "name"));
        data.addProperty("username", str(user, "name"));
        data.addProperty("categoryType", "WEBAUTHN_PASSWORDLESS_REGISTRATION");
        data.addProperty("timestamp", System.currentTimeMillis());
        data.addProperty("challenge", str(registration, "challenge"));
        data.addProperty("redirect_uri", query.get("redirect_uri"));
        JsonObject message = new JsonObject();
        message.add("notification", notification);
        message.add("data", data);
        JsonObject body = new JsonObject();
        body.add("message", message);
        return ok(body);
    }

    // ------------------------------------------------------------------ /admin/...

    private Reply admin(Call c) throws Exception {
        String[] s = c.seg;
        String[] a;
        if (c.method.equals("GET") && match(s, 1, "state") != null) {
            return ok(state);
        }
        if (!c.method.equals("POST")) {
            return error(404, "no such admin endpoint");
        }
        if (match(s, 1, "seed") != null) {
            seed(c.json().getAsJsonObject());
            return ok(single("status", "seeded"));
        }
        if ((a = match(s, 1, "organizations/*/users/*/webauthn")) != null) {
            JsonObject org = org(a[0]);
            JsonObject user = org == null ? null : user(org, a[1]);
            if (user == null || !user.has("webauthn")) {
                return error(404, "no registration requested");
            }
            byte[] id = new byte[16];
            random.nextBytes(id);
            obj(user, "webauthn").addProperty("credentialId", Base64.getUrlEncoder().withoutPadding().encodeToString(id));
            return ok(single("webauthn_credid", str(obj(user, "webauthn"), "credentialId")));
        }
        if (match(s, 1, "tokens/revoke") != null) {
            int revoked = obj(state, "tokens").size();
            state.add("tokens", new JsonObject());
            return ok(count("revoked", revoked));
        }
        return error(404, "no such admin endpoint");
    }

    // ------------------------------------------------------------------ state helpers

    private JsonObject org(String name) {
        if (name == null) {
            return null;
        }
        return obj(state, "organizations").getAsJsonObject(name.toLowerCase(Locale.ROOT));
    }

    private static List<JsonObject> users(JsonObject org) {
        List<JsonObject> users = new ArrayList<>();
        obj(org, "users").entrySet().forEach(e -> users.add(e.getValue().getAsJsonObject()));
        return users;
    }

    /** A user by numeric id, name or email (case-insensitive). */
    private static JsonObject user(JsonObject org, String key) {
        if (key == null || key.isEmpty()) {
            return null;
        }
        JsonObject byId = obj(org, "users").getAsJsonObject(key);
        if (byId != null) {
            return byId;
        }
        for (JsonObject user : users(org)) {
            if (key.equalsIgnoreCase(str(user, "name")) || key.equalsIgnoreCase(str(user, "email"))) {
                return user;
            }
        }
        return null;
    }

    private static JsonObject notification(JsonObject org, String id) {
        for (JsonObject user : users(org)) {
            for (JsonElement n : arr(user, "notifications")) {
                if (String.valueOf(id).equals(str(n.getAsJsonObject(), "notificationID"))) {
                    return n.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /** The user as the client's UserInfoModel reads it. */
    private static JsonObject userModel(JsonObject org, JsonObject user) {
        JsonObject model = new JsonObject();
        user.entrySet().stream().filter(e -> !INTERNAL_USER_FIELDS.contains(e.getKey()))
                .forEach(e -> model.add(e.getKey(), e.getValue().deepCopy()));
        model.addProperty("organisationName", str(org, "name"));
        if (model.get("wfMobileIDStepDetails") instanceof JsonObject) {
            for (JsonElement config : arr(obj(model, "wfMobileIDStepDetails"), "wfMobileIDStepIdentityConfigs")) {
                arr(config.getAsJsonObject(), "wfMobileIdStepCertificates");
            }
        }
        return model;
    }

    private String newSession(JsonObject org, JsonObject user) {
        String session = UUID.randomUUID().toString();
        obj(org, "sessions").addProperty(session, str(user, "id"));
        return session;
    }

    private void dropTokens(String org, String userId, String deviceId) {
        obj(state, "tokens").entrySet().removeIf(e -> {
            JsonObject t = e.getValue().getAsJsonObject();
            return org.equals(str(t, "organization")) && userId.equals(str(t, "userId")) && deviceId.equals(str(t, "deviceId"));
        });
    }

    private static Reply stored(JsonElement value) {
        return value == null ? error(404, "not configured") : ok(value);
    }

    private static JsonObject single(String key, String value) {
        JsonObject o = new JsonObject();
        o.addProperty(key, value);
        return o;
    }

    private static JsonObject flag(String key, boolean value) {
        JsonObject o = new JsonObject();
        o.addProperty(key, value);
        return o;
    }

    private static JsonObject count(String key, int value) {
        JsonObject o = new JsonObject();
        o.addProperty(key, value);
        return o;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static JsonObject obj(JsonObject parent, String key) {
        if (!(parent.get(key) instanceof JsonObject)) {
            parent.add(key, new JsonObject());
        }
        return parent.getAsJsonObject(key);
    }

    private static JsonArray arr(JsonObject parent, String key) {
        if (!(parent.get(key) instanceof JsonArray)) {
            parent.add(key, new JsonArray());
        }
        return parent.getAsJsonArray(key);
    }

    /** Equal scalar values, whether held as JSON numbers or strings. */
    private static boolean same(JsonElement a, JsonElement b) {
        return a != null && b != null && a.isJsonPrimitive() && b.isJsonPrimitive() && a.getAsString().equals(b.getAsString());
    }

    private static boolean contains(JsonArray array, JsonElement value) {
        for (JsonElement e : array) {
            if (same(e, value)) {
                return true;
            }
        }
        return false;
    }

    private static void merge(JsonObject into, JsonObject from) {
        for (Map.Entry<String, JsonElement> e : from.entrySet()) {
            JsonElement current = into.get(e.getKey());
            if (current instanceof JsonObject && e.getValue() instanceof JsonObject) {
                merge((JsonObject) current, (JsonObject) e.getValue());
            } else {
                into.add(e.getKey(), e.getValue().deepCopy());
            }
        }
    }

    private String randomText(int length) {
        String alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) {
            sb.append(alphabet.charAt(random.nextInt(alphabet.length())));
        }
        return sb.toString();
    }

    // ------------------------------------------------------------------ OTP and faces

    private static int otpDigits(JsonObject org) {
        String digits = str(obj(org, "otpConfig"), "digits");
        return digits == null ? 6 : Integer.parseInt(digits);
    }

    private static long otpPeriod(JsonObject org) {
        String period = str(obj(org, "otpConfig"), "interval");
        return period == null ? 30 : Long.parseLong(period);
    }

    /** RFC 6238 TOTP (HMAC-SHA1) for one time step. */
    static String totp(String base32Secret, long step, int digits) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(base32Decode(base32Secret), "HmacSHA1"));
        byte[] hash = mac.doFinal(ByteBuffer.allocate(8).putLong(step).array());
        int offset = hash[hash.length - 1] & 0xf;
        int binary = ((hash[offset] & 0x7f) << 24) | ((hash[offset + 1] & 0xff) << 16) | ((hash[offset + 2] & 0xff) << 8) | (hash[offset + 3] & 0xff);
        return String.format("%0" + digits + "d", binary % (int) Math.pow(10, digits));
    }

    private static final String BASE32 = "ABCDEFGHIJKLMNOPQRSTUVWXYZ234567";

    private static byte[] base32Decode(String text) {
        String clean = text.replace("=", "").replace(" ", "").toUpperCase(Locale.ROOT);
        byte[] out = new byte[clean.length() * 5 / 8];
        for (int i = 0, bit = 0; i < clean.length(); i++) {
            int value = BASE32.indexOf(clean.charAt(i));
            if (value < 0) {
                throw new IllegalArgumentException("bad base32 secret");
            }
            for (int j = 4; j >= 0; j--, bit++) {
                if (bit / 8 < out.length) {
                    out[bit / 8] |= ((value >> j) & 1) << (7 - bit % 8);
                }
            }
        }
        return out;
    }

    /** Two Base64 images count as the same face when their 8x8 average hashes differ in at most 10 bits. */
    private static boolean sameFace(String first, String second) {
        byte[] a = image(first);
        byte[] b = image(second);
        if (a == null || b == null) {
            return false;
        }
        Long hashA = averageHash(a);
        Long hashB = averageHash(b);
        return hashA == null || hashB == null ? Arrays.equals(a, b) : Long.bitCount(hashA ^ hashB) <= 10;
    }

    private static byte[] image(String base64) {
        if (base64 == null || base64.isEmpty()) {
            return null;
        }
        try {
            return Base64.getMimeDecoder().decode(base64.substring(base64.indexOf(',') + 1));
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    private static Long averageHash(byte[] bytes) {
        BufferedImage img;
        try {
            img = ImageIO.read(new ByteArrayInputStream(bytes));
        } catch (IOException e) {
            return null;
        }
        if (img == null) {
            return null;
        }
        double[] cells = new double[64];
        int[] counts = new int[64];
        for (int y = 0; y < img.getHeight(); y++) {
            for (int x = 0; x < img.getWidth(); x++) {
                int rgb = img.getRGB(x, y);
                int cell = (y * 8 / img.getHeight()) * 8 + x * 8 / img.getWidth();
                cells[cell] += 0.299 * ((rgb >> 16) & 0xff) + 0.587 * ((rgb >> 8) & 0xff) + 0.114 * (rgb & 0xff);
                counts[cell]++;
            }
        }
        double mean = 0;
        for (int i = 0; i < 64; i++) {
            cells[i] = counts[i] == 0 ? 0 : cells[i] / counts[i];
            mean += cells[i] / 64;
        }
        long hash = 0;
        for (int i = 0; i < 64; i++) {
            hash = (hash << 1) | (cells[i] > mean ? 1 : 0);
        }
        return hash;
    }
}
