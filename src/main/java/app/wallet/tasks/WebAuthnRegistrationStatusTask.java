/*
 * Asks the server whether a WebAuthn authenticator has been registered for one user of an
 * organization, and records the result locally. run() loads the user and their credential
 * templates, takes the first template's push credential id, and asks the organization's gateways
 * in turn for the registration status. On a 200 whose body holds webauthn_credid, it stores that
 * id on the first template and deletes the user's WEBAUTHN_PASSWORDLESS_REGISTRATION token. A 200
 * without an id becomes 204. The callback is invoked on both the normal and the exception path.
 */
package app.wallet.tasks;

import com.telnozo.wallet.android.sdk.db.repos.GatewayRepository;
import com.telnozo.wallet.android.sdk.db.repos.MultiUserRepository;
import com.telnozo.wallet.android.sdk.db.repos.OrganizationRepository;
import com.telnozo.wallet.android.sdk.db.repos.TokenRepository;
import com.telnozo.wallet.android.sdk.db.repos.UserRepository;
import com.telnozo.wallet.android.sdk.db.tables.ConfiguredCredentialsTemplatesInfo;
import com.telnozo.wallet.android.sdk.db.tables.GatewayInfo;
import com.telnozo.wallet.android.sdk.db.tables.UserInfo;
import com.telnozo.wallet.android.sdk.promises.services.ApiCallback;
import com.telnozo.wallet.android.sdk.services.controller.RequestController;
import com.telnozo.wallet.android.sdk.services.dispatcher.RequestDispatcher;
import com.telnozo.wallet.android.sdk.services.models.response.ResponseModel;

import java.net.URLEncoder;
import java.util.Iterator;
import java.util.List;

import app.helpers.AppUtils;
import org.json.JSONObject;

public final class WebAuthnRegistrationStatusTask implements Runnable {
    public final UserInfoStore holder;
    public final String userId;
    public final String organizationName;
    public final ApiCallback callback;

    public WebAuthnRegistrationStatusTask(UserInfoStore holder, String userId, String organizationName, RequestController.WebAuthnStatusCallback callback) {
        this.holder = holder;
        this.userId = userId;
        this.organizationName = organizationName;
        this.callback = callback;
    }

    @Override
    public final void run() {
        boolean isEmpty;
        ResponseModel responseModel = new ResponseModel();
        try {
            // Replaces the repository on the shared holder, so other code using the same
            // UserInfoStore sees the new instance.
            this.holder.userInfoRepo = new UserRepository(this.holder.context);
            // A null result makes the userInfo.id access throw, which reaches the outer catch and
            // delivers the still-empty model.
            UserInfo userInfo = this.holder.userInfoRepo.getUserByName(this.userId, this.organizationName);
            List<ConfiguredCredentialsTemplatesInfo> configuredCredentialsTemplatesInfoList = new MultiUserRepository(this.organizationName, userInfo.id, this.holder.context).getTemplatesByUser(userInfo.id, this.organizationName);
            // Stays empty when the user has no templates, and is then sent as an empty
            // pushtoken_credid parameter.
            String pushToken = "";
            if (configuredCredentialsTemplatesInfoList != null && configuredCredentialsTemplatesInfoList.size() > 0) {
                try {
                    pushToken = configuredCredentialsTemplatesInfoList.get(0).pushCredentialId;
                } catch (Exception ignored) {}
            }

            Iterator gatewayIterator = this.holder.credentialConfigRepo.gatewayDao.getGatewaysByOrganization(this.organizationName).iterator();

            while (gatewayIterator.hasNext()) {
                GatewayInfo gatewayInfo = (GatewayInfo) gatewayIterator.next();
                // The first gateway answering 200 is used; otherwise the last gateway's
                // result is checked.
                responseModel = RequestDispatcher.requestGET(AppUtils.buildUrl(gatewayInfo.host,gatewayInfo.port)+"/api/v1/organizations/"+gatewayInfo.organizationName+"/mobile-device/webauthn/register-authenticator-status?username="+URLEncoder.encode(userInfo.name, "UTF-8")+"&pushtoken_credid="+pushToken+"&redirect_uri=improveidwallet://fido2", gatewayInfo,userInfo.id, this.holder.context, 1);
                if (responseModel.getStatusCode() == 200) break;
            }
            try {
                if (responseModel.getStatusCode() == 200){
                    String webAuthnCredentialId = "";

                    // A null or empty body skips parsing and leaves the id empty, so the check
                    // below reports 204.
                    if (responseModel.getData() != null && !responseModel.getData().equals("")){
                        String stringResponse = responseModel.getData();

                        JSONObject mJsonObject = new JSONObject(stringResponse);

                        // getString throws if the key is absent; the inner catch then logs it and
                        // the callback receives a 204.
                        if (!mJsonObject.has("webauthn_credid")) responseModel.setStatusCode(204);
                        webAuthnCredentialId = mJsonObject.getString("webauthn_credid");

                        // Uses the first template; if the template list is null or empty this
                        // throws, the inner catch logs it, and the 200 status is delivered
                        // unchanged.
                        new MultiUserRepository(this.organizationName,userInfo.id, this.holder.context).updateCredentialNames(webAuthnCredentialId, configuredCredentialsTemplatesInfoList.get(0));

                        GatewayRepository gatewayRepository = new GatewayRepository(this.holder.context);
                        OrganizationRepository organizationRepository = new OrganizationRepository(this.holder.context);
                        TokenRepository tokenRepository = new TokenRepository(this.holder.context);
                        try {
                            // A failure deleting the token is only printed and does not change the
                            // status reported.
                            tokenRepository.tokenDao.deleteByOrganizationAndUserName(this.organizationName,userInfo.name,"WEBAUTHN_PASSWORDLESS_REGISTRATION");
                        } catch (Exception ex){
                            ex.printStackTrace();
                        }
                    }

                    // no credential id in the response is reported as "no content"
                    isEmpty = webAuthnCredentialId.equals("");
                    if (isEmpty) {
                        responseModel.setStatusCode(204);
                    }
                }
            } catch (Exception ex){
                ex.printStackTrace();
            }
            this.callback.onComplete(responseModel);
        } catch (Exception ex2) {
            ex2.printStackTrace();
            this.callback.onComplete(responseModel);
        }

    }
}
