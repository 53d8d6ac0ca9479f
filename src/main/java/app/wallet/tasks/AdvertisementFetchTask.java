/*
 * Fetches advertisement entries for one organization from every gateway stored for it, and hands
 * one ResponseModel to the callback. run() reads the gateways from the holder's gateway repository
 * and sends a GET to each. On a 200, the JSON array in the response body becomes AdvResponseModel
 * objects attached to that response. The variable is overwritten on each pass, so the callback
 * receives the last gateway's response, or a freshly built empty model when there are no gateways.
 */
package app.wallet.tasks;

import com.telnozo.wallet.android.sdk.db.tables.GatewayInfo;
import com.telnozo.wallet.android.sdk.promises.services.ApiCallback;
import com.telnozo.wallet.android.sdk.services.controller.RequestController;
import com.telnozo.wallet.android.sdk.services.dispatcher.RequestDispatcher;
import com.telnozo.wallet.android.sdk.services.models.response.AdvResponseModel;
import com.telnozo.wallet.android.sdk.services.models.response.ResponseModel;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public final class AdvertisementFetchTask implements Runnable {
    /**
     * Supplies the Android context for the requests and the repository the gateways are read from.
     */
    public final ServiceContext holder;
    public final String organizationName;
    public final String userId;
    /**
     * Declared as ApiCallback while the constructor takes RequestController.AdvertisementCallback,
     * so that type has to be assignable to ApiCallback.
     */
    public final ApiCallback callback;

    public AdvertisementFetchTask(ServiceContext holder, String organizationName, String userId, RequestController.AdvertisementCallback callback) {
        this.holder = holder;
        this.organizationName = organizationName;
        this.userId = userId;
        this.callback = callback;
    }

    @Override
    public final void run() {
        ArrayList<AdvResponseModel> advResponseModels;
        ResponseModel responseModel = new ResponseModel();
        List<GatewayInfo> gateways = this.holder.gatewayRepository.gatewayDao.getGatewaysByOrganization(organizationName);

        Iterator iterator = gateways.iterator();
        while (iterator.hasNext()) {
            GatewayInfo gateway = (GatewayInfo) iterator.next();

            // The URL helpers are given the gateway host and port, the organizations prefix, the
            // gateway's own organization name and the advertisement-info suffix; the user id and
            // context go to the dispatcher.
            responseModel = RequestDispatcher.requestGET(AppendHelper.appendPair(BaseUrlBuilder.appendBaseUrl(gateway.host, gateway.port, new StringBuilder(), "/api/v1/organizations/" ), gateway.organizationName, "/advertisement-info"), gateway, userId, this.holder.context, 1);
            // Only a 200 is parsed; any other status leaves the dispatcher's model as returned,
            // with no advertisement list set.
            if (responseModel.getStatusCode() == HttpURLConnection.HTTP_OK) {
                advResponseModels = new ArrayList();

                try {
                    // Of the org.json calls here only this constructor throws JSONException, when
                    // the body is not a JSON array; the list then stays empty and is still
                    // attached below.
                    JSONArray jSONArray = new JSONArray(responseModel.getData());

                    for(int i = 0; i < jSONArray.length(); ++i) {
                        AdvResponseModel advResponseModelTmp = new AdvResponseModel();
                        // optString yields an empty string for a missing key and optBoolean yields
                        // false, so absent fields do not stop the loop.
                        advResponseModelTmp.id = jSONArray.optJSONObject(i).optString("id");
                        advResponseModelTmp.uimsId = jSONArray.optJSONObject(i).optString("uimsId");
                        advResponseModelTmp.organizationName = jSONArray.optJSONObject(i).optString("organizationName");
                        advResponseModelTmp.advertisementName = jSONArray.optJSONObject(i).optString("advertisementName");
                        advResponseModelTmp.advertisementImageString = jSONArray.optJSONObject(i).optString("advertisementImageString");
                        advResponseModelTmp.advertisementText = jSONArray.optJSONObject(i).optString("advertisementText");
                        advResponseModelTmp.advertisementHyperLink = jSONArray.optJSONObject(i).optString("advertisementHyperLink");
                        advResponseModelTmp.advertisementCondition = jSONArray.optJSONObject(i).optString("advertisementCondition");
                        advResponseModelTmp.status = jSONArray.optJSONObject(i).optBoolean("status");
                        advResponseModels.add(advResponseModelTmp);
                    }
                } catch (JSONException jsonException) {
                    jsonException.printStackTrace();
                }

                responseModel.setAdvResponseModels(advResponseModels);
            }
        }

        this.callback.onComplete(responseModel);
    }
}
