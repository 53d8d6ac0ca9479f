/*
 * Runs the SDK's database repositories under Robolectric and checks their inserts, updates,
 * lookups and deletes for organisations, gateways, branding, users, history, OTP tokens and
 * notifications. Many assertions pass an organisation name in a different case than it was stored
 * with, so these tests expect name matching to ignore case. Repositories built with an
 * organisation and a user id are expected to keep each user's rows apart: a second user's
 * repository sees none of the first user's rows.
 */
package com.telnozo.wallet.android.sdk.db.repos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import app.helpers.AppUtils;

import com.telnozo.wallet.android.sdk.db.tables.BrandingInfo;
import com.telnozo.wallet.android.sdk.db.tables.GatewayInfo;
import com.telnozo.wallet.android.sdk.db.tables.HistoryEventInfo;
import com.telnozo.wallet.android.sdk.db.tables.KeyCloakOtpInfo;
import com.telnozo.wallet.android.sdk.db.tables.LogHistoryInfo;
import com.telnozo.wallet.android.sdk.db.tables.NotificationsInfo;
import com.telnozo.wallet.android.sdk.db.tables.OrganizationInfo;
import com.telnozo.wallet.android.sdk.db.tables.UserInfo;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Robolectric supplies the Android framework, and the Config line makes the application a plain
 * android.app.Application, so no app-specific startup code runs before the repositories are built.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RepositoriesTest {

    /**
     * Every repository in these tests is built from this one application context.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void tenantOnboardingAndPairingInTheAppDatabase() {
        // the tenant QR code stores the organisation with id "0" and its gateway
        OrganizationRepository orgs = new OrganizationRepository(context);
        OrganizationInfo waiting = new OrganizationInfo();
        waiting.organizationName = "dbtest";
        waiting.organizationId = "0";
        orgs.dao.insertAll(waiting);
        // The row was stored as "dbtest" and is queried as "DBTEST", so a count of one means the
        // name lookup ignores case.
        assertEquals(1, orgs.dao.getOrganizationsByName("DBTEST").size());
        GatewayRepository gateways = new GatewayRepository(context);
        GatewayInfo gateway = new GatewayInfo();
        gateway.host = "127.0.0.1";
        gateway.organizationName = "dbtest";
        gateways.dao.insertAll(gateway);
        assertEquals("127.0.0.1", gateways.dao.findByOrganization("Dbtest").get(0).host);
        // An organisation with no gateways is expected to give an empty list, not null.
        assertTrue(gateways.dao.getGateways("other").isEmpty());

        // pairing replaces the waiting row by one keyed with the user's hash
        String hash = AppUtils.databaseHash("dbtest", "u1");
        // The waiting row's id is "0", not the user's hash, so checkOrg with the hash is expected
        // to find nothing yet.
        assertTrue(orgs.organizationDaos.checkOrg("dbtest", hash).isEmpty());
        // deleteOrganization takes no filter, and the count of one that follows shows the waiting
        // row is gone before the paired row goes in.
        orgs.organizationDaos.deleteOrganization();
        OrganizationInfo paired = new OrganizationInfo();
        paired.organizationName = "dbtest";
        paired.organizationId = hash;
        orgs.organizationDaos.insertOrganization(paired);
        List<OrganizationInfo> found = orgs.dao.getOrganizationsByName("dbtest");
        assertEquals(1, found.size());
        assertEquals(hash, found.get(0).organizationId);

        // Only the new name is passed, and the gateway inserted as "dbtest" comes back as
        // "DBTEST", even though it is looked up by the lowercase name.
        gateways.dao.updateOrganizationName("DBTEST");
        assertEquals("DBTEST", gateways.dao.getGatewaysByOrganization("dbtest").get(0).organizationName);
        // The lowercase name still matches the gateway row, which is now stored as "DBTEST".
        gateways.dao.deleteGateway("127.0.0.1", "dbtest");
        assertTrue(gateways.dao.findByOrganization("dbtest").isEmpty());

        // branding: inserted when absent, then updated in place
        VisualTemplateRepository branding = new VisualTemplateRepository(context);
        // The count is zero before any branding row exists, which is the "absent" case that leads
        // to an insert.
        assertEquals(0, branding.dao.countByOrganization("dbtest"));
        BrandingInfo info = new BrandingInfo();
        info.organizationName = "dbtest";
        info.logo = "old";
        branding.dao.insert(info);
        // Only the first argument (the logo) and the last (the organisation that selects the row)
        // are checked here; the other values are placeholders.
        branding.dao.updateBranding("new", null, null, null, "en", null, null, null, null, null, "h", "dbtest");
        // The lookup through the repository also ignores case and returns the updated logo.
        assertEquals("new", branding.getBrandingInfo("DBTEST").get(0).logo);
    }

    @Test
    public void eachUserHasItsOwnDatabase() {
        // Same organisation, different user ids: each repository is expected to open a separate
        // store.
        UserRepository alice = new UserRepository("dbtest", "u1", context);
        UserRepository bob = new UserRepository("dbtest", "u2", context);
        UserInfo user = new UserInfo();
        user.id = "u1";
        user.organizationName = "dbtest";
        user.name = "alice";
        user.certificateModels = "[]";
        alice.userDao.insertUser(user);
        assertEquals(1, alice.userDao.checkAvailability("u1", "dbtest"));
        // Bob's store holds no row, even though the user id and organisation are the same, so the
        // row exists only in Alice's store.
        assertEquals(0, bob.userDao.checkAvailability("u1", "dbtest"));

        alice.userDao.updateTokens("u1", "dbtest", "token", "refresh", "key");
        // The token is read back with the organisation in a different case.
        assertEquals("token", alice.userDao.findTokenById("u1", "DBTEST"));
        assertEquals("key", alice.userDao.findKeyById("u1", "dbtest"));
        // With no row in Bob's store, the token lookup gives null rather than an empty string.
        assertNull(bob.userDao.findTokenById("u1", "dbtest"));

        // The third argument ends up in the profilePic field, as the next assertion shows.
        alice.updateUserString("u1", "dbtest", "picture");
        assertEquals("picture", alice.getUsersByKey("u1", "dbtest").get(0).profilePic);
        alice.deleteUser("u1", "dbtest");
        assertTrue(alice.getUsersByKey("u1", "dbtest").isEmpty());
    }

    @Test
    public void historyKeepsEventsAndLogsApart() {
        HistoryRepository history = new HistoryRepository("dbtest", "u1", context);
        LogHistoryInfo log = new LogHistoryInfo();
        log.userID = "u1";
        log.organizationName = "dbtest";
        log.timeStamp = "t1";
        log.logFilePath = "/logs/1";
        history.addLog(log);
        // The same log object is added twice, but the list read back below still has exactly one
        // entry, so the second addLog call is expected to add no row.
        history.addLog(log);
        HistoryEventInfo event = new HistoryEventInfo();
        event.userID = "u1";
        event.organizationName = "dbtest";
        event.attributes = "name";
        // The event goes in through the DAO directly and is read back through the repository; it
        // does not appear among the logs.
        history.historyDao.insertHistoryEvents(event);

        List<LogHistoryInfo> logs = history.getLogHistory("dbtest", "u1");
        assertEquals(1, logs.size());
        assertEquals("/logs/1", logs.get(0).logFilePath);
        List<HistoryEventInfo> events = history.getHistoryEvents("dbtest", "u1");
        assertEquals("name", events.get(0).attributes);
        // A repository for user "u2" is expected to see none of user "u1"'s logs.
        assertTrue(new HistoryRepository("dbtest", "u2", context).getLogHistory("dbtest", "u2").isEmpty());
    }

    @Test
    public void otpTokensAndNotifications() {
        KeyCloakOtpRepository otp = new KeyCloakOtpRepository(context);
        KeyCloakOtpInfo token = new KeyCloakOtpInfo();
        token.organization = "dbtest";
        token.userName = "alice";
        token.secret = "S1";
        token.digits = 6;
        otp.dao.insert(token);
        // Of the new values, only the secret ("S2") and the digit count (8) are asserted; they
        // replace the row's earlier "S1" and 6.
        otp.dao.updateOrgOtp("totp", "dbtest", "alice", "S2", "SHA1", "dbtest", 8, 30, 0, "Alice", "1", "0", 0, false);
        // This lookup takes the user name first and the organisation second.
        List<KeyCloakOtpInfo> tokens = otp.keyCloakOtpDao.getByOrganizationAndUserName("alice", "dbtest");
        assertEquals("S2", tokens.get(0).secret);
        assertEquals(8, tokens.get(0).digits);
        // The three DAO handles on this repository (dao, otpDao, keyCloakOtpDao) work on the same
        // rows, and this delete matches "dbtest" when given "DBTEST".
        otp.otpDao.deleteByOrganization("DBTEST");
        assertTrue(otp.keyCloakOtpDao.getByOrganizationAndUserName("alice", "dbtest").isEmpty());

        TokenRepository notifications = new TokenRepository(context);
        NotificationsInfo note = new NotificationsInfo();
        note.organizationName = "dbtest";
        note.username = "alice";
        note.category = "WEBAUTHN_PASSWORDLESS_REGISTRATION";
        note.title = "t";
        notifications.dao.saveNotifications(note);
        // The assertion below expects the row from this positional save, titled "t2", to come
        // first for this organisation, user and category.
        notifications.dao.saveNotification("t2", "b", "{}", "dbtest", "alice", "1", note.category);
        assertEquals("t2", notifications.dao.getNotifications("dbtest", "alice", note.category).get(0).title);
        // Deleting by organisation, user name and category is expected to remove both saved
        // notifications.
        notifications.tokenDao.deleteByOrganizationAndUserName("dbtest", "alice", note.category);
        assertTrue(notifications.dao.getNotifications("dbtest", "alice", note.category).isEmpty());
    }
}
