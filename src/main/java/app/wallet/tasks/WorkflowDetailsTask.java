/*
 * Runnable that fetches workflow details for a user from each gateway of an organization and
 * passes the last reply to its callback. It first looks up the user's stored name, which goes into
 * the request path, and then sends one GET per gateway.
 */
package app.wallet.tasks;

import com.telnozo.wallet.android.sdk.db.repos.GatewayRepository;
import com.telnozo.wallet.android.sdk.db.repos.UserRepository;
import com.telnozo.wallet.android.sdk.db.tables.GatewayInfo;
import com.telnozo.wallet.android.sdk.db.tables.UserInfo;
import com.telnozo.wallet.android.sdk.promises.services.ApiCallback;
import com.telnozo.wallet.android.sdk.services.dispatcher.RequestDispatcher;
import com.telnozo.wallet.android.sdk.services.models.response.ResponseModel;

import java.util.ArrayList;
import java.util.List;

public final class WorkflowDetailsTask implements Runnable {

    public final RequestContext controller;
    public final String organization;
    public final String userId;
    public final ApiCallback callback;

    public WorkflowDetailsTask(
            RequestContext controller,
            String organization,
            String userId,
            ApiCallback callback
    ) {
        this.controller = controller;
        this.organization = organization;
        this.userId = userId;
        this.callback = callback;
    }

    @Override
    public void run() {
        ResponseModel resModel = new ResponseModel();
        UserInfo userInfo;
        UserRepository userRepo = new UserRepository(
                organization,
                userId,
                controller.context);
        // The first record matching the user id and organization supplies the name; the id itself
        // is not put in the path.
        List<UserInfo> users = userRepo.getUsersByKey(userId, organization);
        // Stays null when no user matches, and StringBuilder then writes the text "null" into the
        // path.
        String name = null;
        if (users.size() > 0) {
            userInfo = users.get(0);
            name = userInfo.name;
        }
        GatewayRepository gatewayConfigController = controller.gatewayRepository;

        ArrayList<GatewayInfo> gatewayInfos = gatewayConfigController.gatewayDao.getGateways(organization);
        for (GatewayInfo gatewayInfo : gatewayInfos) {

            // URL example: gateway organization "org" and name "n1" give
            // host:port/api/v1/organizations/org/users/n1/workflow-details; userId is still passed
            // to the dispatcher.
            resModel = RequestDispatcher.requestGET(
                    BaseUrlBuilder.appendBaseUrl(
                                    gatewayInfo.host, gatewayInfo.port,
                                    new StringBuilder(), "/api/v1/organizations/"
                            ).append(gatewayInfo.organizationName).append("/users/")
                            .append(name).append("/workflow-details").toString(),
                    gatewayInfo,
                    userId,
                    controller.context,
                    1
            );


        }
        // Called with the last reply, or with an empty model when no gateway is stored. There is
        // no catch, so an exception above skips the callback.
        callback.onComplete(resModel);
    }

}
