/*
 * Sends a pn-login payload to the first gateway stored for an organization and passes the
 * resulting response to the callback. If the organization has no gateways, the response given at
 * construction is passed through unchanged.
 */
package app.wallet.tasks;

import com.telnozo.wallet.android.sdk.db.tables.GatewayInfo;
import com.telnozo.wallet.android.sdk.db.tables.UserInfo;
import com.telnozo.wallet.android.sdk.promises.services.ApiCallback;
import com.telnozo.wallet.android.sdk.services.dispatcher.RequestDispatcher;
import com.telnozo.wallet.android.sdk.services.models.response.ResponseModel;

import java.util.List;

public final class PnLoginTask implements Runnable {
    private final ServiceContext manager;
    private final ResponseModel response;
    private final String organizationName;
    private final UserInfo user;
    private final String payload;
    private final ApiCallback callback;

    public PnLoginTask(ServiceContext manager, ResponseModel apiResponse, String organizationName, String payload, UserInfo user, ApiCallback apiCallback) {
        this.manager = manager;
        this.response = apiResponse;
        this.organizationName = organizationName;
        this.payload = payload;
        this.user = user;
        this.callback = apiCallback;
    }

    @Override
    public void run() {
        // The fallback result: returned as is when the gateway list is null or empty.
        ResponseModel apiResponse = response;
        List<GatewayInfo> gatewayInfoList = manager.gatewayRepository.gatewayDao.getGatewaysByOrganization(organizationName);
        if (!(gatewayInfoList == null || gatewayInfoList.size() <= 0)) {
            // Only the first gateway in the list is contacted. Any others are ignored.
            GatewayInfo gatewayInfo = gatewayInfoList.get(0);
            StringBuilder baseUrl = BaseUrlBuilder.appendBaseUrl(gatewayInfo.host, gatewayInfo.port, new StringBuilder(), "/api/v1/organizations/");
            // The payload is sent as given, and the gateway and user id are passed to the
            // dispatcher along with it. The caller must supply a non-null user, since user.id is
            // read here.
            apiResponse = RequestDispatcher.requestPOST(AppendHelper.appendPair(baseUrl, gatewayInfo.organizationName, "/mobile-device/pn-login"), payload, gatewayInfo, user.id, manager.context, 1);
            apiResponse.getStatusCode();
        }
        callback.onComplete(apiResponse);
    }
}
