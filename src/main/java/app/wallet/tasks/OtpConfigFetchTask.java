/*
 * Requests the OTP configuration from every gateway stored for the organization and passes the
 * last response to the callback. The response is not read or stored here, so the caller receives
 * the raw result. An organization with no gateways yields a fresh ResponseModel.
 */
package app.wallet.tasks;

import com.telnozo.wallet.android.sdk.db.tables.GatewayInfo;
import com.telnozo.wallet.android.sdk.promises.services.ApiCallback;
import com.telnozo.wallet.android.sdk.services.dispatcher.RequestDispatcher;
import com.telnozo.wallet.android.sdk.services.models.response.ResponseModel;

import java.util.ArrayList;

public final class OtpConfigFetchTask implements Runnable {

    public final WalletRepos holder;
    public final String organizationId;
    public final ApiCallback callback;

    public OtpConfigFetchTask(WalletRepos holder, String organizationId, ApiCallback callback) {
        this.holder = holder;
        this.organizationId = organizationId;
        this.callback = callback;
    }

    @Override
    public void run() {
        ResponseModel response = new ResponseModel();
        ArrayList<GatewayInfo> gatewayList = this.holder.gatewayRepo.dao.findByOrganization(organizationId);
        for (GatewayInfo gateway : gatewayList) {
            // The URL is built from the gateway's host and port, the organizations path, the
            // organization name, and the getOtpConfig suffix.
            String URL = AppendHelper.appendPair(
                    BaseUrlBuilder.appendBaseUrl(gateway.getHost(), gateway.getPort(),
                            new StringBuilder(), "/api/v1/organizations/"),
                    gateway.getOrganizationName(), "/getOtpConfig");

            response = RequestDispatcher.requestGET(URL, gateway, null, this.holder.context, 1);

            if (response.getStatusCode() == 200) {

            } else {

            }
        }
        this.callback.onComplete(response);
    }
}
