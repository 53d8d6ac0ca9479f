/*
 * Posts stored enrollment details for one user, or for all users, to each selected gateway, writes
 * the returned credentials into local storage, and reports one response to a callback. For each
 * gateway, run() gathers step details from local user rows and picks an endpoint from the action
 * and the existing credentials. It then sends one POST per detail and acts on the status: 404, 410
 * and 400 remove the local user, 409 and 500 apply narrower rules, and 200 parses a JSON array
 * into image rows, credential rows, step configs, OTP secrets and keystore certificate chains. In
 * a "sync" run, templates are first marked "No" and afterwards marked "Yes" again or deleted,
 * depending on the last status. The task replaces the user-info and step-config repositories on
 * the shared identityManager while it runs. An exception that escapes the inner handlers ends the
 * run with a new ResponseModel passed to the callback.
 */
package app.wallet.tasks;

import org.bouncycastle.util.encoders.Base64;
import app.helpers.AppUtils;
import app.helpers.Base64Codec;
import app.helpers.CryptoException;
import app.helpers.KeyStoreDecryptor;
import app.helpers.KeyStoreEncryptor;
import com.google.gson.Gson;

import com.telnozo.wallet.android.sdk.db.repos.IdentityBackImageRepository;
import com.telnozo.wallet.android.sdk.db.repos.IdentityFrontImageRepository;
import com.telnozo.wallet.android.sdk.db.repos.KeyCloakOtpRepository;
import com.telnozo.wallet.android.sdk.db.repos.MultiUserRepository;
import com.telnozo.wallet.android.sdk.db.repos.UserRepository;
import com.telnozo.wallet.android.sdk.db.repos.WfMobileIDStepConfigRepository;
import com.telnozo.wallet.android.sdk.db.tables.BrandingInfo;
import com.telnozo.wallet.android.sdk.db.tables.ConfiguredCredentialsTemplatesInfo;
import com.telnozo.wallet.android.sdk.db.tables.GatewayInfo;
import com.telnozo.wallet.android.sdk.db.tables.IdentityBackImageInfo;
import com.telnozo.wallet.android.sdk.db.tables.IdentityFrontImageInfo;
import com.telnozo.wallet.android.sdk.db.tables.KeyCloakOtpInfo;
import com.telnozo.wallet.android.sdk.db.tables.UserInfo;
import com.telnozo.wallet.android.sdk.db.tables.WfMobileIDStepIdentityConfigsInfo;
import com.telnozo.wallet.android.sdk.models.enrollment.WFMobileStepDetails;
import com.telnozo.wallet.android.sdk.models.enrollment.WFMobileStepIdentityConfigModel;
import com.telnozo.wallet.android.sdk.promises.services.ApiCallback;
import com.telnozo.wallet.android.sdk.services.dispatcher.RequestDispatcher;
import com.telnozo.wallet.android.sdk.services.models.request.visualidrequest.WFCertificateModel;
import com.telnozo.wallet.android.sdk.services.models.response.ResponseModel;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SignatureException;
import java.security.UnrecoverableEntryException;
import java.security.UnrecoverableKeyException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.json.JSONArray;
import org.json.JSONObject;

public final class CredentialSyncTask implements Runnable {
    /**
     * Shared holder of the context and the repositories. run() installs a new user-info repository
     * for each gateway and a new step-config repository for each credential entry, so anything
     * else holding this object sees those replacements.
     */
    public final UserInfoStore identityManager;

    /**
     * Either "sync", which uses the gateways from getAllGateways and posts each matching user's
     * details to the sync endpoint, or another value that is passed to getGatewaysByOrganization
     * and selects the per-user credential endpoints.
     */
    public final String action;
    /**
     * User whose credentials are fetched. In a sync run the empty string selects all users of each
     * organization. In other runs it is also inserted into the endpoint path.
     */
    public final String userId;
    /**
     * Receives the outcome through onComplete: the last request's response, a status 93 "No
     * Internet" response, or a new ResponseModel after an uncaught exception.
     */
    public final ApiCallback callback;
    /**
     * When true, the "/credentials/initial" endpoint is not chosen even if the user has no stored
     * credentials for the organization.
     */
    public final boolean initialOnly;

    /**
     * Only stores its arguments; all the work happens in run().
     */
    public CredentialSyncTask(UserInfoStore identityManager, String action, String userId, ApiCallback callback, boolean initialOnly) {
        this.identityManager = identityManager;
        this.action = action;
        this.userId = userId;
        this.callback = callback;
        this.initialOnly = initialOnly;
    }

