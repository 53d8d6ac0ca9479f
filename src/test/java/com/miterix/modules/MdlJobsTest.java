/*
 * Exercises GetIdentitiesModule's mDL calls with a real MainActivity set up in front, as the
 * JavaScript side would call them. Each call's first callback argument is awaited while the main
 * looper and background threads are given time. Engagements are checked by parsing them back: from
 * the QR text after the mdoc: prefix, or from the NDEF message that an emulated reader's APDU
 * sequence reads off the tag. Connection settings made through setConnectionMethod are read back
 * and decide which transport the engagement offers.
 */
package com.miterix.modules;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.nfc.NdefMessage;
import android.nfc.NdefRecord;

import com.facebook.react.bridge.Callback;
import com.miterix.JsEvents;
import com.miterix.JsSide;
import com.miterix.MainActivity;
import com.telnozo.wallet.android.sdk.utilities.mdl.identities.ConnectionMethodBle;
import com.telnozo.wallet.android.sdk.utilities.mdl.identities.ConnectionMethodNfc;
import com.telnozo.wallet.android.sdk.utilities.mdl.identities.EngagementParser;
import com.telnozo.wallet.android.sdk.utilities.mdl.identities.Util;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Base64;
import java.util.HexFormat;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.function.Consumer;

/** The mDL jobs of GetIdentitiesModule, called as the JavaScript side calls them, with MainActivity in front. */
@RunWith(RobolectricTestRunner.class)
public class MdlJobsTest {

    private ActivityController<MainActivity> activity;
    private GetIdentitiesModule ids;

    @Before
    public void setUp() {
        // Clears events left by earlier tests, since the list is static.
        JsEvents.seen.clear();
        activity = Robolectric.buildActivity(MainActivity.class).setup();
        // Built on JsEvents' context, so it runs alongside the activity set up just above.
        ids = new GetIdentitiesModule(JsEvents.context());
    }

    @After
    public void tearDown() {
        activity.destroy();
    }

    /** The first argument the callback gets, letting the main looper and background work run. */
    private static Object answer(Consumer<Callback> call) throws Exception {
        // Only the first callback counts; any later call to complete leaves the future unchanged.
        CompletableFuture<Object> answer = new CompletableFuture<>();
        call.accept(args -> answer.complete(args[0]));
        // Alternates 10 ms of looper time with 10 ms of real sleep so that both main-thread and
        // background work can finish, for up to 30 s of wall time.
        for (long end = System.currentTimeMillis() + 30_000; !answer.isDone() && System.currentTimeMillis() < end; ) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        // On timeout, the text "no answer" is returned, so the caller's assertion fails instead of
        // hanging.
        return answer.getNow("no answer");
    }

    private EngagementParser.Engagement qrEngagement() throws Exception {
        JSONObject qr = new JSONObject((String) answer(cb -> ids.getDLQRcode("acme", "alice@acme.test", "1001", cb)));
        assertEquals(200, qr.getInt("statusCode"));
        String text = qr.getString("data");
        assertTrue(text, text.startsWith("mdoc:"));
        // Strips the five-character mdoc: prefix and decodes the rest as URL-safe Base64 before
        // parsing.
        return new EngagementParser(Base64.getUrlDecoder().decode(text.substring(5))).parse();
    }

    @Test
    public void qrEngagementAnswersWithAnMdocEngagement() throws Exception {
        EngagementParser.Engagement engagement = qrEngagement();
        assertEquals("EC", engagement.getESenderKey().getAlgorithm());
        // BLE central client mode is on by default, so the engagement offers BLE.
        assertEquals(1, engagement.getConnectionMethods().size());
        assertTrue(engagement.getConnectionMethods().get(0) instanceof ConnectionMethodBle);
    }

