/*
 * Sends a notification request, carrying the full message as the challenge, to every gateway in
 * the credential configuration DAO. The message must split into exactly five #-separated parts,
 * and the third part names the user in the URL. The callback gets the last gateway's response.
 */
package app.wallet.tasks;

import com.telnozo.wallet.android.sdk.db.tables.GatewayInfo;
import com.telnozo.wallet.android.sdk.promises.services.ApiCallback;
import com.telnozo.wallet.android.sdk.services.dispatcher.RequestDispatcher;
import com.telnozo.wallet.android.sdk.services.models.request.EnrollmentModel;
import com.telnozo.wallet.android.sdk.services.models.response.ResponseModel;
import com.google.gson.Gson;

import java.util.ArrayList;

public final class SendNotificationTask implements Runnable {

    public final UserInfoStore controller;
    public final String message;
    public final ApiCallback callback;

    public SendNotificationTask(UserInfoStore controller, String message, ApiCallback callback) {
        this.controller = controller;
        this.message = message;
        this.callback = callback;
    }

    @Override
    public void run() {
        ResponseModel response = new ResponseModel();
        String[] split = this.message.split("#");
        // Any other part count sends nothing, and the callback gets an empty ResponseModel. split
        // drops trailing empty parts, so a#b#c#d# has four parts and is rejected, while a#b#c#d#e
        // has five and uses c.
        if (split.length == 5) {
            ArrayList<GatewayInfo> gateways = this.controller.credentialConfigRepo.dao.getAll();
            for (GatewayInfo gateway : gateways) {
                EnrollmentModel enrollment = new EnrollmentModel();
                enrollment.setChallenge(this.message);

                String url = AppendHelper.appendPair(
                        BaseUrlBuilder.appendBaseUrl(
                                gateway.getHost(), gateway.getPort(),
                                new StringBuilder(), "/api/v1/devices/" + "MobileID_App" + "/users/"
                        ), split[2], "/sendNotification"
                );

                // No user is passed to the dispatcher here, only the gateway.
                response = RequestDispatcher.requestPOST(url, new Gson().toJson(enrollment),
                        gateway, null, this.controller.context, 1);
            }
        }
        callback.onComplete(response);
    }
}
