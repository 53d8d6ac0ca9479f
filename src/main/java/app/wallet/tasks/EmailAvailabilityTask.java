/*
 * Checks which email addresses are available for an organization by posting them to each of its
 * gateways. The list is serialized to a JSON array with Gson and sent without a user id. On a 200
 * or 201, line breaks are stripped from the response body. The callback gets the last gateway's
 * response, or an empty model when the organization has no gateways.
 */
package app.wallet.tasks;

import com.telnozo.wallet.android.sdk.db.tables.GatewayInfo;
import com.telnozo.wallet.android.sdk.promises.services.ApiCallback;
import com.telnozo.wallet.android.sdk.services.dispatcher.RequestDispatcher;
import com.telnozo.wallet.android.sdk.services.models.response.ResponseModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import com.google.gson.Gson;

public final class EmailAvailabilityTask implements Runnable {
    public final RequestContext holder;
    public final String organizationId;
    /**
     * Raw list; Gson serializes whatever elements it holds, so addresses stored as strings become
     * a JSON array of strings.
     */
    public final ArrayList emails;
    public final ApiCallback callback;

    public EmailAvailabilityTask(RequestContext holder, String organizationId, ArrayList emails, ApiCallback callback) {
        this.holder = holder;
        this.organizationId = organizationId;
        this.emails = emails;
        this.callback = callback;
    }

    @Override
    public final void run() {
        ResponseModel responseModel = new ResponseModel();
        List<GatewayInfo> gateways = this.holder.gatewayRepository.gatewayDao.getGatewaysByOrganization(this.organizationId);
        Iterator iterator = gateways.iterator();
        while (iterator.hasNext()){
            GatewayInfo gateway = (GatewayInfo) iterator.next();

            responseModel = RequestDispatcher.requestPOST(
                    AppendHelper.appendPair(BaseUrlBuilder.appendBaseUrl(gateway.host, gateway.port, new StringBuilder(), "/api/v1/organizations/"), gateway.organizationName, "/users/findUserEmailAvailability"),
                    new Gson().toJson(emails), false, gateway, null, this.holder.context, 1);
            if (responseModel.getStatusCode() == 200 || responseModel.getStatusCode() == 201) {
                // Only success bodies are rewritten; error responses keep their text as returned.
                responseModel.setData(responseModel.getData().replace("\n", ""));
            }
        }

        this.callback.onComplete(responseModel);
    }
}
