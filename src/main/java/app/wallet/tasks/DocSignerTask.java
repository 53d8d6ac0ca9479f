/*
 * Posts a document-signing payload to each gateway registered for an organization. run() builds
 * the doc-signer URL from each gateway's host, port and organization name, then sends the payload
 * with the user id and the holder's context.
 */
package app.wallet.tasks;

import com.telnozo.wallet.android.sdk.db.tables.GatewayInfo;
import com.telnozo.wallet.android.sdk.promises.services.ApiCallback;
import com.telnozo.wallet.android.sdk.services.dispatcher.RequestDispatcher;
import com.telnozo.wallet.android.sdk.services.models.response.ResponseModel;

import java.util.Iterator;
import java.util.List;

public final class DocSignerTask implements Runnable {
    public final UserInfoStore holder;
    public final String organizationName;
    /**
     * Sent unchanged as the request body to every gateway.
     */
    public final String payload;
    public final String userId;
    public final ApiCallback callback;

    public DocSignerTask(UserInfoStore holder, String organizationName, String payload, String userId, ApiCallback callback) {
        this.holder = holder;
        this.organizationName = organizationName;
        this.payload = payload;
        this.userId = userId;
        this.callback = callback;
    }

    @Override
    public final void run() {
        List<GatewayInfo> gateways = this.holder.credentialConfigRepo.gatewayDao.getGatewaysByOrganization(this.organizationName);

        Iterator iterator = gateways.iterator();
        while (iterator.hasNext()) {
            GatewayInfo gateway = (GatewayInfo) iterator.next();

            ResponseModel responseModel = RequestDispatcher.requestPOST(AppendHelper.appendPair(BaseUrlBuilder.appendBaseUrl(gateway.host, gateway.port, new StringBuilder(), "/api/v1/organizations/"), gateway.organizationName, "/doc-signer"), this.payload, gateway, this.userId, this.holder.context, 1);

            // The callback fires once per gateway, inside the loop: several times when the
            // organization has several gateways, and never when it has none.
            this.callback.onComplete(responseModel);
        }
    }
}
