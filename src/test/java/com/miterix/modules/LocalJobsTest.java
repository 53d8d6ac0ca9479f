/*
 * Calls module methods directly on a ReactApplicationContext built over the Robolectric
 * application, with no activity until a test resumes one. Every callback appends its first
 * argument to answers, and each check reads the newest entry, either as a plain Boolean or String,
 * or as a JSON string that carries statusCode and data. The modules keep their state in local
 * storage that survives between tests, so setUp wipes it through AppInfoModule before each test.
 * Some answers depend on this order: a PIN must be set before it verifies, a SIM must be stored
 * before a change shows, and a history entry must be saved before it can be deleted by id.
 */
package com.miterix.modules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.facebook.react.bridge.ReactApplicationContext;
import com.miterix.ExitActivity;
import com.telnozo.wallet.android.sdk.services.controller.RequestController;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;


/**
 * The jobs that need no server, each called as the JavaScript side calls it; the answers are the
 * callbacks' arguments.
 */
@RunWith(RobolectricTestRunner.class)
public class LocalJobsTest {

    /**
     * The application under test; its TelephonyManager and cache directory are used directly.
     */
    private Application app;
    private ReactApplicationContext react;
    /**
     * Holds every callback answer of one test in arrival order.
     */
    private final List<Object> answers = new ArrayList<>();

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // No activity is current on this context until onHostResume gives it one.
        react = new ReactApplicationContext(app);
        // the databases outlive a test: start each from a wiped app
        new AppInfoModule(react).deleteAllSavedLocalData();
    }

    private Object last() {
        // Throws when no callback has answered yet, so a call that never answers fails the test
        // here.
        return answers.get(answers.size() - 1);
    }

    private JSONObject lastJson() throws Exception {
        // Only for answers that come back as JSON text; Boolean answers fail the cast.
        return new JSONObject((String) last());
    }

    @Test
    public void localAppPinIsSetVerifiedAndRemoved() throws Exception {
        AppInfoModule module = new AppInfoModule(react);
        // With no PIN stored, verification answers false and not an error object.
        module.verifyPIN("1234", args -> answers.add(args[0]));
        assertEquals(false, last());
        // setPIN's own answer is not checked; isPINAvailable confirms the write.
        module.setPIN("1234", args -> answers.add(args[0]));
        module.isPINAvailable(args -> answers.add(args[0]));
        assertEquals(true, last());
        module.verifyPIN("1234", args -> answers.add(args[0]));
        assertEquals(true, last());
        module.verifyPIN("4321", args -> answers.add(args[0]));
        assertEquals(false, last());

        module.removePIN(args -> answers.add(args[0]));
        // Removal answers with a JSON status object, unlike the Boolean answers of verify and
        // isPINAvailable.
        assertEquals(200, lastJson().getInt("statusCode"));
        module.isPINAvailable(args -> answers.add(args[0]));
        assertEquals(false, last());
    }

    /** The PINs kept per device and notification (AppInfoModule's get/set/verify/update/deleteUserPIN). */
    @Test
    public void pinRowsAreKeptPerDeviceAndNotification() throws Exception {
        AppInfoModule module = new AppInfoModule(react);
        module.getpinValue("dev1", "n1", "token", args -> answers.add(args[0]));
        // A missing row answers with status 404, not an empty data field.
        assertEquals(404, lastJson().getInt("statusCode"));
        module.setPINValue("dev1", "n1", "enc-1", "token", args -> answers.add(args[0]));
        module.getpinValue("dev1", "n1", "token", args -> answers.add(args[0]));
        // data returns the stored value exactly as it was given.
        assertEquals("enc-1", lastJson().getString("data"));
        module.verifyPINValue("dev1", "n1", "enc-2", "token", args -> answers.add(args[0]));
        // A value that differs from the stored one answers with 401.
        assertEquals(401, lastJson().getInt("statusCode"));
        module.updatePINValue("dev1", "n1", "enc-2", "enc-3", args -> answers.add(args[0]));
        // The update checks the old value first, so enc-2 is refused with 401 and the row stays
        // enc-1.
        assertEquals(401, lastJson().getInt("statusCode"));
        // With the correct old value, the row becomes enc-3, which the next verification accepts.
        module.updatePINValue("dev1", "n1", "enc-1", "enc-3", args -> answers.add(args[0]));
        module.verifyPINValue("dev1", "n1", "enc-3", "token", args -> answers.add(args[0]));
        assertEquals(200, lastJson().getInt("statusCode"));
        // This call takes the stored value before the notification id, unlike the others.
        module.deleteUserPIN("dev1", "enc-3", "n1", args -> answers.add(args[0]));
        module.getpinValue("dev1", "n1", "token", args -> answers.add(args[0]));
        assertEquals(404, lastJson().getInt("statusCode"));
    }

    @Test
    public void selectedLanguageIsListed() throws Exception {
        AppInfoModule module = new AppInfoModule(react);
        module.getLanguages(args -> answers.add(args[0]));
        // With nothing selected, the answer is an empty JSON array and not null.
        assertEquals(0, new JSONArray((String) last()).length());
        module.updateLanguageSelected("acme", "English", "en");
        module.updateLanguageSelected("acme", "Deutsch", "de");
        module.getLanguages(args -> answers.add(args[0]));
        JSONArray languages = new JSONArray((String) last());
        // A second selection for the same organization replaces the first: two calls for acme
        // leave one entry, holding the later code and label.
        assertEquals(1, languages.length());
        assertEquals("de", languages.getJSONObject(0).getString("code"));
        assertEquals("Deutsch", languages.getJSONObject(0).getString("value"));
    }

    @Test
    public void localFlagsAndSimCheck() throws Exception {
        AppInfoModule module = new AppInfoModule(react);
        module.isAgreed(args -> answers.add(args[0]));
        module.isConfigured(args -> answers.add(args[0]));
        // A wiped store answers false for both flags.
        assertEquals(List.of(false, false), answers);
        module.callStoreAgreeLocalDB();
        // Only the effect on isConfigured is checked here; the argument's meaning is not.
        module.callStoreConfigLocalDBWithIDverify(2);
        module.isAgreed(args -> answers.add(args[0]));
        module.isConfigured(args -> answers.add(args[0]));
        assertEquals(List.of(true, true), answers.subList(2, 4));

        // without READ_PHONE_STATE the SIM cannot be read
        TelephonyManager telephony = app.getSystemService(TelephonyManager.class);
        shadowOf(telephony).setReadPhoneStatePermission(false);
        module.callIsSimChanged(args -> answers.add(args[0]));
        assertEquals(403, lastJson().getInt("statusCode"));

        // the first check keeps the SIM it sees; a later one reports whether the SIM differs
        shadowOf(telephony).setReadPhoneStatePermission(true);
        shadowOf(telephony).setSimSerialNumber("8944-1");
        module.callIsSimChanged(args -> answers.add(args[0]));
        // The first readable check stores 8944-1 and answers the string "false", not a Boolean.
        assertEquals("false", lastJson().getString("data"));
        module.callIsSimChanged(args -> answers.add(args[0]));
        assertEquals("false", lastJson().getString("data"));
        shadowOf(telephony).setSimSerialNumber("8944-2");
        module.callIsSimChanged(args -> answers.add(args[0]));
        // Once a SIM is stored, a different serial (8944-2) answers "true".
        assertEquals("true", lastJson().getString("data"));

        // a wipe clears the flags and the kept SIM
        module.deleteAllSavedLocalData();
        module.isAgreed(args -> answers.add(args[0]));
        assertEquals(false, last());
        module.callIsSimChanged(args -> answers.add(args[0]));
        // The wipe dropped the stored SIM, so this check stores 8944-2 afresh and answers "false".
        assertEquals("false", lastJson().getString("data"));
    }

    @Test
    public void historyAndLogEntriesAreListedViewedAndDeleted() throws Exception {
        // the mDL transfer writes them through RequestController
        RequestController writer = new RequestController(app);
        // Two entries for user u1 under acme; the list below gives them in the order they were
        // saved.
        writer.saveEventHistoryData("[{\"value\":\"family_name\"}]", "u1", "u1@acme.test", "May 01, 2024 10:00 AM", "acme");
        writer.saveEventHistoryData("[{\"value\":\"portrait\"}]", "u1", "u1@acme.test", "May 02, 2024 10:00 AM", "acme");
        // A log file in the cache directory whose path is passed on to the saved log entry.
        File log = new File(app.getCacheDir(), "mDlHolderLog.txt_01_May_2024");
        Files.write(log.toPath(), "Started Transaction".getBytes(StandardCharsets.UTF_8));
        writer.saveLogHistoryData(log.getPath(), "u1", "u1@acme.test", "01_May_2024", "acme");

        GetIdentitiesModule module = new GetIdentitiesModule(react);
        module.getHistoryEventData("acme", "u1", args -> answers.add(args[0]));
        JSONArray events = new JSONArray((String) last());
        assertEquals(2, events.length());
        assertEquals("[{\"value\":\"family_name\"}]", events.getJSONObject(0).getString("attributes"));
        module.getLogDataList("acme", "u1", args -> answers.add(args[0]));
        JSONArray logs = new JSONArray((String) last());
        assertEquals(1, logs.length());
        // the entry carries the file's text, and its path in temp1
        assertEquals("Started Transaction", logs.getJSONObject(0).getString("logFilePath"));
        assertEquals(log.getPath(), logs.getJSONObject(0).getString("temp1"));

        // Entries are deleted by the id that the listing returns.
        module.deleteHistoryEventData("acme", events.getJSONObject(0).getInt("id"), "u1", args -> answers.add(args[0]));
        assertEquals(200, lastJson().getInt("statusCode"));
        module.getHistoryEventData("acme", "u1", args -> answers.add(args[0]));
        // Deleting one entry leaves the other one listed.
        assertEquals("[{\"value\":\"portrait\"}]", new JSONArray((String) last()).getJSONObject(0).getString("attributes"));
        module.deleteItemLogData("acme", logs.getJSONObject(0).getInt("id"), "u1", args -> answers.add(args[0]));
        module.getLogDataList("acme", "u1", args -> answers.add(args[0]));
        // An empty list answers with the exact text [].
        assertEquals("[]", last());

        // A fresh log entry makes sure deleteAllLogData has something to clear.
        writer.saveLogHistoryData(log.getPath(), "u1", "u1@acme.test", "02_May_2024", "acme");
        module.deleteAllHistoryData("acme", "u1", args -> answers.add(args[0]));
        module.deleteAllLogData("acme", "u1", args -> answers.add(args[0]));
        module.getHistoryEventData("acme", "u1", args -> answers.add(args[0]));
        assertEquals("[]", last());
        module.getLogDataList("acme", "u1", args -> answers.add(args[0]));
        assertEquals("[]", last());
    }

    @Test
    public void appUtilities() {
        AppInfoModule module = new AppInfoModule(react);
        module.getAppVersion(args -> answers.add(args[0]));
        // The version is compared with the app's CommonMethod helper, not a fixed string.
        assertEquals(new com.miterix.utils.CommonMethod().appVersion(app), last());
        module.getStack(args -> answers.add(args[0]));
        assertEquals(app.getPackageName(), last());
        new SignInModule(react).callSignInService(args -> answers.add(args[0]));
        // callSignInService answers with the module's name.
        assertEquals("SignInModule", last());

        module.closeApp();
        // The exit activity is started from the application context, so the application's shadow
        // records it.
        Intent exit = shadowOf(app).getNextStartedActivity();
        assertEquals(ExitActivity.class.getName(), exit.getComponent().getClassName());
        // CLEAR_TASK must be among the flags, whatever other flags are set.
        assertTrue((exit.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);

        // without an activity there is nothing to open the settings from
        OpenSettingsModule settings = new OpenSettingsModule(react);
        settings.openNetworkSettings(args -> answers.add(args[0]));
        assertEquals(false, last());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Resuming the host makes this activity current for the module, which the second call
        // needs to answer true.
        react.onHostResume(activity);
        settings.openNetworkSettings(args -> answers.add(args[0]));
        assertEquals(true, last());
        // The intent it starts carries the application-details settings action.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
    }
}