    @Test
    public void transportSettingsAreKeptAndShapeTheEngagement() throws Exception {
        // Both settings are stored and read back through isConnectionAvailable, and they shape the
        // next engagement.
        ids.setConnectionMethod("BLECentral", false);
        ids.setConnectionMethod("NFCData", true);
        assertEquals(false, answer(cb -> ids.isConnectionAvailable("BLECentral", cb)));
        assertEquals(true, answer(cb -> ids.isConnectionAvailable("NFCData", cb)));

        EngagementParser.Engagement engagement = qrEngagement();
        assertEquals(1, engagement.getConnectionMethods().size());
        // With BLE central off and NFC data on, the QR engagement offers NFC only.
        assertTrue(engagement.getConnectionMethods().get(0) instanceof ConnectionMethodNfc);
    }

    /** A reader's tap on the HCE service that the manifest declares: a static-handover read of the NDEF Type 4 Tag. */
    @Test
    public void nfcStaticHandoverReadGivesTheEngagementAndItsBleCarrier() throws Exception {
        ids.setConnectionMethod("BLECentral", true);
        ids.setConnectionMethod("NFCStatic", true);
        // Each command gets one hex answer ending in the ISO 7816 status word, indexed in step
        // with the commands: index 2 is the capability container, index 4 the two-byte message
        // length, and index 5 the message body.
        List<String> answers = JsSide.readerTap(List.of("00A4040007D276000085010100", "00A4000C02E103", "00B000000F",
                "00A4000C02E104", "00B0000002", "00B00002FF"));
        // the capability container names the NDEF file E104, read-only
        assertEquals("000F2000FF00FF0406E1047FFF00FF9000", answers.get(2));
        assertTrue(answers.get(5), answers.get(5).endsWith("9000"));
        // Drops the last four hex characters, the two status bytes, to leave the NDEF message.
        byte[] ndef = HexFormat.of().parseHex(answers.get(5).substring(0, answers.get(5).length() - 4));
        // The length read first must match the body's byte count, as four hex digits followed by
        // 9000.
        assertEquals(answers.get(4), String.format("%04X9000", ndef.length));

        // Records are expected in this order: handover select, then device engagement, then the
        // BLE carrier.
        NdefRecord[] records = new NdefMessage(ndef).getRecords();
        assertEquals("Hs", new String(records[0].getType()));
        assertEquals("iso.org:18013:deviceengagement", new String(records[1].getType()));
        EngagementParser.Engagement engagement = new EngagementParser(records[1].getPayload()).parse();
        assertEquals("EC", engagement.getESenderKey().getAlgorithm());
        assertTrue(engagement.getConnectionMethods().get(0) instanceof ConnectionMethodBle);
        // the BLE carrier: LE role central (the mdoc is the central client) and the engagement's UUID (key 11), little-endian
        assertEquals("application/vnd.bluetooth.le.oob", records[2].toMimeType());
        byte[] oob = records[2].getPayload();
        // Checks a fixed five-byte prefix; the UUID field starts at offset 5.
        assertEquals("021c011107", HexFormat.of().formatHex(oob, 0, 5));
        StringBuilder uuid = new StringBuilder();
        // Reads bytes 20 down to 5, reversing the 16 little-endian UUID bytes into big-endian hex.
        for (int i = 20; i >= 5; i--) {
            uuid.append(String.format("%02x", oob[i]));
        }
        // In CBOR, 0b is key 11 and 50 starts a 16-byte string, so the engagement must contain
        // that same UUID.
        assertTrue(Util.base16(records[1].getPayload()).contains("0b50" + uuid));
    }

    @Test
    public void displayNamesOfDataElements() throws Exception {
        assertEquals("Family name", new JSONObject((String) answer(cb ->
                ids.getDisplayName("org.iso.18013.5.1", "family_name", cb))).getString("data"));
        // An element without a known label answers with its own identifier.
        assertEquals("club_number", new JSONObject((String) answer(cb ->
                ids.getDisplayName("org.iso.18013.5.1", "club_number", cb))).getString("data"));
    }
}
