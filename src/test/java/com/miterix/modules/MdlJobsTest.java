package com.miterix.modules;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.facebook.react.bridge.Callback;
import com.miterix.JsEvents;
import com.miterix.MainActivity;
import com.telnozo.wallet.android.sdk.utilities.mdl.identities.ConnectionMethodBle;
import com.telnozo.wallet.android.sdk.utilities.mdl.identities.ConnectionMethodNfc;
import com.telnozo.wallet.android.sdk.utilities.mdl.identities.EngagementParser;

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
import java.util.concurrent.CompletableFuture;
import java.util.function.Consumer;

/** The mDL jobs of GetIdentitiesModule, called as the JavaScript side calls them, with MainActivity in front. */
@RunWith(RobolectricTestRunner.class)
public class MdlJobsTest {

    private ActivityController<MainActivity> activity;
    private GetIdentitiesModule ids;

    @Before
    public void setUp() {
        JsEvents.seen.clear();
        activity = Robolectric.buildActivity(MainActivity.class).setup();
        ids = new GetIdentitiesModule(JsEvents.context());
    }

    @After
    public void tearDown() {
        activity.destroy();
    }

    /** The first argument the callback gets, letting the main looper and background work run. */
    private static Object answer(Consumer<Callback> call) throws Exception {
        CompletableFuture<Object> answer = new CompletableFuture<>();
        call.accept(args -> answer.complete(args[0]));
        for (long end = System.currentTimeMillis() + 30_000; !answer.isDone() && System.currentTimeMillis() < end; ) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        return answer.getNow("no answer");
    }

    private EngagementParser.Engagement qrEngagement() throws Exception {
        JSONObject qr = new JSONObject((String) answer(cb -> ids.getDLQRcode("acme", "alice@acme.test", "1001", cb)));
        assertEquals(200, qr.getInt("statusCode"));
        String text = qr.getString("data");
        assertTrue(text, text.startsWith("mdoc:"));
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
        ids.setConnectionMethod("BLECentral", false);
        ids.setConnectionMethod("NFCData", true);
        assertEquals(false, answer(cb -> ids.isConnectionAvailable("BLECentral", cb)));
        assertEquals(true, answer(cb -> ids.isConnectionAvailable("NFCData", cb)));

        EngagementParser.Engagement engagement = qrEngagement();
        assertEquals(1, engagement.getConnectionMethods().size());
        assertTrue(engagement.getConnectionMethods().get(0) instanceof ConnectionMethodNfc);
    }

    @Test
    public void displayNamesOfDataElements() throws Exception {
        assertEquals("Family name", new JSONObject((String) answer(cb ->
                ids.getDisplayName("org.iso.18013.5.1", "family_name", cb))).getString("data"));
        assertEquals("club_number", new JSONObject((String) answer(cb ->
                ids.getDisplayName("org.iso.18013.5.1", "club_number", cb))).getString("data"));
    }
}
