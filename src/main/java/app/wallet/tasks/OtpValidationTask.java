/*
 * Runnable that sends an OTP to every gateway stored under a user key for validation and reports
 * the last reply. run() reads gateways through WalletRepos' gateway DAO. It appends the
 * organization, user and OTP as path segments after the base URL and issues a GET with the repos'
 * context. The callback is invoked once after the loop.
 */
package app.wallet.tasks;

import com.telnozo.wallet.android.sdk.db.tables.GatewayInfo;
import com.telnozo.wallet.android.sdk.promises.services.ApiCallback;
import com.telnozo.wallet.android.sdk.services.controller.RequestController;
import com.telnozo.wallet.android.sdk.services.dispatcher.RequestDispatcher;
import com.telnozo.wallet.android.sdk.services.models.response.ResponseModel;

import java.util.ArrayList;

public final class OtpValidationTask implements Runnable {
    public final WalletRepos repos;
    public final String userId;
    public final String username;
    public final String otp;
    public final ApiCallback callback;

    public OtpValidationTask(WalletRepos repos, String username, String orgName, String otp, RequestController.OtpValidationCallback callback) {
        this.repos = repos;
        // Arguments are stored crosswise: the username argument becomes userId, the gateway lookup
        // key, and orgName becomes username, the segment after /user/.
        this.userId = username;
        this.username = orgName;
        this.otp = otp;
        this.callback = callback;
    }

    @Override
    public void run() {
        ResponseModel responseModel = new ResponseModel();
        ArrayList<GatewayInfo> gateways = (ArrayList<GatewayInfo>) repos.gatewayRepo.dao.getGatewaysByOrganization(this.userId);
        for(GatewayInfo g : gateways) {
            StringBuilder builder = new StringBuilder();
            // For organization "acme", username "bob" and otp "123456", the text appended after
            // appendBaseUrl's output is "acme/user/bob/validateOTP/123456".
            String URL = BaseUrlBuilder.appendBaseUrl(g.host, g.port, builder, "/api/v1/organizations/")
                    .append(g.organizationName)
                    .append("/user/")
                    .append(this.username)
                    .append("/validateOTP/")
                    .append(this.otp)
                    .toString();
            responseModel = RequestDispatcher.requestGET(URL, g, null, repos.context, 1);
            responseModel.getStatusCode();
        }
        // With no gateways this passes the empty ResponseModel created at the start.
        this.callback.onComplete(responseModel);
    }
}
