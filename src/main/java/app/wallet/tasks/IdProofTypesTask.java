/*
 * Fetches the issuing authorities for one id proof type from each stored gateway of an
 * organization, and passes the last reply to the callback. Each gateway yields its own URL from
 * its host, port and organizationName. Anonymous mode withholds the gateway and tracking id from
 * the GET.
 */
package app.wallet.tasks;

import com.telnozo.wallet.android.sdk.db.tables.GatewayInfo;
import com.telnozo.wallet.android.sdk.promises.services.ApiCallback;
import com.telnozo.wallet.android.sdk.services.dispatcher.RequestDispatcher;
import com.telnozo.wallet.android.sdk.services.models.response.ResponseModel;

import java.util.ArrayList;

public final class IdProofTypesTask implements Runnable {
    public final RequestContext owner;
    public final String organization;
    public final String userId;
    public final boolean anonymous;
    /**
     * Placed in the path as its decimal value; an id of 3 gives a path ending in
     * idProofTypes/3/issuingAuthorities.
     */
    public final int idProofTypeId;
    public final ApiCallback callback;

    public IdProofTypesTask(RequestContext owner, String organization,String userId, boolean anonymous, int idProofTypeId, ApiCallback callback) {
        this.owner = owner;
        this.organization = organization;
        this.userId = userId;
        this.anonymous = anonymous;
        this.idProofTypeId = idProofTypeId;
        this.callback = callback;
    }


    @Override
    public final void run() {
        ArrayList<GatewayInfo> matchedGateway = (ArrayList<GatewayInfo>) this.owner.gatewayRepository.gatewayDao.getByOrganization(this.organization);
        ResponseModel response = new ResponseModel();

        // response is overwritten on each pass, so only the final gateway's reply reaches the
        // callback; with no gateways it is the fresh model.
        for (GatewayInfo orgGateway : matchedGateway) {

            String trackId = this.userId;
            GatewayInfo gateway = orgGateway;

            if (this.anonymous) {
                gateway = null;
                trackId = null;
            }

            StringBuilder orgServices = new StringBuilder();
            String idProofTypesListUrl = BaseUrlBuilder.appendBaseUrl(orgGateway.host, orgGateway.port, orgServices, "/api/v1/organizations/").toString();
            // The path uses the gateway's own organizationName rather than the organization
            // argument.
            String  url = idProofTypesListUrl + orgGateway.organizationName;
            url = url+"/idProof/idProofTypes/"+this.idProofTypeId+"/issuingAuthorities";
            response = RequestDispatcher.requestGET(url, gateway, trackId, this.owner.context,1);
            response.getStatusCode();
        }
        this.callback.onComplete(response);
    }
}
