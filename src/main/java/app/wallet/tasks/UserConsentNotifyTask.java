/*
 * Reports a user's consent answer to every gateway stored for the organization. The challenge JSON
 * in data is parsed once. Its app name and consent value are set, and it is posted along with the
 * challenge's user id. The callback receives the last response, or a fresh ResponseModel when no
 * gateway matches.
 */
package app.wallet.tasks;

import com.telnozo.wallet.android.sdk.db.tables.GatewayInfo;
import com.telnozo.wallet.android.sdk.promises.services.ApiCallback;
import com.telnozo.wallet.android.sdk.services.dispatcher.RequestDispatcher;
import com.telnozo.wallet.android.sdk.services.models.request.notification.ChallengeModel;
import com.telnozo.wallet.android.sdk.services.models.response.ResponseModel;
import com.google.gson.Gson;

import java.util.ArrayList;

public class UserConsentNotifyTask implements Runnable {

    public final UserInfoStore controller;
    public final String data;
    public final String organizationId;
    public final String result;
    public final ApiCallback callback;

    public UserConsentNotifyTask(UserInfoStore controller, String data, String organizationId, String result, ApiCallback callback) {
        this.controller = controller;
        this.data = data;
        this.organizationId = organizationId;
        this.result = result;
        this.callback = callback;
    }

    @Override
    public void run() {
        ResponseModel response = new ResponseModel();
        // The same parsed object is reused for every gateway, so all requests carry identical
        // bodies.
        ChallengeModel challenge = new Gson().fromJson((data), ChallengeModel.class);
        ArrayList<GatewayInfo> gatewayList = this.controller.credentialConfigRepo.dao.findByOrganization(organizationId);
        for (GatewayInfo identityBean : gatewayList) {
            // Setting these inside the loop gives the same values on every pass; they overwrite
            // whatever the incoming JSON held.
            challenge.setAppName("Mobile-ID");
            challenge.setConsentValue(result);

            String URL = AppendHelper.appendPair(
                    BaseUrlBuilder.appendBaseUrl(identityBean.getHost(), identityBean.getPort(), new StringBuilder(), "/api/v1/organizations/"),
                    identityBean.getOrganizationName(),
                    "/mobile-devices/notifyMobileServiceWithUserConsent"
            );

            // The user id read from the parsed challenge is passed to the dispatcher along with
            // the gateway.
            response = RequestDispatcher.requestPOST(URL, new Gson().toJson(challenge), identityBean, challenge.getUserId(), this.controller.context, 1);
        }
        callback.onComplete(response);
    }
}
