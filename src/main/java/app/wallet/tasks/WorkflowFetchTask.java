/*
 * Fetches the organization's workflow. If a workflow name is saved in shared preferences, the work
 * is handed to WorkflowDetailsTask2. Otherwise the default workflow is requested from each
 * gateway. When the handoff happens, the delegated task calls the callback and this task returns
 * without calling it. With no stored gateways, preferences are never read and the callback gets an
 * empty ResponseModel.
 */
package app.wallet.tasks;

import android.content.Context;
import android.content.SharedPreferences;

import com.telnozo.wallet.android.sdk.db.tables.GatewayInfo;
import com.telnozo.wallet.android.sdk.promises.services.ApiCallback;
import com.telnozo.wallet.android.sdk.services.dispatcher.RequestDispatcher;
import com.telnozo.wallet.android.sdk.services.models.response.ResponseModel;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class WorkflowFetchTask implements Runnable {

    public final RequestContext controller;
    public final String organizationId;
    public final ApiCallback callback;

    public WorkflowFetchTask(RequestContext controller, String organizationId, ApiCallback callback) {
        this.controller = controller;
        this.organizationId = organizationId;
        this.callback = callback;
    }

    @Override
    public void run() {
        ArrayList<GatewayInfo> gatewayList = this.controller.gatewayRepository.dao.findByOrganization(organizationId);
        ResponseModel response = new ResponseModel();
        for (GatewayInfo identityBean : gatewayList) {
            // The preference is read inside the loop, so the choice is made on the first gateway;
            // the delegated task then queries all gateways itself.
            SharedPreferences sharedPreferences = this.controller.context.getSharedPreferences("application", Context.MODE_PRIVATE);
            String workFlowName = sharedPreferences.getString("WORK_FLOW_NAME", "");
            if (!workFlowName.equals("")) {
                // A stored workflow name is resolved through the workflow details request
                ExecutorService executor = Executors.newSingleThreadExecutor();
                // The same callback is passed on, so the caller hears back once whichever branch
                // runs.
                executor.execute(new WorkflowDetailsTask2(
                        this.controller,
                        organizationId,
                        workFlowName,
                        callback));
                // shutdown lets the submitted task finish but accepts no more work, so the thread
                // ends after that one task.
                executor.shutdown();
                // Returning here keeps this task from also calling the callback.
                return;
            } else {
                String URL = AppendHelper.appendPair(
                        BaseUrlBuilder.appendBaseUrl(identityBean.getHost(), identityBean.getPort(),
                                new StringBuilder(), "/api/v1/organizations/"),
                        identityBean.getOrganizationName(), "/workflows/default");
                // Without a stored name, each gateway's default workflow is requested and the last
                // response is kept.
                response = RequestDispatcher.requestGET(URL, identityBean, null, this.controller.context, 1);
            }
        }
        callback.onComplete(response);
    }
}
