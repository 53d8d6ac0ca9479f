/*
 * Asks every stored gateway, across all organizations, to delete this device's Mobile-ID record.
 * run() reads all gateways, builds a DELETE URL ending in the device's Android ID for each one and
 * sends it. Only the last gateway's response reaches the callback, and a fresh empty model does
 * when no gateways exist.
 */
package app.wallet.tasks;

import com.telnozo.wallet.android.sdk.db.tables.GatewayInfo;
import com.telnozo.wallet.android.sdk.promises.services.ApiCallback;
import com.telnozo.wallet.android.sdk.services.controller.RequestController;
import com.telnozo.wallet.android.sdk.services.dispatcher.RequestDispatcher;
import com.telnozo.wallet.android.sdk.services.models.response.ResponseModel;

import java.util.Iterator;
import java.util.List;

import app.helpers.AppUtils;

public final class DeleteDevicesTask implements Runnable {
    public final IdentityManager holder;
    public final ApiCallback callback;

    public DeleteDevicesTask(IdentityManager holder, RequestController.DeleteDeviceCallback callback) {
        this.holder = holder;
        this.callback = callback;
    }

    @Override
    public final void run() {
        ResponseModel responseModel = new ResponseModel();
        List<GatewayInfo> gatewayInfos = holder.gatewayRepo.gatewayDao.getAll();

        Iterator iterator = gatewayInfos.iterator();
        while (iterator.hasNext()){
            GatewayInfo gateway = (GatewayInfo) iterator.next();

            String deleteUrl = BaseUrlBuilder.appendBaseUrl(gateway.host, gateway.port, new StringBuilder(), "/api/v1/devices/Mobile-ID/")
                    .append(AppUtils.getAndroidId(holder.context)).toString();

            // Each call replaces the previous response, so an earlier gateway's failure is not
            // reported.
            responseModel = RequestDispatcher.requestDelete(deleteUrl, holder.context);
        }

        callback.onComplete(responseModel);
    }
}
