/*
 * Enrolls a user with an organization by POSTing a caller-supplied body to each stored gateway of
 * that organization, then hands the last reply to the callback. A network check runs first and
 * ends the task with status 93 when offline. In anonymous mode the gateway and tracking id are
 * withheld from the dispatcher. The gateway still supplies host, port and organization name for
 * the URL.
 */
package app.wallet.tasks;

import app.helpers.AppUtils;
import com.telnozo.wallet.android.sdk.db.tables.GatewayInfo;
import com.telnozo.wallet.android.sdk.promises.services.ApiCallback;
import com.telnozo.wallet.android.sdk.services.dispatcher.RequestDispatcher;
import com.telnozo.wallet.android.sdk.services.models.response.ResponseModel;

import java.util.ArrayList;

public final class EnrollUserTask implements Runnable {
    public final RequestContext owner;
    public final String organization;
    public final String userId;
    public final boolean anonymous;
    public final ApiCallback callback;
    public final String enrollmentBody;

    public EnrollUserTask(RequestContext owner, String organization,
                          String userId, boolean anonymous, String enrollmentBody, ApiCallback callback) {
        this.owner = owner;
        this.organization = organization;
        this.userId = userId;
        this.anonymous = anonymous;
        this.enrollmentBody = enrollmentBody;
        this.callback = callback;
    }


    @Override
    public final void run() {
        ResponseModel response = new ResponseModel();

        if (!AppUtils.isNetworkAvailable (this.owner.context)) {
            response.setData("No Internet");
            // Status 93 with data No Internet marks the offline case; no database read or request
            // happens.
            response.setStatusCode(93);
        } else {
            ArrayList<GatewayInfo> matchedGateway = (ArrayList<GatewayInfo>) this.owner.gatewayRepository.gatewayDao.getByOrganization(this.organization);

            // response is reassigned on each pass, so with two gateways only the second reply
            // reaches the callback; with none, the fresh model does.
            for (GatewayInfo tempGateway : matchedGateway) {
                String trackId = this.userId;
                GatewayInfo gateway = tempGateway;

                if (this.anonymous) {
                    gateway = null;
                    trackId = null;
                }

                StringBuilder orgServices = new StringBuilder();
                StringBuilder appendBaseUrl = BaseUrlBuilder.appendBaseUrl(tempGateway.host, tempGateway.port, orgServices, "/api/v1/organizations/");
                // The path uses the gateway's stored organizationName, not the organization
                // argument that was used for the lookup.
                String url = AppendHelper.appendPair(appendBaseUrl, tempGateway.organizationName, "/users/enroll");

                response = RequestDispatcher.requestPOST(url, this.enrollmentBody, false, gateway, trackId, this.owner.context,1);

                if (response.getStatusCode() == 200 || response.getStatusCode() == 201) {
                    // On 200 or 201 the body, stripped of newlines, becomes the session id; a body
                    // of abc followed by a newline gives abc.
                    response.setSessionId(response.getData().replace("\n", ""));
                }
            }
        }
        this.callback.onComplete(response);
    }
}
