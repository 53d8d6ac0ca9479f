/*
 * Checks the OTP jobs of OTPModule and QRCodeModule. setUp seeds the acme tenant with a SHA1,
 * 6-digit, 30 s TOTP configuration and user 1001's secret. The HOTP test only scans an otpauth
 * URI, while the server tests pair first through a QR scan so the tenant's gateway is known.
 * Expected TOTP codes are computed locally from the same secret for the current 30 s step, and
 * awaitFreshPeriod keeps a test's codes within one step.
 */
package com.miterix.modules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;


import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.helpers.AppUtils;

/**
 * The OTP jobs not covered by TokenAndDocumentJobsTest: a counter-based token from its QR code,
 * and the jobs that go to the stand-in server, where alice (1001) of acme holds a TOTP secret.
 */
@RunWith(RobolectricTestRunner.class)
public class OtpJobsTest {

    /** RFC 4226 appendix D: the secret "12345678901234567890" in Base32. */
    private static final String RFC_SECRET = "GEZDGNBVGY3TQOJQGEZDGNBVGY3TQOJQ";
    /**
     * The same Base32 secret is seeded on the server and fed to aliceCode, so local and server
     * codes agree.
     */
    private static final String ALICE_SECRET = "JBFHX9CSUMMI2IFV";

    private WalletFixture f;
    private OTPModule otp;
    private QRCodeModule qr;

    @Before
    public void setUp() throws Exception {
        f = new WalletFixture();
        f.server.seed(JsonParser.parseString("{\"organizations\": {\"acme\": {"
                + "\"otpConfig\": {\"algorithm\": \"SHA1\", \"digits\": \"6\", \"interval\": \"30\", \"type\": \"totp\"},"
                + "\"users\": {\"1001\": {\"totpSecret\": \"" + ALICE_SECRET + "\"}}}}}").getAsJsonObject());
        otp = new OTPModule(f.react);
        qr = new QRCodeModule(f.react);
    }

    @After
    public void tearDown() {
        f.stop();
    }

    /**
     * getOTPTokenList answers a JSON string; the tests read the first token.
     */
    private JSONArray tokens() throws Exception {
        return new JSONArray((String) f.answer(otp::getOTPTokenList));
    }

    /** Waits out a 30 s period that is about to end, so that the codes of one test agree. */
    private static void awaitFreshPeriod() throws InterruptedException {
        // Milliseconds left in the current 30 s window: 25,000 ms into it leaves 5,000, below
        // 10,000, so the test sleeps into the next window; 12,000 ms in leaves 18,000 and there is
        // no wait.
        long left = 30_000L - System.currentTimeMillis() % 30_000L;
        if (left < 10_000L) {
            Thread.sleep(left);
        }
    }

    private static String aliceCode() {
        // The step is the current time divided by 30,000 ms, matching the seeded interval,
        // algorithm and digit count.
        return AppUtils.generateTotp(System.currentTimeMillis() / 30_000L, ALICE_SECRET, "SHA1", 6);
    }

    @Test
    public void hotpQrCodeAddsACounterTokenWithTheRfc4226Code() throws Exception {
        // counter=5 in the URI picks the HOTP counter; 202 is the status the test expects when a
        // token is added.
        JSONObject added = f.json(cb -> qr.callQRCodeService("otpauth://hotp/Acme:alice?secret=" + RFC_SECRET + "&issuer=Acme&counter=5", cb));
        assertEquals(202, added.getInt("statusCode"));
        JSONObject token = tokens().getJSONObject(0);
        assertEquals("HOTP", token.getString("type"));
        assertEquals("254676", token.getString("currentCode"));
        // scanning the same code again keeps the token readable
        assertEquals(202, f.json(cb -> qr.callQRCodeService("otpauth://hotp/Acme:alice?secret=" + RFC_SECRET + "&issuer=Acme&counter=5", cb)).getInt("statusCode"));
        assertEquals("254676", tokens().getJSONObject(0).getString("currentCode"));
    }

    @Test
    public void uuidsAreFetchedFromTheGivenHostThenFromTheStoredGateway() throws Exception {
        // getLocalUUID is given host and port directly; getUUID reaches the gateway stored for
        // acme.
        JSONObject local = f.json(cb -> otp.getLocalUUID("acme", "127.0.0.1", String.valueOf(f.server.getPort()), "1001", cb));
        assertEquals(200, local.getInt("statusCode"));
        JSONObject stored = f.json(cb -> otp.getUUID("acme", "1001", cb));
        assertEquals(200, stored.getInt("statusCode"));
        // Each call opens its own session, and the server state maps both to user 1001.
        assertNotEquals(local.getString("sessionId"), stored.getString("sessionId"));
        JsonObject sessions = f.admin("state", null).getAsJsonObject("organizations").getAsJsonObject("acme").getAsJsonObject("sessions");
        assertEquals("1001", sessions.get(local.getString("sessionId")).getAsString());
        assertEquals("1001", sessions.get(stored.getString("sessionId")).getAsString());
    }

    @Test
    public void otpFromBiographyIsConfiguredSentAndValidated() throws Exception {
        // The scan stores the gateway that the biography jobs need.
        f.json(cb -> qr.callQRCodeService(f.qr("S1"), cb));
        awaitFreshPeriod();
        JSONObject config = f.json(cb -> otp.configOTPFromBiography("acme", cb));
        assertEquals("30", new JSONObject(config.getString("data")).getString("interval"));

        // The server records the SMS in the user's smsOutbox with its destination and the code it
        // sent.
        JSONObject sent = f.json(cb -> otp.generateOTPFromBiography("acme", "alice", "{\"mobilenumber\": \"+491700000\"}", cb));
        assertEquals(200, sent.getInt("statusCode"));
        JsonObject sms = f.user("1001").getAsJsonArray("smsOutbox").get(0).getAsJsonObject();
        assertEquals("+491700000", sms.get("to").getAsString());
        assertEquals(aliceCode(), sms.get("code").getAsString());

        assertEquals(200, f.json(cb -> otp.validateOTPFromBiography("acme", aliceCode(), "alice", cb)).getInt("statusCode"));
        // The wrong code is chosen to differ from the current one, so a 400 answer is certain.
        String wrong = aliceCode().equals("000000") ? "111111" : "000000";
        assertEquals(400, f.json(cb -> otp.validateOTPFromBiography("acme", wrong, "alice", cb)).getInt("statusCode"));
    }

    @Test
    public void manualEntryOfAValidOtpAddsTheUsersToken() throws Exception {
        f.json(cb -> qr.callQRCodeService(f.qr("S1"), cb));
        awaitFreshPeriod();
        // A valid manual code saves the token with the tenant as issuer; its current code matches
        // because the test stays within one period.
        JSONObject saved = f.json(cb -> otp.validateAndSaveOTPManualEntryData("acme", aliceCode(), "alice", cb));
        assertEquals(202, saved.getInt("statusCode"));
        JSONObject token = tokens().getJSONObject(0);
        assertEquals("acme", token.getString("issuer"));
        assertEquals(aliceCode(), token.getString("currentCode"));
    }
}
