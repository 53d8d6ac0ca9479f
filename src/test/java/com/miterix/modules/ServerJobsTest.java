package com.miterix.modules;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ServerJobsTest {

    private WalletFixture f;

    @Before
    public void start() throws Exception {
        f = new WalletFixture();
    }

    @After
    public void stop() {
        f.stop();
    }

    void p(String tag, Object o) { System.out.println("### " + tag + " " + o); }

    @Test
    public void pairSyncListDelete() throws Exception {
        QRCodeModule qr = new QRCodeModule(f.react);
        GetIdentitiesModule ids = new GetIdentitiesModule(f.react);
        AppInfoModule info = new AppInfoModule(f.react);
        p("QR", f.json(cb -> qr.callQRCodeService(f.qr("S1"), cb)));
        p("PAIR", f.json(cb -> qr.enrollDevice("S1", "acme", cb)).optInt("statusCode"));
        p("DEVICE", f.user("1001").getAsJsonObject("devices").getAsJsonObject(WalletFixture.DEVICE).get("gpsCoordinates"));
        p("GETUSER", f.answer(cb -> qr.getUser("acme", "1001", cb)));
        p("USERINFO", f.answer(cb -> qr.getUserInformation(cb)));
        p("IDS", f.json(cb -> ids.callGetIdentitiesService("1001", "acme", cb)));
        p("DEVICE2", f.user("1001").getAsJsonObject("devices").getAsJsonObject(WalletFixture.DEVICE));
        p("LOCAL", f.answer(ids::getIdentitiesFromLocal));
        p("SYNC", f.json(ids::callSyncIdentities));
        p("LOCAL2", f.answer(ids::getIdentitiesFromLocal));
        p("SYNCUSER", f.json(cb -> qr.callSyncUserDetails(cb)));
        p("ISSUANCE", f.json(cb -> ids.getIssuanceStatus("acme", "1001", cb)));
        p("LASTSEEN", f.json(cb -> info.lastSeen("[{\"userId\":\"1001\"}]", "acme", cb)));
        p("DEVICE3", f.user("1001").getAsJsonObject("devices").getAsJsonObject(WalletFixture.DEVICE).get("lastSeen"));
    }
}
