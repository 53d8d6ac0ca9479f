/*
 * Runnable that asks each gateway of an organization to check a user's personal code and reports
 * the result through a callback. run() reads the gateways from the store's gateway repository and
 * sends one GET per gateway. After the loop it passes the last reply to the callback.
 */
package app.wallet.tasks;

import android.util.Log;

import com.telnozo.wallet.android.sdk.db.repos.GatewayRepository;
import com.telnozo.wallet.android.sdk.db.tables.GatewayInfo;
import com.telnozo.wallet.android.sdk.promises.services.ApiCallback;
import com.telnozo.wallet.android.sdk.services.controller.RequestController;
import com.telnozo.wallet.android.sdk.services.dispatcher.RequestDispatcher;
import com.telnozo.wallet.android.sdk.services.models.response.ResponseModel;

import java.util.ArrayList;

/**
 * Runnable, který ověří osobní kód uživatele.
 * Posílá GET s query paramem `verificationNumber`.
 */
public final class PersonalCodeCheckTask implements Runnable {

    /**
     * Supplies the gateway repository and the context used for the requests.
     */
    public final UserInfoStore controller;
    public final String personalCode;

    public final String organization;
    public final String userId;

    public final ApiCallback callback;

    /** Vytvoří task pro ověření osobního kódu. */
    public PersonalCodeCheckTask(
            UserInfoStore controller,
            String organization,
            String userId,
            String personalCode,
            RequestController.PersonalCodeCheckCallback callback
    ) {
        this.controller   = controller;
        this.organization = organization;
        this.userId       = userId;
        this.personalCode = personalCode;
        this.callback     = callback;
    }
    
    @Override
    public void run() {

        GatewayRepository gatewayConfigController = controller.credentialConfigRepo;

        ArrayList<GatewayInfo> gatewayInfos = gatewayConfigController.gatewayDao.getGateways(organization);
        ResponseModel responseModel = new ResponseModel();
        // Every gateway is queried and each reply overwrites the previous one; with no gateways,
        // the callback gets an empty ResponseModel.
        for (GatewayInfo gatewayInfo : gatewayInfos) {
            // URL example: gateway organization "org", user "u1" and code "1234" give
            // host:port/api/v1/organizations/org/users/u1/check-personal-code?verificationNumber=1234.
            // The organization comes from the gateway record, not from the organization field.
            responseModel = RequestDispatcher.requestGET(
                    BaseUrlBuilder.appendBaseUrl(
                                    gatewayInfo.host, gatewayInfo.port,
                                    new StringBuilder(), "/api/v1/organizations/"
                            ).append(gatewayInfo.organizationName).append("/users/")
                            .append(userId)
                            .append("/check-personal-code?verificationNumber=")
                            .append(personalCode).toString(),
                    gatewayInfo,
                    userId,
                    controller.context,
                    1
            );

            if (responseModel.getStatusCode() == 200) {
                String responseData = responseModel.getData();
                // A 200 body is only logged, not parsed.
                Log.e("message..verifydoc", responseData);
            }
        }
        // Called once, on the thread that runs run(), after all gateways have answered.
        callback.onComplete(responseModel);
    }
}
