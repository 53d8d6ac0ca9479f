/*
 * Removes mobile identities from the device and, where needed, from the server, then reports one
 * response to the callback. Each MobileIDModel takes one of three paths. Third-party OTP entries
 * and entries without an id are removed locally only and marked 200. The rest are posted to every
 * gateway of their organization and cleaned up locally when the server accepts. The controller's
 * userInfoRepo field is replaced with a new UserRepository for each user handled, and the callback
 * gets the last response, or a fresh ResponseModel if the list is empty.
 */
package app.wallet.tasks;

import app.helpers.AppUtils;
import com.telnozo.wallet.android.sdk.db.repos.UserBiometricsRepository;
import com.telnozo.wallet.android.sdk.db.repos.UserRepository;
import com.telnozo.wallet.android.sdk.db.tables.GatewayInfo;
import com.telnozo.wallet.android.sdk.models.identities.MobileIDModel;
import com.telnozo.wallet.android.sdk.promises.services.ApiCallback;
import com.telnozo.wallet.android.sdk.services.dispatcher.RequestDispatcher;
import com.telnozo.wallet.android.sdk.services.models.request.UserIDAndCredVisualID;
import com.telnozo.wallet.android.sdk.services.models.request.UserIDAndCredVisualIDModel;
import com.telnozo.wallet.android.sdk.services.models.response.ResponseModel;
import com.google.gson.Gson;

import java.util.ArrayList;

public final class MobileIdUnpairTask implements Runnable {

    public final UserInfoStore controller;
    public final ArrayList<MobileIDModel> mobileIds;
    public final ApiCallback callback;

    public MobileIdUnpairTask(UserInfoStore controller, ArrayList<MobileIDModel> mobileIds, ApiCallback callback) {
        this.controller = controller;
        this.mobileIds = mobileIds;
        this.callback = callback;
    }

