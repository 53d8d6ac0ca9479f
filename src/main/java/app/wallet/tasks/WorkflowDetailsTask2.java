/*
 * Fetches the details of one workflow from every gateway of the organization and passes the last
 * response to the callback. The URL path runs through the organization name, then workflows, then
 * the workflow id. WorkflowFetchTask runs this task with a workflow name read from shared
 * preferences.
 */
package app.wallet.tasks;

import com.telnozo.wallet.android.sdk.db.tables.GatewayInfo;
import com.telnozo.wallet.android.sdk.promises.services.ApiCallback;
import com.telnozo.wallet.android.sdk.services.dispatcher.RequestDispatcher;
import com.telnozo.wallet.android.sdk.services.models.response.ResponseModel;

import java.util.ArrayList;

public class WorkflowDetailsTask2 implements Runnable {

    public final RequestContext controller;
    public final String organizationId;
    public final String workflowId;
    public final ApiCallback callback;

    public WorkflowDetailsTask2(RequestContext controller, String organizationId, String workflowId, ApiCallback callback) {
        this.controller = controller;
        this.organizationId = organizationId;
        this.workflowId = workflowId;
        this.callback = callback;
    }

    @Override
    public void run() {
        ArrayList<GatewayInfo> gatewayList = this.controller.gatewayRepository.dao.findByOrganization(organizationId);
        ResponseModel response = new ResponseModel();
        for (GatewayInfo identityBean : gatewayList) {
            String URL = AppendHelper.appendPair(
                    BaseUrlBuilder.appendBaseUrl(identityBean.getHost(), identityBean.getPort(), new StringBuilder(), "/api/v1/organizations/")
                            .append(identityBean.getOrganizationName()).append("/workflows/"),
                    workflowId, "/workflow-details");

            // The gateway is passed to the dispatcher; no user is given.
            response = RequestDispatcher.requestGET(URL, identityBean, null, this.controller.context, 1);
        }
        callback.onComplete(response);
    }
}
