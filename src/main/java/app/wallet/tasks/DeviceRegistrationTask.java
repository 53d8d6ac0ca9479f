/*
 * Runnable that registers a user through the mobile-device registration endpoint of every gateway
 * stored under the given username. run() loads the gateways from the parent RequestContext's
 * repository DAO and builds a POST URL per gateway from its host, port and organization name. It
 * sends each request with orgName as the body argument and the parent's context. The callback
 * fires once after the loop.
 */
package app.wallet.tasks;

import com.telnozo.wallet.android.sdk.db.tables.GatewayInfo;
import com.telnozo.wallet.android.sdk.promises.services.ApiCallback;
import com.telnozo.wallet.android.sdk.services.dispatcher.RequestDispatcher;
import com.telnozo.wallet.android.sdk.services.models.response.ResponseModel;

import java.util.ArrayList;

public final class DeviceRegistrationTask implements Runnable {
    public final RequestContext parent;
    public final String username;
    public final String orgName;
    public final ApiCallback callback;

    public DeviceRegistrationTask(RequestContext mgr, String username, String orgName, ApiCallback callback) {
        this.parent = mgr;
        this.username = username;
        this.orgName = orgName;
        this.callback = callback;
    }

    @Override
    public void run() {
        // Stays the callback's value when the username has no gateways.
        ResponseModel responseModel = new ResponseModel();
        ArrayList<GatewayInfo> gateways = (ArrayList<GatewayInfo>) parent.gatewayRepository.dao.getGatewaysByOrganization(this.username);
        for(GatewayInfo g : gateways){
            StringBuilder builder = new StringBuilder();
            String url = AppendHelper.appendPair(
                    BaseUrlBuilder.appendBaseUrl(g.host, g.port, builder, "/api/v1/organizations/"),
                    g.organizationName, "/users/register/via-mobile-device");
            // Each iteration replaces responseModel, so only the last gateway's result is
            // reported.
            responseModel = RequestDispatcher.requestPOST(url, this.orgName, false, g, null, this.parent.context, 1);
            responseModel.getStatusCode();
        }
        callback.onComplete(responseModel);
    }
}