    @Override
    public void run() {
        ResponseModel res = new ResponseModel();
        for (MobileIDModel mobileIDModel : mobileIds) {
            String userID = mobileIDModel.getUserId();
            String userName = mobileIDModel.getUserName();

            // Third-party OTP entries are removed by user name and organization, and no request is
            // sent.
            if (mobileIDModel.is3rdPartyOtp()) {
                this.controller.configuredCredentialRepo.deleteUserByName(userName, mobileIDModel.getOrganizationName());
                this.controller.keyCloakOtpRepo.dao.deleteByUserName(userName, mobileIDModel.getOrganizationName());
                // Also delete token if user not exists
                if (this.controller.configuredCredentialRepo.getCredentialsByOrganization(mobileIDModel.getOrganizationName()).isEmpty()) {
                    this.controller.otpTokenRepo.dao.deleteByOrganization(mobileIDModel.getOrganizationName());
                }
                res.setStatusCode(200);
                continue;
            }
            String credDefId = mobileIDModel.getId();
            // An empty or null id means there is no credential template to unpair: the
            // organization is looked up by user id alone and the user is removed from both
            // repositories.
            if (credDefId == null || credDefId.equals("")) {
                String orgName = this.controller.configuredCredentialRepo.findValueByKey(userID);
                this.controller.configuredCredentialRepo.deleteUser(userID, orgName);
                this.controller.userInfoRepo = new UserRepository(orgName, userID, this.controller.context);
                this.controller.userInfoRepo.deleteUser(userID, orgName);
                res.setStatusCode(200);
                continue;
            }

            // The config id text is parsed to a long. It is also passed as a string when looking up
            // the organization.
            Long wfStepCredentialConfigId = Long.parseLong(mobileIDModel.getWfMobileIDStepIdentityConfigId());
            UserIDAndCredVisualID userIdAndCredentialTemplate = new UserIDAndCredVisualID();
            // A user id that is not numeric makes Long.valueOf throw NumberFormatException, and
            // run exits without calling the callback.
            userIdAndCredentialTemplate.setUserID(Long.valueOf(userID));
            userIdAndCredentialTemplate.setWfMobileIDStepIdentityConfigId(wfStepCredentialConfigId);
            String organizationName = this.controller.configuredCredentialRepo.findValueByKeys(userID, String.valueOf(wfStepCredentialConfigId));
            ArrayList<UserIDAndCredVisualID> userIdAndCredentialTemplateList = new ArrayList<>();
            userIdAndCredentialTemplateList.add(userIdAndCredentialTemplate);
            ArrayList<Long> wfStepCredentialConfigIdList = new ArrayList<>();
            wfStepCredentialConfigIdList.add(wfStepCredentialConfigId);
            // Each gateway of the organization gets its own request carrying the same single-item
            // list.
            ArrayList<GatewayInfo> credentialConfigBeans = this.controller.credentialConfigRepo.dao.findByOrganization(organizationName);
            for (GatewayInfo credentialConfigBean : credentialConfigBeans) {
                UserIDAndCredVisualIDModel userIDAndCredVisualIDModel = new UserIDAndCredVisualIDModel();
                userIDAndCredVisualIDModel.setUserIDCredentialTemplateIDs(userIdAndCredentialTemplateList);
                String url;
                Gson jsonMapper;
                // Recomputed on every gateway pass, after any deletions from the previous pass;
                // when true, the unpair endpoint is used and the organization is cleaned up fully
                // below.
                boolean isLastDevice = this.controller.configuredCredentialRepo.hasSameUserCount(userIdAndCredentialTemplateList, organizationName);
                if (isLastDevice) {
                    url = AppUtils.buildUrl(credentialConfigBean.getHost(), credentialConfigBean.getPort())
                            + "/api/v1/organizations/" + organizationName + "/mobile-devices/"
                            + AppUtils.getAndroidId(this.controller.context) + "/credentials/deleteSelectedCredentialsWithUnpair";
                    jsonMapper = new Gson();
                } else {
                    url = AppUtils.buildUrl(credentialConfigBean.getHost(), credentialConfigBean.getPort())
                            + "/api/v1/organizations/" + organizationName + "/mobile-devices/"
                            + AppUtils.getAndroidId(this.controller.context) + "/credentials/deleteSelectedCredentials";
                    jsonMapper = new Gson();
                }
                // res is overwritten here, so a failing status remains the result only if no later
                // request replaces it.
                res = RequestDispatcher.requestPOST(url, jsonMapper.toJson(userIDAndCredVisualIDModel),
                        credentialConfigBean, userID, this.controller.context, 1);
                // 204 and 404 are treated as a successful removal
                if (res.getStatusCode() == 200
                        || res.getStatusCode() == 204
                        || res.getStatusCode() == 404) {
                    res.setStatusCode(200);
                    // Credentials are deleted first; the user, biometric and token checks below
                    // read the credential repository after this removal.
                    this.controller.configuredCredentialRepo.deleteCredentials(userIdAndCredentialTemplateList, organizationName);
                    this.controller.userInfoRepo = new UserRepository(organizationName, userID, this.controller.context);
                    UserBiometricsRepository userBiometricsRepository = new UserBiometricsRepository(organizationName, userID, this.controller.context);
                    // On the last device, the organization's biometrics, users and OTP tokens are
                    // removed, along with the gateway entry for this host.
                    if (isLastDevice) {
                        userBiometricsRepository.deleteBiometricsByOrganization(organizationName);
                        this.controller.userInfoRepo.deleteUsersByOrganization(organizationName);
                        this.controller.credentialConfigRepo.dao.deleteByHostAndOrganization(credentialConfigBean.getHost(), organizationName);
                        // Also delete token if organization not exists
                        this.controller.otpTokenRepo.dao.deleteByOrganization(organizationName);
                    } else {
                        // Only the users returned here lose their biometrics and user rows.
                        ArrayList<String> configuredUserNames = this.controller.configuredCredentialRepo.getMissingUserIds(userIdAndCredentialTemplateList, organizationName);
                        if (configuredUserNames.size() > 0) {
                            userBiometricsRepository.removeBiometrics(configuredUserNames, organizationName);
                            this.controller.userInfoRepo.deleteUsers(configuredUserNames, organizationName);
                            // Also delete token if user not exists
                            if (this.controller.configuredCredentialRepo.getCredentialsByOrganization(mobileIDModel.getOrganizationName()).isEmpty()) {
                                this.controller.otpTokenRepo.dao.deleteByOrganization(mobileIDModel.getOrganizationName());
                            } else {
                                // Both continue statements move to the next gateway and skip the
                                // visual id deletion. That deletion therefore runs on the
                                // last-device path, or when the organization has no credentials
                                // left.
                                continue;
                            }
                        } else {
                            continue;
                        }
                    }
                    this.controller.visualIdRepo.dao.deleteByUserName(organizationName, userName);
                }
            }
        }
        // Each identity's result has been folded into res, so only the final status reaches the
        // caller.
        callback.onComplete(res);
    }
}
