/*
 * Asks every gateway of the organization to generate a TOTP and send it by SMS for one user,
 * posting the given payload unchanged. The URL path goes through the organization name, then user,
 * then the user name. The callback receives the last gateway's response, or a fresh ResponseModel
 * if no gateway is stored.
 */
package app.wallet.tasks;

import com.telnozo.wallet.android.sdk.db.tables.GatewayInfo;
import com.telnozo.wallet.android.sdk.promises.services.ApiCallback;
import com.telnozo.wallet.android.sdk.services.dispatcher.RequestDispatcher;
import com.telnozo.wallet.android.sdk.services.models.response.ResponseModel;

import java.util.ArrayList;

public final class TotpSmsTask implements Runnable {

    public final WalletRepos holder;
    public final String organizationId;
    public final String userName;
    public final String payload;
    public final ApiCallback callback;

    public TotpSmsTask(WalletRepos holder, String organizationId, String userName, String payload, ApiCallback callback) {
        this.holder = holder;
        this.organizationId = organizationId;
        this.userName = userName;
        this.payload = payload;
        this.callback = callback;
    }

    @Override
    public void run() {
        ResponseModel response = new ResponseModel();
        ArrayList<GatewayInfo> gatewayList = this.holder.gatewayRepo.dao.findByOrganization(organizationId);
        for (GatewayInfo gateway : gatewayList) {
            StringBuilder builder = BaseUrlBuilder.appendBaseUrl(
                    gateway.getHost(), gateway.getPort(), new StringBuilder(), "/api/v1/organizations/"
            );
            builder.append(gateway.getOrganizationName()).append("/user/");
            String URL = AppendHelper.appendPair(builder, userName, "/generateTOTPAndSendSMS");

            // Unlike most tasks here, neither a gateway nor a user is passed to the dispatcher for
            // this request.
            response = RequestDispatcher.requestPOST(URL, payload, null, null, this.holder.context, 1);

            if (response.getStatusCode() == 200) {

            } else {

            }
        }
        this.callback.onComplete(response);
    }
}
