/*
 * Asks each gateway of the organization whether a user name or email already exists, posting both
 * in one JSON body to the users find endpoint. Neither a gateway nor a user is passed to the
 * dispatcher. The callback receives the last gateway's response, or an empty ResponseModel when no
 * gateway is stored.
 */
package app.wallet.tasks;

import com.telnozo.wallet.android.sdk.db.tables.GatewayInfo;
import com.telnozo.wallet.android.sdk.promises.services.ApiCallback;
import com.telnozo.wallet.android.sdk.services.dispatcher.RequestDispatcher;
import com.telnozo.wallet.android.sdk.services.models.request.EmailUserNameExistsModel;
import com.telnozo.wallet.android.sdk.services.models.response.ResponseModel;
import com.google.gson.Gson;

import java.util.ArrayList;

public final class UserExistsCheckTask implements Runnable {

    public final RequestContext controller;
    public final String userName;
    public final String email;
    public final String organizationId;
    public final ApiCallback callback;

    public UserExistsCheckTask(RequestContext controller, String userName, String email,
                               String organizationId, ApiCallback callback) {
        this.controller = controller;
        this.userName = userName;
        this.email = email;
        this.organizationId = organizationId;
        this.callback = callback;
    }

    @Override
    public void run() {
        // The body is built once before the loop and serialized again for each gateway.
        EmailUserNameExistsModel exists = new EmailUserNameExistsModel();
        exists.setUserName(userName);
        exists.setEmail(email);

        ArrayList<GatewayInfo> gatewayList = this.controller.gatewayRepository.dao.findByOrganization(organizationId);
        ResponseModel response = new ResponseModel();
        for (GatewayInfo identityBean : gatewayList) {
            String url = AppendHelper.appendPair(
                    BaseUrlBuilder.appendBaseUrl(
                            identityBean.getHost(), identityBean.getPort(),
                            new StringBuilder(), "/api/v1/organizations/"
                    ),
                    identityBean.getOrganizationName(),
                    "/users/find"
            );

            // Each request replaces the previous response, so earlier gateways' answers are not
            // kept.
            response = RequestDispatcher.requestPOST(url, new Gson().toJson(exists),
                    null, null, this.controller.context, 1);
        }
        callback.onComplete(response);
    }
}
