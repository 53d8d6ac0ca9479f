/*
 * Unpairs this device from every organization it holds credentials for. run() first groups the
 * visual template ids of all configured credentials by organization name. For each organization it
 * then posts that id list to each of its gateways, at a device-specific endpoint built from the
 * Android ID. A 200 or 204 from a gateway removes that organization's local users, and the first
 * other response is kept for reporting.
 */
package app.wallet.tasks;

import com.telnozo.wallet.android.sdk.db.tables.ConfiguredCredentialsTemplatesInfo;
import com.telnozo.wallet.android.sdk.db.tables.GatewayInfo;
import com.telnozo.wallet.android.sdk.promises.services.ApiCallback;
import com.telnozo.wallet.android.sdk.services.controller.RequestController;
import com.telnozo.wallet.android.sdk.services.dispatcher.RequestDispatcher;
import com.telnozo.wallet.android.sdk.services.models.request.EnrollmentModel;
import com.telnozo.wallet.android.sdk.services.models.response.ResponseModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.helpers.AppUtils;
import com.google.gson.Gson;

public final class UnpairCredentialsTask implements Runnable {
    public final IdentityManager holder;
    public final ApiCallback callback;

    public UnpairCredentialsTask(IdentityManager holder, RequestController.UnpairCallback callback) {
        this.holder = holder;
        this.callback = callback;
    }

    @Override
    public final void run() {
        List<Long> credentials;
        ResponseModel responseModel = new ResponseModel();
        ResponseModel failedResponseModel = null;
        // visual template ids grouped by organization
        HashMap<String, List<Long>> organizationAndCredentialsMap = new HashMap<>();

        for(ConfiguredCredentialsTemplatesInfo tmpCredential: this.holder.credentialsTemplateRepo.getAllCredentials()) {
            List<Long> credentialsList;
            Long credentialId = Long.valueOf(tmpCredential.visualTemplateID);
            String organizationName = tmpCredential.organizationName;

            // Grouping example: templates (orgA, 7), (orgB, 3), (orgA, 9) give orgA → [7, 9] and
            // orgB → [3].
            if (organizationAndCredentialsMap.containsKey(organizationName)) {
                credentialsList = organizationAndCredentialsMap.get(organizationName);
                // The null check covers a key mapped to null; every put below stores a non-null
                // list.
                if (credentialsList == null) {
                    credentialsList = new ArrayList<>();
                }

                credentialsList.add(credentialId);
            } else {
                credentialsList = new ArrayList<>();
                credentialsList.add(credentialId);
            }

            // Needed for a new organization; for an existing one it stores the same list back.
            organizationAndCredentialsMap.put(organizationName, credentialsList);
        }

        // HashMap iteration order is unspecified, so the order in which organizations are
        // contacted, and which failure counts as first, is not fixed.
        for(Map.Entry<String, List<Long>> organizationAndCredentialListEntry: organizationAndCredentialsMap.entrySet()) {
            String organizationName = organizationAndCredentialListEntry.getKey();
            credentials = organizationAndCredentialListEntry.getValue();

            List<GatewayInfo> gatewayInfos = this.holder.gatewayRepo.gatewayDao.getGatewaysByOrganization(organizationName);
            Iterator iterator = gatewayInfos.iterator();
            while (iterator.hasNext()){
                GatewayInfo gateway = (GatewayInfo) iterator.next();

                EnrollmentModel enrollmentModel = new EnrollmentModel();
                // The same list instance goes into the model for every gateway of the
                // organization.
                enrollmentModel.credentialTemplateIDs = credentials;

                String pairCredentialEndpoint = AppUtils.buildUrl(gateway.host, gateway.port)
                        + "/api/v1/organizations/" + organizationName
                        + "/mobile-devices/"
                        + AppUtils.getAndroidId(this.holder.context) + "/credentials/deleteSelectedCredentialsWithUnpair";
                responseModel = RequestDispatcher.requestPOST(pairCredentialEndpoint, new Gson().toJson(enrollmentModel), gateway, null, this.holder.context, 1);
                if (responseModel.getStatusCode() == 200 || responseModel.getStatusCode() == 204) {
                    // Runs once per successful gateway, so an organization with two successful
                    // gateways triggers the deletion twice.
                    holder.userInfoRepo.deleteUsersByOrganization(organizationName);
                } else if (failedResponseModel == null) {
                    // Only the first non-success response is kept; later failures are dropped,
                    // while every response still overwrites responseModel.
                    failedResponseModel = responseModel;
                }
            }
        }

        // The first failed response is delivered if any, else the last response, or a blank model
        // when there are no credentials or no gateways.
        this.callback.onComplete(failedResponseModel != null ? failedResponseModel : responseModel);
    }
}