    /**
     * Processes the chosen gateways in order and reports one result. The response variable is
     * carried across gateways and details. The value given to the callback is therefore the one
     * from the last POST, possibly with its status rewritten by the handling below.
     */
    @Override
    public final void run() {
        try {
            ResponseModel response = new ResponseModel();
            // Checked before any repository or network work. When offline, nothing is read or sent
            // and the callback gets status 93 with the text "No Internet".
            if (!AppUtils.isNetworkAvailable(identityManager.getContext())) {
                response.setData("No Internet");
                response.setStatusCode(93);
            } else {
                // The action string is the argument of this lookup. For "sync" the result is
                // replaced below, so only non-sync runs use it.
                List<GatewayInfo> gatewayInfoList = identityManager.getCredentialConfigRepo().getGatewaysByOrganization(action);

                // A sync run replaces the contents of the returned list with the result of
                // getAllGateways, so each stored gateway is contacted.
                if (action.equals("sync")) {
                    gatewayInfoList.clear();
                    List<GatewayInfo> Info = identityManager.getCredentialConfigRepo().getAllGateways();
                    gatewayInfoList.addAll(Info);
                }
                // The device id becomes part of every request URL built in this run.
                String deviceId = AppUtils.getAndroidId(identityManager.getContext());
                String endPoint;
                // Each gateway is handled on its own. Its details are gathered, an endpoint is
                // chosen, one POST is sent per detail, and in a sync run the template cleanup at
                // the end of this loop body follows.
                for (GatewayInfo gatewayInfo : gatewayInfoList) {
                    List<WFMobileStepDetails> wfMobileStepDetailsList = new ArrayList<>();
                    // A new UserRepository is installed on the shared identityManager for each
                    // gateway, before any user lookups in this iteration.
                    identityManager.setUserInfoRepo(new UserRepository(identityManager.getContext()));
                    // Stored credentials of this organization for the task's userId. They are used
                    // to mark templates before a sync, to choose the endpoint, and in the 409
                    // branch. These objects are not reloaded after the updates below, so they keep
                    // the values read here.
                    List<ConfiguredCredentialsTemplatesInfo> configuredCredentialsTemplatesInfoList = new MultiUserRepository(gatewayInfo.organizationName, userId, identityManager.getContext()).getCredentialsByOrganization(gatewayInfo.organizationName);
                    // Empty means the request body is built from each detail below. A non-sync run
                    // fills it with the stored raw request data instead.
                    String mobileCredJson = "";
                    if (action.equals("sync")) {
                        if (!configuredCredentialsTemplatesInfoList.isEmpty()) {
                            for (ConfiguredCredentialsTemplatesInfo configuredCredentialsTemplatesInfo1 : configuredCredentialsTemplatesInfoList) {

                                // Only templates with a visual template id are marked "No" before
                                // the request. The status handling and the cleanup after the sync
                                // then decide whether they are marked "Yes" again or deleted.
                                if (!configuredCredentialsTemplatesInfo1.visualTemplateID.equals("")) {
                                    // An empty userId marks each row in the list. Otherwise only
                                    // rows whose userId equals the task's userId are marked.
                                    if (userId.equals("")) {
                                        new MultiUserRepository(configuredCredentialsTemplatesInfo1.organizationName,
                                                configuredCredentialsTemplatesInfo1.userId, identityManager.getContext())
                                                .updateTemplate("No", configuredCredentialsTemplatesInfo1.visualTemplateID, configuredCredentialsTemplatesInfo1.userId, configuredCredentialsTemplatesInfo1.wfMobileIDStepIdentityConfigId, configuredCredentialsTemplatesInfo1.organizationName);
                                    } else if (userId.equals(configuredCredentialsTemplatesInfo1.userId)) {
                                        new MultiUserRepository(configuredCredentialsTemplatesInfo1.organizationName,
                                                configuredCredentialsTemplatesInfo1.userId, identityManager.getContext())
                                                .updateTemplate("No", configuredCredentialsTemplatesInfo1.visualTemplateID, configuredCredentialsTemplatesInfo1.userId, configuredCredentialsTemplatesInfo1.wfMobileIDStepIdentityConfigId, configuredCredentialsTemplatesInfo1.organizationName);
                                    }
                                }
                            }
                        }

                        // Step details of each local user in the organization are parsed from the
                        // stored request JSON. With an empty userId all of them are kept;
                        // otherwise only those for the matching user are kept.
                        for (UserInfo userInfo : identityManager.getUserInfoRepo().getUsersByOrganization(gatewayInfo.organizationName)) {
                            WFMobileStepDetails wfMobileStepDetails = new Gson().fromJson(userInfo.visualIDReqData, WFMobileStepDetails.class);
                            if (userId.equals("") || wfMobileStepDetails.userId.equals(userId)) {
                                wfMobileStepDetailsList.add(wfMobileStepDetails);
                            }
                        }
                    } else {
                        // A non-sync run uses only the first stored user that matches userId in
                        // this organization.
                        List<UserInfo> userInfoList = identityManager.getUserInfoRepo().getUsersByKey(userId, gatewayInfo.organizationName);
                        if (userInfoList != null && userInfoList.size() != 0) {
                            wfMobileStepDetailsList.add(new Gson().fromJson(userInfoList.get(0).visualIDReqData, WFMobileStepDetails.class));
                            // The raw stored string is sent unchanged as the body, rather than
                            // being rebuilt from the parsed details as in the sync path.
                            mobileCredJson = userInfoList.get(0).visualIDReqData;
                        } else {
                            // With no stored user, the callback is invoked here and run() returns.
                            // Later gateways are not processed and the final onComplete call is
                            // not reached.
                            callback.onComplete(response);
                            return;
                        }
                    }

                    // Endpoint choice, e.g. with userId "u1": sync gives "/credentials/sync"; no
                    // stored credentials and initialOnly false give
                    // "/users/u1/credentials/initial"; any other case gives
                    // "/users/u1/credentials".
                    if (action.equals("sync")) {
                        endPoint = "/credentials/sync";
                    } else if (configuredCredentialsTemplatesInfoList.isEmpty() && !initialOnly) {
                        endPoint = "/users/" + userId + "/credentials/initial";
                    } else {
                        endPoint = "/users/" + userId + "/credentials";
                    }

                    // In a sync run there can be several details, one per matching user. Otherwise
                    // the list holds only the single detail added above.
                    for (WFMobileStepDetails details : wfMobileStepDetailsList) {
                        // In a sync run each detail is sent on its own as a one-element JSON
                        // array. The check on action is needed because mobileCredJson is no longer
                        // empty after the first detail.
                        if (mobileCredJson.equalsIgnoreCase("") || action.equals("sync")) {
                            List<WFMobileStepDetails> requestDetailsList = new ArrayList<>();
                            requestDetailsList.add(details);
                            mobileCredJson = new Gson().toJson(requestDetailsList);
                        }

                        // The URL joins the gateway base with the organization and the device. For
                        // example, organization "org1", device "d1" and a sync run give base +
                        // "/api/v1/organizations/org1/mobile-devices/d1/credentials/sync". The
                        // detail's userId is passed to the dispatcher together with the gateway,
                        // the context and a final argument of 1.
                        response = RequestDispatcher.requestPOST(AppUtils.buildUrl(gatewayInfo.host, gatewayInfo.port) +
                                "/api/v1/organizations/" + gatewayInfo.organizationName + "/mobile-devices/" + deviceId + endPoint, mobileCredJson, gatewayInfo, details.userId, identityManager.getContext(), 1);

                        // Connectivity is checked again after the request. If it is gone, the
                        // status is replaced by 93 and none of the status handling below runs.
                        boolean networkAvailable = AppUtils.isNetworkAvailable(identityManager.getContext());

                        if (networkAvailable) {
                            // For 404 and 410 the user is removed from both the multi-user
                            // credential store and the user repository, and the status is
                            // rewritten to 200 so the callback reports success. If the detail has
                            // no userId, nothing changes and the status stays as received.
                            if (response.getStatusCode() == 404 || response.getStatusCode() == 410) {
                                if (details.userId != null && !details.userId.equals("")) {
                                    new MultiUserRepository(gatewayInfo.organizationName, details.userId, identityManager.getContext()).deleteUser(details.userId, gatewayInfo.organizationName);
                                    identityManager.getUserInfoRepo().deleteUser(details.userId, gatewayInfo.organizationName);
                                    response.setStatusCode(200);
                                }
                            } else if (response.getStatusCode() == 400) {
                                if (details.userId != null && !details.userId.equals("")) {
                                    new MultiUserRepository(gatewayInfo.organizationName, details.userId, identityManager.getContext()).deleteUser(details.userId, gatewayInfo.organizationName);
                                    identityManager.getUserInfoRepo().deleteUser(details.userId, gatewayInfo.organizationName);
                                    // Same removal as for 404, but the caller still sees status
                                    // 400.
                                    response.setStatusCode(400);
                                }
                            } else if (response.getStatusCode() == 409) {
                                // A conflict removes the user only when the first stored
                                // credential for the organization has an empty visual template id.
                                // That list is the one read before the request.
                                if (details.userId != null && !details.userId.equals("")) {
                                    if (!configuredCredentialsTemplatesInfoList.isEmpty()) {
                                        if (configuredCredentialsTemplatesInfoList.get(0).visualTemplateID.equalsIgnoreCase("")) {
                                            new MultiUserRepository(gatewayInfo.organizationName, details.userId, identityManager.getContext()).deleteUser(details.userId, gatewayInfo.organizationName);
                                            identityManager.getUserInfoRepo().deleteUser(details.userId, gatewayInfo.organizationName);
                                        }
                                    }
                                }
                            } else if (response.getStatusCode() == 500) {
                                // Only in a sync run: a server error sets the "Yes" flag again on
                                // the templates of this detail's identity configs. This undoes the
                                // "No" set before the request, so the cleanup below does not
                                // delete them.
                                if (action.equals("sync")) {
                                    for (ConfiguredCredentialsTemplatesInfo configuredCredentialsTemplatesInfo : new MultiUserRepository(gatewayInfo.organizationName, details.userId, identityManager.getContext()).getCredentialsByOrganization(gatewayInfo.organizationName)) {
                                        if (details.wfMobileIDStepIdentityConfigs != null && details.wfMobileIDStepIdentityConfigs.size() > 0) {
                                            for (WFMobileStepIdentityConfigModel identityConfig : details.wfMobileIDStepIdentityConfigs) {
                                                // The identity config id is turned into text, e.g. 7
                                                // becomes "7", so it can be compared with the stored
                                                // String id.
                                                String identityConfigId = "" + identityConfig.wfMobileIDStepIdentityConfigId;
                                                if (!configuredCredentialsTemplatesInfo.visualTemplateID.equals("")
                                                        && configuredCredentialsTemplatesInfo.userId.equals(details.userId)
                                                        && configuredCredentialsTemplatesInfo.wfMobileIDStepIdentityConfigId.equals(identityConfigId)) {
                                                    // A failed update is logged and the remaining
                                                    // templates are still processed.
                                                    try {
                                                        new MultiUserRepository(configuredCredentialsTemplatesInfo.organizationName, configuredCredentialsTemplatesInfo.userId, identityManager.getContext())
                                                                .updateTemplate("Yes", configuredCredentialsTemplatesInfo.visualTemplateID, configuredCredentialsTemplatesInfo.userId, configuredCredentialsTemplatesInfo.wfMobileIDStepIdentityConfigId, configuredCredentialsTemplatesInfo.organizationName);
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            } else if (response.getStatusCode() == 200) {
                                // The organization's branding is read once per successful response
                                // and used for each entry's signature details.
                                List<BrandingInfo> brandingInfoList = identityManager.getVisualTemplateRepo().getBrandingInfo(gatewayInfo.organizationName);

                                ConfiguredCredentialsTemplatesInfo configuredCredentialsTemplatesInfo = null;
                                try {
                                    configuredCredentialsTemplatesInfo = new ConfiguredCredentialsTemplatesInfo();
                                    String data = response.getData();

                                    // The response body must be a JSON array of credential
                                    // objects. Otherwise the constructor throws, and the catch at
                                    // the end of this branch logs the error and drops the whole
                                    // response.
                                    JSONArray jObject = new JSONArray(data);

                                    for (int i = 0; i < jObject.length(); i++) {
                                        configuredCredentialsTemplatesInfo = new ConfiguredCredentialsTemplatesInfo();
                                        // The entry's userId decides where everything is stored.
                                        // Entries for users without a local record are skipped
                                        // before anything is written.
                                        configuredCredentialsTemplatesInfo.userId = jObject.getJSONObject(i).optString("userId");

                                        List<UserInfo> UserInfo = identityManager.getUserInfoRepo().getUsersByKey(configuredCredentialsTemplatesInfo.userId, gatewayInfo.organizationName);
                                        if (UserInfo == null || UserInfo.isEmpty()) {
                                            continue;
                                        }

                                        configuredCredentialsTemplatesInfo.organizationName = gatewayInfo.organizationName;
                                        configuredCredentialsTemplatesInfo.host = gatewayInfo.host;
                                        // optString returns "" for missing keys, so absent fields
                                        // are stored as empty strings rather than null.
                                        configuredCredentialsTemplatesInfo.visualTemplateID = jObject.getJSONObject(i).optString("credentialTemplateID");
                                        configuredCredentialsTemplatesInfo.visualTemplateName = jObject.getJSONObject(i).optString("credentialTemplateName");
                                        configuredCredentialsTemplatesInfo.templateFront = jObject.getJSONObject(i).optString("base64FrontCredential");
                                        configuredCredentialsTemplatesInfo.templateBack = jObject.getJSONObject(i).optString("base64BackCredential");

                                        IdentityBackImageInfo identityBackImageInfo = new IdentityBackImageInfo();
                                        identityBackImageInfo.organizationName = gatewayInfo.organizationName;
                                        identityBackImageInfo.visualTemplateName = configuredCredentialsTemplatesInfo.visualTemplateName;
                                        identityBackImageInfo.visualTemplateID = configuredCredentialsTemplatesInfo.visualTemplateID;
                                        identityBackImageInfo.userId = configuredCredentialsTemplatesInfo.userId;
                                        identityBackImageInfo.templateBack = configuredCredentialsTemplatesInfo.templateBack;

                                        // An entry without a local user for its userId was skipped
                                        // above.
                                        identityBackImageInfo.userName = UserInfo.get(0).name;
                                        identityBackImageInfo.isDownloaded = "Yes";
                                        identityBackImageInfo.wfMobileIDStepIdentityConfigId = jObject.getJSONObject(i).optString("wfMobileIDStepIdentityConfigId");

                                        // The number of matching back-image rows decides how the
                                        // row is written. Exactly one match is saved through
                                        // saveBackImage; zero or several matches go through
                                        // saveBackImages with a one-element array.
                                        int affectedRows = new IdentityBackImageRepository(configuredCredentialsTemplatesInfo.organizationName, configuredCredentialsTemplatesInfo.userId, identityManager.getContext()).countBackImages(configuredCredentialsTemplatesInfo.userId, configuredCredentialsTemplatesInfo.organizationName, configuredCredentialsTemplatesInfo.visualTemplateID, configuredCredentialsTemplatesInfo.templateBack, identityBackImageInfo.wfMobileIDStepIdentityConfigId);

                                        if (affectedRows != 1) {
                                            new IdentityBackImageRepository(configuredCredentialsTemplatesInfo.organizationName, configuredCredentialsTemplatesInfo.userId, identityManager.getContext()).saveBackImages(new IdentityBackImageInfo[]{identityBackImageInfo});
                                        } else {
                                            new IdentityBackImageRepository(configuredCredentialsTemplatesInfo.organizationName, configuredCredentialsTemplatesInfo.userId, identityManager.getContext()).saveBackImage(identityBackImageInfo);
                                        }
                                        IdentityFrontImageInfo identityFrontImageInfo = new IdentityFrontImageInfo();
                                        identityFrontImageInfo.organizationName = gatewayInfo.organizationName;
                                        identityFrontImageInfo.visualTemplateName = configuredCredentialsTemplatesInfo.visualTemplateName;
                                        identityFrontImageInfo.visualTemplateID = configuredCredentialsTemplatesInfo.visualTemplateID;
                                        identityFrontImageInfo.userId = configuredCredentialsTemplatesInfo.userId;
                                        identityFrontImageInfo.templateFront = configuredCredentialsTemplatesInfo.templateFront;
                                        identityFrontImageInfo.userName = UserInfo.get(0).name;
                                        identityFrontImageInfo.isDownloaded = "Yes";
                                        identityFrontImageInfo.wfMobileIDStepIdentityConfigId = jObject.getJSONObject(i).optString("wfMobileIDStepIdentityConfigId");

                                        // The front image follows the same rule. The config id
                                        // passed to the count is the back-image one, which holds
                                        // the same JSON value.
                                        int affectedRows1 = new IdentityFrontImageRepository(configuredCredentialsTemplatesInfo.organizationName, configuredCredentialsTemplatesInfo.userId, identityManager.getContext()).countFrontImages(configuredCredentialsTemplatesInfo.userId, configuredCredentialsTemplatesInfo.organizationName, configuredCredentialsTemplatesInfo.visualTemplateID, configuredCredentialsTemplatesInfo.templateFront, identityBackImageInfo.wfMobileIDStepIdentityConfigId);
                                        if (affectedRows1 != 1) {
                                            new IdentityFrontImageRepository(configuredCredentialsTemplatesInfo.organizationName, configuredCredentialsTemplatesInfo.userId, identityManager.getContext()).saveFrontImages(new IdentityFrontImageInfo[]{identityFrontImageInfo});
                                        } else {
                                            new IdentityFrontImageRepository(configuredCredentialsTemplatesInfo.organizationName, configuredCredentialsTemplatesInfo.userId, identityManager.getContext()).saveFrontImage(identityFrontImageInfo);
                                        }
                                        // The remaining credential fields are copied from the
                                        // entry. Boolean flags such as pkiCertificatesEnabled are
                                        // false when missing.
                                        configuredCredentialsTemplatesInfo.visualData = jObject.getJSONObject(i).optString("userIdentityData");
                                        configuredCredentialsTemplatesInfo.userData = jObject.getJSONObject(i).optString("userData");
                                        configuredCredentialsTemplatesInfo.isStatus = jObject.getJSONObject(i).optString("status");
                                        configuredCredentialsTemplatesInfo.frontOrientation = jObject.getJSONObject(i).optString("frontOrientation");
                                        configuredCredentialsTemplatesInfo.backOrientation = jObject.getJSONObject(i).optString("backOrientation");
                                        configuredCredentialsTemplatesInfo.wfMobileIDStepIdentityConfigId = jObject.getJSONObject(i).optString("wfMobileIDStepIdentityConfigId");
                                        // Here optJSONObject(i) is used where other lines use
                                        // getJSONObject(i). Earlier getJSONObject(i) calls on the
                                        // same index would already have thrown for a non-object
                                        // entry, so this returns the same object.
                                        configuredCredentialsTemplatesInfo.visualSignedData = jObject.optJSONObject(i).optString("visualSignedData");
                                        configuredCredentialsTemplatesInfo.mobileCredentialSeralNumber = jObject.optJSONObject(i).optString("mobileCredentialSeralNumber");
                                        configuredCredentialsTemplatesInfo.friendlyName = jObject.getJSONObject(i).optString("friendlyName");
                                        configuredCredentialsTemplatesInfo.pkiCertificatesEnabled = jObject.getJSONObject(i).optBoolean("pkiCertificatesEnabled");
                                        configuredCredentialsTemplatesInfo.pushCredentialId = jObject.getJSONObject(i).optString("pushCredentialId");
                                        configuredCredentialsTemplatesInfo.softOTPCredentialId = jObject.getJSONObject(i).optString("softOTPCredentialId");
                                        configuredCredentialsTemplatesInfo.identityTypeName = jObject.getJSONObject(i).optString("identityTypeName");
                                        configuredCredentialsTemplatesInfo.mDOC = jObject.getJSONObject(i).optBoolean("mDOC");
                                        configuredCredentialsTemplatesInfo.mDOCType = jObject.getJSONObject(i).optString("mDOCType");

                                        // An mDOC entry sets a flag on the response returned to
                                        // the caller and records its type. With several mDOC
                                        // entries the last type wins. nameSpaceFields is stored
                                        // only for these entries.
                                        if (configuredCredentialsTemplatesInfo.mDOC) {
                                            response.setMdocEnabled(true);
                                            response.setMdocType(jObject.getJSONObject(i).optString("mDOCType"));
                                            configuredCredentialsTemplatesInfo.nameSpaceFields = jObject.optJSONObject(i).optString("nameSpaceFields");
                                        }
                                        // optJSONObject returns null when "certCredentialIds" is
                                        // missing or not an object.
                                        JSONObject certIds = jObject.getJSONObject(i).optJSONObject("certCredentialIds");
                                        if (certIds != null) {
                                            configuredCredentialsTemplatesInfo.certCredentialIds = certIds.toString();
                                        }

                                        // A failure while reading qrCodeData leaves the field
                                        // empty instead of ending the entry.
                                        try {
                                            configuredCredentialsTemplatesInfo.qrCodeData = jObject.optJSONObject(i).optString("qrCodeData");
                                        } catch (Exception e) {
                                            configuredCredentialsTemplatesInfo.qrCodeData = "";
                                            e.printStackTrace();
                                        }
                                        // Credentials written here are marked downloaded and
                                        // cannot issue identities. The user name comes from the
                                        // first local user row and is used in later lookups.
                                        configuredCredentialsTemplatesInfo.isDownloaded = "Yes";
                                        configuredCredentialsTemplatesInfo.canIssueIdentity = false;
                                        configuredCredentialsTemplatesInfo.userName = UserInfo.get(0).name;
                                        // The user's stored certificate models are what the server
                                        // certificates are matched against. Without them, no
                                        // keystore entry changes.
                                        List<WFCertificateModel> wfMobileStepCertificates = new ArrayList<>();
                                        if (UserInfo.size() > 0) {
                                            if (UserInfo.get(0).certificateModels != null) {
                                                wfMobileStepCertificates = new Gson().fromJson(UserInfo.get(0).certificateModels, new CertificateModelListTypeToken().getType());
                                            }
                                        }
                                        boolean wfMobileIDStepCertificatesAvailable = false;
                                        // A missing array becomes the text "null" through
                                        // String.valueOf, and Gson parses that to null. resultList
                                        // is then null and the whole certificate step is skipped.
                                        List<WFCertificateModel> resultList = new Gson().fromJson(String.valueOf(jObject.optJSONObject(i).optJSONArray("wfMobileIdStepCertificates")), new CertificateModelListTypeTokenAlt().getType());
                                        if (resultList != null) {
                                            if (resultList.size() > 0) {
                                                try {
                                                    // The parsed list is serialized again by Gson before
                                                    // it is stored. The stored JSON therefore holds the
                                                    // model's fields, not the raw response text.
                                                    configuredCredentialsTemplatesInfo.wfMobileIdStepCertificates = new Gson().toJson(resultList);

                                                    JSONArray resultListArray = jObject.optJSONObject(i).optJSONArray("wfMobileIdStepCertificates");
                                                    if (resultListArray != null) {
                                                        // Each server certificate is compared with each
                                                        // local model. Only a pair with the same identity
                                                        // config id and the same certificate id imports a
                                                        // certificate.
                                                        for (int j = 0; j < resultListArray.length(); j++) {

                                                            for (WFCertificateModel wfCertificateModel : wfMobileStepCertificates) {
                                                                JSONObject jsonObject = resultListArray.optJSONObject(j);


                                                                // optInt returns 0 when the id is missing, so such
                                                                // an entry only matches a local model whose id is 0.
                                                                int wfMobileIdStepCertIdFromJson = jsonObject.optInt("wfMobileIdStepCertId");
                                                                String certTemplate = resultListArray.optJSONObject(j).optString("certTemplate");

                                                                String cert = resultListArray.optJSONObject(j).optString("certificateContent");

                                                                // The entry's config id string is parsed here. An
                                                                // empty or non-numeric value throws, and the catch
                                                                // around this loop absorbs it, which ends the import
                                                                // for this entry.
                                                                if (Integer.parseInt(configuredCredentialsTemplatesInfo.wfMobileIDStepIdentityConfigId) == wfCertificateModel.wfMobileIDStepIdentityConfigId) {

                                                                    if (wfCertificateModel.wfMobileIdStepCertId == wfMobileIdStepCertIdFromJson) {

                                                                        try {
                                                                            // An empty certificate, or the text "null", is
                                                                            // skipped and the keystore entry stays as it was.
                                                                            if (!cert.equalsIgnoreCase("") && !cert.equalsIgnoreCase("null")) {
                                                                                String certAlias = wfCertificateModel.aliasName;
                                                                                try {
                                                                                    KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
                                                                                    if (keyStore != null) {
                                                                                        // The Android keystore has to be loaded with
                                                                                        // load(null) before its entries can be read.
                                                                                        keyStore.load(null);
                                                                                        if (keyStore.containsAlias(certAlias)) {
                                                                                            // Only an alias that already exists is updated. Its
                                                                                            // private key is read without a password and kept.
                                                                                            PrivateKey privKey = (PrivateKey) keyStore.getKey(certAlias, null);

                                                                                            CertificateFactory cf = CertificateFactory.getInstance("X.509");
                                                                                            // The base64 text is decoded into the bytes that the
                                                                                            // X.509 certificate factory parses.
                                                                                            byte[] encCertStringToByte = Base64Codec.decode(cert);

                                                                                            Certificate createdCertificate = cf.generateCertificate(new ByteArrayInputStream(encCertStringToByte));

                                                                                            // Writing the key entry again with the same private
                                                                                            // key replaces its certificate chain with a chain
                                                                                            // made of only the server certificate.
                                                                                            keyStore.setKeyEntry(certAlias, privKey, null, new Certificate[]{createdCertificate});
                                                                                        }
                                                                                    }
                                                                                } catch (KeyStoreException | CertificateException | NoSuchAlgorithmException | IOException |
                                                                                         CryptoException | UnrecoverableKeyException e) {
                                                                                    e.printStackTrace();
                                                                                }

                                                                            }
                                                                        } catch (Exception e) {
                                                                            e.printStackTrace();
                                                                        }
                                                                    }
                                                                }
                                                            }

                                                        }

                                                    }
                                                } catch (Exception ignored) {
                                                    // a malformed certificate entry stops the certificate import
                                                }
                                                // Set as soon as the server sent at least one
                                                // certificate, even if the import above stopped
                                                // early. It selects updateCertificates over
                                                // updateCredential for an existing row.
                                                wfMobileIDStepCertificatesAvailable = true;
                                            }
                                        }


                                        // softOTP is stored as otp, and later decides whether a
                                        // stored OTP record overrides the secret.
                                        configuredCredentialsTemplatesInfo.otpCode = jObject.getJSONObject(i).optString("otpCode");
                                        configuredCredentialsTemplatesInfo.otp = jObject.getJSONObject(i).optBoolean("softOTP");
                                        configuredCredentialsTemplatesInfo.pushVerify = jObject.getJSONObject(i).optBoolean("pushVerify");
                                        configuredCredentialsTemplatesInfo.fido2 = jObject.getJSONObject(i).optBoolean("fido2");
                                        // As with mDOC, a single fido2 entry is enough to flag the
                                        // whole response.
                                        if (configuredCredentialsTemplatesInfo.fido2) {
                                            response.setFido2Enabled(true);
                                        }
                                        configuredCredentialsTemplatesInfo.certificates = jObject.getJSONObject(i).optBoolean("certificates");

                                        // A step-config repository for this organization and user
                                        // replaces the one on the shared identityManager for each
                                        // entry.
                                        identityManager.setStepConfigRepo(new WfMobileIDStepConfigRepository(gatewayInfo.organizationName, configuredCredentialsTemplatesInfo.userId, identityManager.getContext()));
                                        if (action != null) {
                                            if (action.equals("sync")) {
                                                // In a sync run, the visual ID rows for this
                                                // organization and user name are deleted before the
                                                // step config is created or updated.
                                                identityManager.getVisualIdRepo().dao.deleteByUserName(gatewayInfo.organizationName, configuredCredentialsTemplatesInfo.userName);

                                                // If no step config is stored for the id, a new one
                                                // is inserted with defaults and an empty visual
                                                // template id. Otherwise the existing one is linked
                                                // to this template through saveStepConfig.
                                                if (identityManager.getStepConfigRepo().getStepConfigs(gatewayInfo.organizationName, configuredCredentialsTemplatesInfo.wfMobileIDStepIdentityConfigId + "").isEmpty()) {
                                                    WfMobileIDStepIdentityConfigsInfo wfMobileIDStepIdentityConfigsInfo = new WfMobileIDStepIdentityConfigsInfo();
                                                    // Integer.parseInt throws for an empty or
                                                    // non-numeric id. The catch at the end of the 200
                                                    // branch then ends processing of the remaining
                                                    // entries.
                                                    wfMobileIDStepIdentityConfigsInfo.wfMobileIDStepIdentityConfigId = Integer.parseInt(configuredCredentialsTemplatesInfo.wfMobileIDStepIdentityConfigId);
                                                    wfMobileIDStepIdentityConfigsInfo.friendlyName = configuredCredentialsTemplatesInfo.friendlyName;
                                                    wfMobileIDStepIdentityConfigsInfo.pushVerify = configuredCredentialsTemplatesInfo.pushVerify;
                                                    wfMobileIDStepIdentityConfigsInfo.softOTP = configuredCredentialsTemplatesInfo.otp;
                                                    wfMobileIDStepIdentityConfigsInfo.isPKI = configuredCredentialsTemplatesInfo.pkiCertificatesEnabled;
                                                    wfMobileIDStepIdentityConfigsInfo.identityTypeName = configuredCredentialsTemplatesInfo.visualTemplateName;
                                                    wfMobileIDStepIdentityConfigsInfo.isContentSigning = false;
                                                    // The expiry notice and the notification frequency
                                                    // default to "0", and content signing defaults to
                                                    // false.
                                                    wfMobileIDStepIdentityConfigsInfo.noOfDaysBeforeCertExpiry = "0";
                                                    wfMobileIDStepIdentityConfigsInfo.emailNotificationFreq = "0";
                                                    wfMobileIDStepIdentityConfigsInfo.organizationName = gatewayInfo.organizationName;
                                                    wfMobileIDStepIdentityConfigsInfo.host = gatewayInfo.host;
                                                    wfMobileIDStepIdentityConfigsInfo.userId = configuredCredentialsTemplatesInfo.userId;
                                                    wfMobileIDStepIdentityConfigsInfo.visualTemplateID = "";
                                                    identityManager.getStepConfigRepo().insertStepConfigs(new WfMobileIDStepIdentityConfigsInfo[]{wfMobileIDStepIdentityConfigsInfo});
                                                } else {
                                                    identityManager.getStepConfigRepo().saveStepConfig(configuredCredentialsTemplatesInfo.userId, configuredCredentialsTemplatesInfo.visualTemplateID, configuredCredentialsTemplatesInfo.wfMobileIDStepIdentityConfigId, gatewayInfo.organizationName);
                                                }
                                            }
                                        }

                                        // Each entry gets a new object; the OTP fields are reset
                                        // here.
                                        configuredCredentialsTemplatesInfo.secret = "";
                                        configuredCredentialsTemplatesInfo.algorithm = "";
                                        configuredCredentialsTemplatesInfo.digits = 0;
                                        configuredCredentialsTemplatesInfo.period = 0;
                                        // Without an otpConfig object, the secret, algorithm,
                                        // digits and period keep the reset values, unless the OTP
                                        // record below fills them.
                                        JSONObject otpConfig = jObject.getJSONObject(i).optJSONObject("otpConfig");
                                        if (otpConfig != null) {
                                            String secretKey = otpConfig.optString("secretKey");
                                            // The literal text "null" counts as no secret.
                                            if (secretKey != null && !secretKey.equalsIgnoreCase("") && !secretKey.equalsIgnoreCase("null")) {
                                                // Keystore alias used to encrypt this secret. For
                                                // example, organization "Org1", user name "user1"
                                                // and config id "7" give "org1user17_otp_secret";
                                                // only the organization part is lower-cased.
                                                String brave2 = gatewayInfo.organizationName.toLowerCase() + configuredCredentialsTemplatesInfo.userName + configuredCredentialsTemplatesInfo.wfMobileIDStepIdentityConfigId + "_otp_secret";
                                                try {
                                                    // Any entry already under the alias is deleted
                                                    // before the secret is encrypted with it. A failure
                                                    // here is logged and encryption is still attempted.
                                                    KeyStore mKeyStore = KeyStore.getInstance("AndroidKeyStore");
                                                    mKeyStore.load(null);
                                                    if (mKeyStore.containsAlias(brave2)) {
                                                        mKeyStore.deleteEntry(brave2);
                                                    }
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                                String braves = "";

                                                try {
                                                    // braves stays empty if encryption throws, so the
                                                    // secret is then stored as an empty string.
                                                    KeyStoreEncryptor mKeyStoreEncryptor = new KeyStoreEncryptor();
                                                    braves = mKeyStoreEncryptor.encrypt(brave2, secretKey, identityManager.getContext());
                                                } catch (UnrecoverableEntryException | NoSuchAlgorithmException | NoSuchProviderException | KeyStoreException | IOException | NoSuchPaddingException | InvalidKeyException e) {
                                                    // the secret is stored empty
                                                } catch (InvalidAlgorithmParameterException | SignatureException | IllegalBlockSizeException |
                                                         BadPaddingException e) {
                                                    e.printStackTrace();
                                                }
                                                // Only the value returned by the encryptor is kept
                                                // on the credential, not the plain secretKey.
                                                configuredCredentialsTemplatesInfo.secret = braves;
                                            }

                                            // These fields are read only when otpConfig exists.
                                            // The algorithm, type and version are "" when missing.
                                            configuredCredentialsTemplatesInfo.algorithm = otpConfig.optString("algorithm");
                                            // A missing or non-numeric "digits", "interval" or
                                            // "counter" falls back to 6, 30 and 0.
                                            configuredCredentialsTemplatesInfo.digits = otpConfig.optInt("digits", 6);
                                            // The JSON key "interval" fills the period field.
                                            int h = otpConfig.optInt("interval", 30);
                                            configuredCredentialsTemplatesInfo.period = h;
                                            configuredCredentialsTemplatesInfo.otp_type = otpConfig.optString("type");
                                            // The counter is read as a long.
                                            long l = otpConfig.optLong("counter", 0);
                                            configuredCredentialsTemplatesInfo.otp_counter = l;
                                            configuredCredentialsTemplatesInfo.version = otpConfig.optString("version");
                                        }
                                        // For a soft-OTP credential, the first stored OTP record
                                        // for the user name and organization replaces the secret,
                                        // algorithm, digits, period and user name taken from
                                        // otpConfig.
                                        if (configuredCredentialsTemplatesInfo.otp) {
                                            if (!UserInfo.isEmpty()) {
                                                KeyCloakOtpRepository mKeyCloakOtpRepository = identityManager.getKeyCloakOtpRepo();
                                                List<KeyCloakOtpInfo> mKeyCloakOtpInfoList = mKeyCloakOtpRepository.getKeyCloakOtpInfo(UserInfo.get(0).name, gatewayInfo.organizationName);

                                                if (mKeyCloakOtpInfoList != null) {
                                                    if (!mKeyCloakOtpInfoList.isEmpty()) {
                                                        configuredCredentialsTemplatesInfo.secret = mKeyCloakOtpInfoList.get(0).secret;
                                                        configuredCredentialsTemplatesInfo.algorithm = mKeyCloakOtpInfoList.get(0).algorithm;
                                                        configuredCredentialsTemplatesInfo.digits = mKeyCloakOtpInfoList.get(0).digits;
                                                        configuredCredentialsTemplatesInfo.period = mKeyCloakOtpInfoList.get(0).period;
                                                        // The user name from the OTP record is then also
                                                        // used in the lookup below that may delete the
                                                        // user's credentials before saving.
                                                        configuredCredentialsTemplatesInfo.userName = mKeyCloakOtpInfoList.get(0).userName;
                                                    }
                                                }
                                            }
                                        }

                                        // Signature details are filled only when the first
                                        // branding row has an issuer key, algorithm and
                                        // certificate, and none of them is the text "null".
                                        if (brandingInfoList != null && brandingInfoList.size() > 0) {
                                            if (brandingInfoList.get(0).issuerPublicKey != null && !brandingInfoList.get(0).issuerPublicKey.equalsIgnoreCase("null") &&
                                                    brandingInfoList.get(0).issuerKeyAlgorithm != null && !brandingInfoList.get(0).issuerKeyAlgorithm.equalsIgnoreCase("null") &&
                                                    brandingInfoList.get(0).issuerCertificate != null && !brandingInfoList.get(0).issuerCertificate.equalsIgnoreCase("null")) {
                                                // The issuer certificate is decrypted using the
                                                // lower-cased organization plus "_issuer" as the
                                                // keystore alias, e.g. "org1_issuer".
                                                String alias = gatewayInfo.organizationName.toLowerCase() + "_issuer";
                                                String base64SourceCert = "";
                                                try {
                                                    KeyStoreDecryptor keyStoreDecryptor = new KeyStoreDecryptor();
                                                    // The stored issuerCertificate is split at 16
                                                    // characters. The rest is base64-decoded and passed
                                                    // as the second argument of decrypt, and the first
                                                    // 16 characters are decoded and passed as the third.
                                                    base64SourceCert = keyStoreDecryptor.decrypt(alias, Base64Codec.decode(brandingInfoList.get(0).issuerCertificate.substring(16)), Base64Codec.decode(brandingInfoList.get(0).issuerCertificate.substring(0, 16)));

                                                } catch (UnrecoverableEntryException | NoSuchAlgorithmException |
                                                         KeyStoreException | NoSuchPaddingException | NoSuchProviderException |
                                                         IOException | InvalidKeyException e) {
                                                    // no source certificate; signing details are skipped
                                                } catch (Exception ee) {
                                                    ee.printStackTrace();
                                                }
                                                // An empty result, from any failed decryption, skips
                                                // all the signature fields.
                                                if (!base64SourceCert.equalsIgnoreCase("")) {
                                                    byte[] decodedKey = Base64.decode(brandingInfoList.get(0).issuerPublicKey.getBytes());
                                                    // The issuer public key is base64-decoded and
                                                    // rebuilt using the stored algorithm name.
                                                    PublicKey originalKey = UserInfoStore.toPublicKey(decodedKey, brandingInfoList.get(0).issuerKeyAlgorithm);

                                                    boolean isContentSign = jObject.getJSONObject(i).optBoolean("isContentSign");

                                                    String isSigned;
                                                    // isSigned codes: "3" when the entry is not
                                                    // content-signed; "2" when the front, back or signed
                                                    // data is blank or "null", or no key was built;
                                                    // otherwise "1" or "0", from verifying the front
                                                    // text followed by the back text against
                                                    // visualSignedData.
                                                    if (!isContentSign) {
                                                        isSigned = "3";
                                                    } else {
                                                        if (configuredCredentialsTemplatesInfo.templateFront != null && configuredCredentialsTemplatesInfo.templateFront.trim().length() != 0 && !configuredCredentialsTemplatesInfo.templateFront.equalsIgnoreCase("null")) {
                                                            if (configuredCredentialsTemplatesInfo.templateBack != null && configuredCredentialsTemplatesInfo.templateBack.trim().length() != 0 && !configuredCredentialsTemplatesInfo.templateBack.equalsIgnoreCase("null")) {
                                                                if (configuredCredentialsTemplatesInfo.visualSignedData != null && configuredCredentialsTemplatesInfo.visualSignedData.trim().length() != 0 && !configuredCredentialsTemplatesInfo.visualSignedData.equalsIgnoreCase("null") && originalKey != null) {
                                                                    isSigned = UserInfoStore.verifySignature(configuredCredentialsTemplatesInfo.templateFront + configuredCredentialsTemplatesInfo.templateBack, configuredCredentialsTemplatesInfo.visualSignedData, originalKey) ? "1" : "0";
                                                                } else {
                                                                    isSigned = "2";
                                                                }
                                                            } else {
                                                                isSigned = "2";
                                                            }
                                                        } else {
                                                            isSigned = "2";
                                                        }
                                                    }
                                                    configuredCredentialsTemplatesInfo.isSigned = isSigned;

                                                    // The decrypted certificate text is itself base64
                                                    // and is decoded before being parsed as X.509.
                                                    X509Certificate sourceCertificate = UserInfoStore.toX509Certificate(Base64.decode(base64SourceCert.getBytes()));

                                                    // Set signed by
                                                    String dn = sourceCertificate.getIssuerDN().getName();
                                                    // signedBy takes the first comma-separated part of
                                                    // the issuer DN that contains "CN", and keeps the
                                                    // text between its first "=" and any next "=". For
                                                    // example, "CN=Root CA, O=Org1" gives "Root CA".
                                                    String[] dnSplit = dn.split(",");
                                                    for (String s : dnSplit) {
                                                        if (s.contains("CN")) {
                                                            configuredCredentialsTemplatesInfo.signedBy = s.split("=")[1];
                                                            break;
                                                        }
                                                    }

                                                    // Set sign date
                                                    Date date = sourceCertificate.getNotAfter();
                                                    // signDate holds the certificate's notAfter date,
                                                    // the end of its validity, formatted as
                                                    // month/day/year with two-digit month and day.
                                                    configuredCredentialsTemplatesInfo.signDate = new SimpleDateFormat("MM/dd/yyyy").format(date);

                                                    // Set source of trust
                                                    configuredCredentialsTemplatesInfo.sourceOfTrust = "";
                                                    // Set last checked
                                                    configuredCredentialsTemplatesInfo.lastChecked = "";

                                                    // Set cert field
                                                    dn = sourceCertificate.getSubjectDN().getName();
                                                    // certField applies the same rule to the subject DN.
                                                    dnSplit = dn.split(",");
                                                    for (String s : dnSplit) {
                                                        if (s.contains("CN")) {
                                                            configuredCredentialsTemplatesInfo.certField = s.split("=")[1];
                                                            break;
                                                        }
                                                    }
                                                }
                                            }
                                        }

                                        // If an OTP-only row matches the user name, all of the
                                        // user's credentials are removed before the save; else a
                                        // stored row of this step config is updated below.
                                        if (!new MultiUserRepository(gatewayInfo.organizationName,
                                                configuredCredentialsTemplatesInfo.userId, identityManager.getContext())
                                                .getEntriesByOrganization(gatewayInfo.organizationName, configuredCredentialsTemplatesInfo.userName).isEmpty()) {
                                            new MultiUserRepository(gatewayInfo.organizationName,
                                                    configuredCredentialsTemplatesInfo.userId, identityManager.getContext()).deleteUser(configuredCredentialsTemplatesInfo.userId, gatewayInfo.organizationName);
                                        }


                                        // The rows already stored for this user, organization and
                                        // config id decide between updating and inserting. This
                                        // lookup runs after the possible deletion above.
                                        List<ConfiguredCredentialsTemplatesInfo> configuredCredentialsTemplatesInfoList1 = (new MultiUserRepository(gatewayInfo.organizationName, configuredCredentialsTemplatesInfo.userId, identityManager.getContext())).getTemplates(configuredCredentialsTemplatesInfo.userId, gatewayInfo.organizationName, configuredCredentialsTemplatesInfo.wfMobileIDStepIdentityConfigId);
                                        // The images were already written to the front and back
                                        // image tables above, so the credential row is saved
                                        // without them.
                                        configuredCredentialsTemplatesInfo.templateFront = "";
                                        configuredCredentialsTemplatesInfo.templateBack = "";
                                        if (configuredCredentialsTemplatesInfoList1 != null && !configuredCredentialsTemplatesInfoList1.isEmpty()) {

                                            // An existing row is updated through
                                            // updateCertificates when the response carried
                                            // certificates, and through updateCredential
                                            // otherwise.
                                            if (wfMobileIDStepCertificatesAvailable) {
                                                new MultiUserRepository(gatewayInfo.organizationName, configuredCredentialsTemplatesInfo.userId, identityManager.getContext()).updateCertificates(configuredCredentialsTemplatesInfo);
                                            } else {
                                                new MultiUserRepository(gatewayInfo.organizationName, configuredCredentialsTemplatesInfo.userId, identityManager.getContext()).updateCredential(configuredCredentialsTemplatesInfo);
                                            }
                                        } else {
                                            // No existing row: the credential is inserted as a
                                            // one-element array.
                                            new MultiUserRepository(gatewayInfo.organizationName, configuredCredentialsTemplatesInfo.userId, identityManager.getContext()).saveCredentials(new ConfiguredCredentialsTemplatesInfo[]{configuredCredentialsTemplatesInfo});
                                        }

                                    }
                                } catch (Exception e) {
                                    // Any exception here ends the remaining entries of this
                                    // response. The status stays as received and the run moves on
                                    // to the next detail.
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            // Losing connectivity during the request overrides the received
                            // status.
                            response.setData("No Internet");
                            response.setStatusCode(93);
                        }
                    }

                    // After a sync, each of this user's templates in this org that has a visual
                    // template id is handled by the last response status. With 0, 408 or 1004 it
                    // is marked "Yes" again, undoing the "No" set before the request. With any other
                    // status a credential still marked "No" is removed for its user, org and
                    // identity config.
                    if (action.equals("sync")) {
                        // after a sync, templates are marked downloaded again or dropped depending on the last status
                        for (ConfiguredCredentialsTemplatesInfo syncedTemplatesInfo : new MultiUserRepository(gatewayInfo.organizationName, userId, identityManager.getContext()).getCredentialsByOrganization(gatewayInfo.organizationName)) {
                            // Rows without a visual template id were never marked "No" and are
                            // left alone.
                            if (syncedTemplatesInfo.visualTemplateID.equals("")) {
                                continue;
                            }
                            // A failure on one row is logged and the remaining rows are still
                            // handled.
                            try {
                                if (response.getStatusCode() == 0 || response.getStatusCode() == 408 || response.getStatusCode() == 1004) {
                                    new MultiUserRepository(syncedTemplatesInfo.organizationName, syncedTemplatesInfo.userId, identityManager.getContext())
                                            .updateTemplate("Yes", syncedTemplatesInfo.visualTemplateID, syncedTemplatesInfo.userId, syncedTemplatesInfo.wfMobileIDStepIdentityConfigId, syncedTemplatesInfo.organizationName);
                                } else if ("No".equals(syncedTemplatesInfo.isDownloaded)) {
                                    new MultiUserRepository(syncedTemplatesInfo.organizationName, syncedTemplatesInfo.userId, identityManager.getContext())
                                            .deleteCredential(syncedTemplatesInfo.userId, syncedTemplatesInfo.organizationName, syncedTemplatesInfo.wfMobileIDStepIdentityConfigId);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
            // Reached after all gateways are done. The response is the one from the last POST, or
            // the new ResponseModel from the start when no request was sent.
            callback.onComplete(response);
        } catch (Exception ex) {
            ex.printStackTrace();
            // An uncaught exception still reports to the callback, with a new ResponseModel
            // holding whatever its constructor sets.
            callback.onComplete(new ResponseModel());
        }
    }
}
