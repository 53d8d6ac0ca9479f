/*
 * Runnable that requests a user's status from each gateway of an organization and passes the last
 * reply to its callback. The gateways come from the request context's repository, and each GET
 * overwrites the previous reply.
 */
package app.wallet.tasks;

import app.helpers.AppUtils;

import com.telnozo.wallet.android.sdk.db.repos.GatewayRepository;
import com.telnozo.wallet.android.sdk.db.tables.GatewayInfo;
import com.telnozo.wallet.android.sdk.promises.services.ApiCallback;
import com.telnozo.wallet.android.sdk.services.controller.RequestController;
import com.telnozo.wallet.android.sdk.services.dispatcher.RequestDispatcher;
import com.telnozo.wallet.android.sdk.services.models.response.ResponseModel;

import java.util.ArrayList;

public final class StatusCheckTask implements Runnable {

    /**
     * Gives the gateway repository and the context for the requests.
     */
    public final RequestContext controller;
    public final String organization;
    public final String userId;
    public final ApiCallback callback;

    public StatusCheckTask(
            RequestContext controller,
            String organization,
            String userId,
            RequestController.UserStatusCallback callback
    ) {
        this.controller = controller;
        this.organization = organization;
        this.userId = userId;
        this.callback = callback;
    }

    @Override
    public void run() {
        ResponseModel resModel = new ResponseModel();
        try {
            GatewayRepository gatewayConfigController = controller.gatewayRepository;

            ArrayList<GatewayInfo> gatewayInfos = gatewayConfigController.gatewayDao.getGateways(organization);
            for (GatewayInfo gatewayInfo : gatewayInfos) {
                // The path uses the organization passed in rather than the gateway record's name:
                // organization "org" and user "u1" give
                // host:port/api/v1/organizations/org/users/u1/status.
                String hostURL = AppUtils.buildUrl(gatewayInfo.host, gatewayInfo.port) + "/api/v1/organizations/"
                        + organization + "/users/" + userId + "/status";

                resModel = RequestDispatcher.requestGET(
                        hostURL, gatewayInfo, null, controller.context, 1);

                if (resModel.getStatusCode() == 200) {
                    String responseData = resModel.getData();
                }
            }
        } catch (Exception e) {
            // Exceptions are printed, and the callback still gets the last reply, or an empty
            // model if none arrived.
            e.printStackTrace();
        }
        callback.onComplete(resModel);
    }

}
