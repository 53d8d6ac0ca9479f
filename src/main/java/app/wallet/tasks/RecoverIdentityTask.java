/*
 * Runnable that asks each gateway of an organization to start identity recovery for an email
 * address. run() sends one GET per gateway and tags each reply with the organization. It turns a
 * successful body into the reply's session id and hands the last reply to the callback.
 */
package app.wallet.tasks;

import app.helpers.AppUtils;

import com.telnozo.wallet.android.sdk.db.repos.GatewayRepository;
import com.telnozo.wallet.android.sdk.db.tables.GatewayInfo;
import com.telnozo.wallet.android.sdk.promises.services.ApiCallback;
import com.telnozo.wallet.android.sdk.services.controller.RequestController;
import com.telnozo.wallet.android.sdk.services.dispatcher.RequestDispatcher;
import com.telnozo.wallet.android.sdk.services.models.response.ResponseModel;

import java.net.URLEncoder;
import java.util.ArrayList;

public final class RecoverIdentityTask implements Runnable {

    /**
     * Provides the gateway repository and the context for the requests.
     */
    public final IdentityManager controller;
    public final String organization;
    public final String email;
    public final ApiCallback callback;

    public RecoverIdentityTask(
            IdentityManager controller,
            String organization,
            String email,
            RequestController.RecoverIdentityCallback callback
    ) {
        this.email = email;
        this.organization = organization;
        this.controller = controller;
        this.callback = callback;
    }

    @Override
    public void run() {
        ResponseModel resModel = new ResponseModel();
        try {

            GatewayRepository gatewayConfigController = controller.gatewayRepo;

            ArrayList<GatewayInfo> gatewayInfos = gatewayConfigController.gatewayDao.getGateways(organization);
            for (GatewayInfo gatewayInfo : gatewayInfos) {
                String hostURL = AppUtils.buildUrl(gatewayInfo.host, gatewayInfo.port) + "/api/v1/organizations/"
                        + gatewayInfo.organizationName + "/users/recover-identity?email=" + URLEncoder.encode(email, "UTF-8");

                resModel = RequestDispatcher.requestGET(
                        hostURL, gatewayInfo, null, controller.context, 1);
                resModel.setOrganization(organization);
                // On 200 or 201, the body with newlines removed becomes the session id; an empty
                // body sets status 0 instead.
                if (resModel.getStatusCode() == 200 || resModel.getStatusCode() == 201) {
                    String responseData = resModel.getData().replace("\n", "");
                    if (responseData.equals("")) {
                        resModel.setStatusCode(0);
                    } else {
                        resModel.setSessionId(responseData);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        callback.onComplete(resModel);
    }

}
