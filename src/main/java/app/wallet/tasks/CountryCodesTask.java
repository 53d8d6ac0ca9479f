/*
 * Runnable that asks each gateway stored under the given username for its organization's country
 * codes and hands one response to the callback. run() reads the gateway list through the parent
 * RequestContext's repository DAO and builds a GET URL per gateway. It dispatches each URL with
 * the parent's Android context. Each call overwrites the previous result, so the callback sees
 * only the last gateway's response.
 */
package app.wallet.tasks;

import com.telnozo.wallet.android.sdk.db.tables.GatewayInfo;
import com.telnozo.wallet.android.sdk.promises.services.ApiCallback;
import com.telnozo.wallet.android.sdk.services.dispatcher.RequestDispatcher;
import com.telnozo.wallet.android.sdk.services.models.response.ResponseModel;

import java.util.ArrayList;

public final class CountryCodesTask implements Runnable {
    public final RequestContext parent;
    public final String username;
    public final ApiCallback callback;

    public CountryCodesTask(RequestContext mgr, String username, ApiCallback callback) {
        this.parent = mgr;
        this.username = username;
        this.callback = callback;
    }

    @Override
    public void run() {
        // With no gateways the loop never runs and the callback receives this fresh ResponseModel.
        ResponseModel responseModel = new ResponseModel();
        // The gateway lookup is keyed by the username field.
        ArrayList<GatewayInfo> gateways = (ArrayList<GatewayInfo>) parent.gatewayRepository.dao.getGatewaysByOrganization(this.username);
        for(GatewayInfo g : gateways){
            StringBuilder builder = new StringBuilder();
            String url = AppendHelper.appendPair(
                    BaseUrlBuilder.appendBaseUrl(g.host, g.port, builder, "/api/v1/organizations/"),
                    g.organizationName, "/getCountryCodes");
            responseModel = RequestDispatcher.requestGET(url, g, null, this.parent.context, 1);
            responseModel.getStatusCode();
        }
        callback.onComplete(responseModel);
    }
}
