/*
 * Runnable that queries each gateway for a user's issuance status and records whether issuance is
 * allowed. run() loads the user record and the gateways through the shared UserInfoStore,
 * replacing its user repository first. It sends a GET per gateway with the user's id. On a 200
 * reply with a body, it writes the issuanceAllowed flag back through a freshly scoped
 * UserRepository. The callback always receives the last response.
 */
package app.wallet.tasks;

import com.telnozo.wallet.android.sdk.db.repos.UserRepository;
import com.telnozo.wallet.android.sdk.db.tables.GatewayInfo;
import com.telnozo.wallet.android.sdk.db.tables.UserInfo;
import com.telnozo.wallet.android.sdk.promises.services.ApiCallback;
import com.telnozo.wallet.android.sdk.services.controller.RequestController;
import com.telnozo.wallet.android.sdk.services.dispatcher.RequestDispatcher;
import com.telnozo.wallet.android.sdk.services.models.response.ResponseModel;

import java.util.ArrayList;

import org.json.JSONObject;

import app.helpers.AppUtils;

public final class IssuanceStatusTask implements Runnable {
    public final UserInfoStore parent;
    public final String organizationName;
    public final String userId;
    public final ApiCallback callback;

    public IssuanceStatusTask(UserInfoStore mgr, String organizationName, String userId, RequestController.IssuanceStatusCallback callback) {
        this.parent = mgr;
        this.organizationName = organizationName;
        this.userId = userId;
        this.callback = callback;
    }

    @Override
    public void run() {
        ResponseModel gateresponse;
        gateresponse = new ResponseModel();
        try {
            parent.userInfoRepo = new UserRepository(parent.context);
            // A null result makes ui.id throw inside the loop; the outer catch logs it and the
            // callback still fires with the response so far.
            UserInfo ui = parent.userInfoRepo.getUserByName(this.organizationName, this.userId);
            ArrayList<GatewayInfo> gateways = (ArrayList<GatewayInfo>) parent.credentialConfigRepo.gatewayDao.getGatewaysByOrganization(this.userId);
            for(GatewayInfo g : gateways) {
                // userId fills the segment after /organizations/ and organizationName the one
                // after /users/. For example, userId "acme" and organizationName "bob" give
                // .../api/v1/organizations/acme/users/bob/issuanceStatus.
                String URL = AppUtils.buildUrl(g.host, g.port)
                + "/api/v1/organizations/"
                + this.userId
                + "/users/"
                + this.organizationName
                + "/issuanceStatus";
                gateresponse = RequestDispatcher.requestGET(URL, g, ui.id, parent.context, 1);
                // Non-200 replies or empty bodies skip the update but still become the reported
                // response.
                if (gateresponse.getStatusCode() == 200 && gateresponse.getData() != null) {
                    try{
                        JSONObject jsonObject = new JSONObject(gateresponse.getData());
                        // A missing or non-boolean key throws, and the inner catch keeps the loop
                        // going to the next gateway.
                        boolean issuanceAllowed = jsonObject.getBoolean("issuanceAllowed");
                        UserRepository uiRepo = new UserRepository(this.userId, ui.id, parent.context);
                        uiRepo.userDao.updateStatus(this.organizationName, this.userId, issuanceAllowed);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Outside the try, so the callback runs whether or not an exception occurred.
        callback.onComplete(gateresponse);
    }
}
