/*
 * Runnable that starts WebAuthn authenticator registration for the first user stored under an
 * organization and realm, then stores the notification the gateway returns. run() replaces the
 * shared UserInfoStore's user repository and reads the user and the first credential template's
 * push credential id. It calls each gateway found for the realm and keeps the last response. That
 * response's JSON is parsed into a NotificationsInfo and written through the visual-ID DAO. The
 * callback receives the last response on success and after any caught exception.
 */
package app.wallet.tasks;

import com.telnozo.wallet.android.sdk.db.repos.MultiUserRepository;
import com.telnozo.wallet.android.sdk.db.repos.UserRepository;
import com.telnozo.wallet.android.sdk.db.tables.ConfiguredCredentialsTemplatesInfo;
import com.telnozo.wallet.android.sdk.db.tables.GatewayInfo;
import com.telnozo.wallet.android.sdk.db.tables.NotificationsInfo;
import com.telnozo.wallet.android.sdk.db.tables.UserInfo;
import com.telnozo.wallet.android.sdk.promises.services.ApiCallback;
import com.telnozo.wallet.android.sdk.services.controller.RequestController;
import com.telnozo.wallet.android.sdk.services.dispatcher.RequestDispatcher;
import com.telnozo.wallet.android.sdk.services.models.response.ResponseModel;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.helpers.AppUtils;

public final class FidoRegistrationTask implements Runnable {
    public final UserInfoStore parent;
    public final String realm;
    public final String organizationName;
    public final ApiCallback callback;

    public FidoRegistrationTask(UserInfoStore mgr, String realm, String organizationName, RequestController.FidoRegistrationCallback callback) {
        this.parent = mgr;
        this.realm = realm;
        this.organizationName = organizationName;
        this.callback = callback;
    }

    @Override
    public void run() {
        ResponseModel gateresponse;
        gateresponse = new ResponseModel();
        try {
            // Assigns a new repository onto the shared parent, so other code reading
            // parent.userInfoRepo afterwards sees this organization-and-realm scoped instance.
            parent.userInfoRepo = new UserRepository(realm, this.organizationName, parent.context);
            List<UserInfo> usersByName = parent.userInfoRepo.getUsersByKey(this.organizationName, realm);

            // Falls back to an empty push credential id when none is stored
            String pushToken = "";
            // Only the first template is consulted; an empty or null list leaves pushToken as the
            // empty string.
            List<ConfiguredCredentialsTemplatesInfo> witnessList = new MultiUserRepository(realm, this.organizationName, parent.context).getTemplatesByUser(this.organizationName, realm);
            try {
                if (witnessList!= null && witnessList.size() > 0){
                    pushToken = witnessList.get(0).pushCredentialId;
                }
            }catch (Exception e){}
            // Gateways are looked up by realm, while the user lookup above used organizationName
            // and realm.
            ArrayList<GatewayInfo> gateways = (ArrayList<GatewayInfo>) parent.credentialConfigRepo.gatewayDao.getGatewaysByOrganization(realm);
            for(GatewayInfo g : gateways){
                // usersByName.get(0) throws when no user matches, and the outer catch then reports
                // the empty response. Username and push token are URL-encoded into the query
                // string.
                String url = AppUtils.buildUrl(g.host, g.port)
                        + "/api/v1/organizations/"
                        + g.organizationName
                        + "/mobile-device/webauthn/register-authenticator?username="
                        + encodeParam(usersByName.get(0).name)
                        + "&pushtoken_credid="+encodeParam(pushToken)
                        + "&redirect_uri=exampleapp://fido2";
                // Overwritten on every pass, so the parsing below works on the last gateway's
                // reply; with several gateways the earlier replies are lost.
                gateresponse = RequestDispatcher.requestGET(url, g, this.organizationName, this.parent.context, 1);
            }
            try {
                URLDecoder.decode(gateresponse.getData(), StandardCharsets.UTF_8.toString());
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
            NotificationsInfo notificationsInfo = new NotificationsInfo();
            try {
                // Expects an object shaped like {"message":{"notification":{...},"data":{...}}}. A
                // missing message, notification or data object throws JSONException, which is only
                // logged, and the callback at the end still runs.
                JSONObject jsonObject = new JSONObject(gateresponse.getData());
                JSONObject notification = jsonObject.getJSONObject("message").getJSONObject("notification");
                JSONObject data = jsonObject.getJSONObject("message").getJSONObject("data");
                notificationsInfo.title = notification.optString("title");
                notificationsInfo.body = notification.optString("body");
                notificationsInfo.notificationInfo = gateresponse.getData();
                notificationsInfo.organizationName = data.optString("organizationName");
                String realm = data.optString("realm");
                // Keeps the returned organizationName unless it differs from this.realm while the
                // returned realm matches it. Example: this.realm "acme", data organizationName
                // "other", data realm "ACME" stores "ACME".
                if (!this.realm.equalsIgnoreCase(notificationsInfo.organizationName)) {
                    if (this.realm.equalsIgnoreCase(realm)) {
                        notificationsInfo.organizationName = realm;
                    }
                }
                notificationsInfo.username = data.optString("username");
                notificationsInfo.category = data.optString("categoryType");
                // optLong yields 0 for a missing timestamp, so the stored value becomes "0".
                notificationsInfo.timeStamp = String.valueOf(data.optLong("timestamp"));
                List<NotificationsInfo> notifications = new ArrayList<>();
                // Existing notifications are searched only when both realm and user name are
                // non-empty; otherwise the list stays empty and the else branch runs.
                if (this.realm != null && !this.realm.equalsIgnoreCase("") && usersByName.get(0).name != null && !usersByName.get(0).name.equalsIgnoreCase("")) {
                    notifications = parent.visualIdRepo.dao.getNotifications(this.realm, usersByName.get(0).name, notificationsInfo.category);
                }
                // When a notification of the same category already exists for this realm and user,
                // the fields go through saveNotification with the message object as text;
                // otherwise the whole NotificationsInfo goes to saveNotifications.
                if (notifications != null && notifications.size() > 0) {
                    parent.visualIdRepo.dao.saveNotification(notificationsInfo.title, notificationsInfo.body, jsonObject.getJSONObject("message").toString(), this.realm, usersByName.get(0).name, String.valueOf(notificationsInfo.timeStamp), notificationsInfo.category);
                } else {
                    parent.visualIdRepo.dao.saveNotifications(notificationsInfo);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            callback.onComplete(gateresponse);
        } catch (Exception e) {
            e.printStackTrace();
            callback.onComplete(gateresponse);
        }
    }

    /**
     * Form-encodes with UTF-8, e.g. "a b@c" becomes "a+b%40c". A null value stays null, and string
     * concatenation then writes the text "null" into the URL.
     */
    private static String encodeParam(String value) throws UnsupportedEncodingException {
        return value == null ? null : URLEncoder.encode(value, StandardCharsets.UTF_8.toString());
    }
}
