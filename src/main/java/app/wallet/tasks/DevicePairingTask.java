/*
 * Pairs this device with each gateway stored for an organization and, when a gateway accepts,
 * saves the returned user locally. run() builds one pairing request per gateway from device,
 * location and key data, posts it, and branches on the status code. A 200 is mapped into
 * organization, user, workflow step config, certificate request and biometric rows through the
 * IdentityManager's repositories. A 401 or any other failing code may remove the gateway, and
 * certain enrollment states end the run early with codes 210 to 212. The callback is invoked
 * exactly once per run, either at an early return or after the last gateway.
 */
package app.wallet.tasks;

import android.os.Build;
import android.provider.Settings;

import androidx.appcompat.app.AppCompatActivity;

import app.helpers.AppUtils;
import app.helpers.KeyStoreEncryptor;
import app.helpers.KeyStoreHelper;
import app.helpers.LocationTracker;

import com.telnozo.wallet.android.sdk.db.repos.GatewayRepository;
import com.telnozo.wallet.android.sdk.db.repos.OrganizationRepository;
import com.telnozo.wallet.android.sdk.db.repos.UserBiometricsRepository;
import com.telnozo.wallet.android.sdk.db.repos.UserRepository;
import com.telnozo.wallet.android.sdk.db.repos.WfMobileIDStepConfigRepository;
import com.telnozo.wallet.android.sdk.db.tables.GatewayInfo;
import com.telnozo.wallet.android.sdk.db.tables.OrganizationInfo;
import com.telnozo.wallet.android.sdk.db.tables.UserBiometricsInfo;
import com.telnozo.wallet.android.sdk.db.tables.UserInfo;
import com.telnozo.wallet.android.sdk.db.tables.WfMobileIDStepIdentityConfigsInfo;
import com.telnozo.wallet.android.sdk.models.enrollment.UserBiometricsModel;
import com.telnozo.wallet.android.sdk.models.enrollment.UserInfoModel;
import com.telnozo.wallet.android.sdk.models.enrollment.WFMobileCertificateDataModel;
import com.telnozo.wallet.android.sdk.models.enrollment.WFMobileStepIdentityConfigModel;
import com.telnozo.wallet.android.sdk.promises.services.ApiCallback;
import com.telnozo.wallet.android.sdk.services.dispatcher.RequestDispatcher;
import com.telnozo.wallet.android.sdk.services.models.request.EnrollmentModel;
import com.telnozo.wallet.android.sdk.services.models.request.visualidrequest.WFCertificateModel;
import com.telnozo.wallet.android.sdk.services.models.response.ResponseModel;

import com.google.gson.GsonBuilder;
import com.google.gson.Gson;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SignatureException;
import java.security.UnrecoverableEntryException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

/**
 * Carries the fixed inputs of one pairing run. The outcome is delivered only through callback, and
 * run() returns nothing.
 */
public final class DevicePairingTask implements Runnable {
    private final IdentityManager manager;
    private final ApiCallback callback;

    /**
     * Used for two things: it selects which gateways to pair with, and it is sent as the request's
     * organization. It is also passed to fetchAccessToken after a successful save.
     */
    private final String organizationName;
    private final String appRegId;
    private final String appVersion;
    /**
     * Optional. When it is null or empty, the local alias falls back to a timestamp and the
     * request uuid falls back to the gateway's session id.
     */
    private final String uuid;
    /**
     * Only passed on to KeyStoreHelper.buildCertificate when a certificate signing request has to
     * be created.
     */
    private final AppCompatActivity activity;

    public DevicePairingTask(IdentityManager manager, String organizationName, String appRegId, String appVersion, String uuid, ApiCallback apiCallback, AppCompatActivity appCompatActivity) {
        this.manager = manager;
        this.organizationName = organizationName;
        this.appRegId = appRegId;
        this.appVersion = appVersion;
        this.uuid = uuid;
        this.callback = apiCallback;
        this.activity = appCompatActivity;
    }

    @Override
    public void run() {
        // Starts empty, so that with no gateways the callback still receives a response. Each
        // gateway replaces it with its own result, so only the last gateway's outcome is reported,
        // apart from the early returns.
        ResponseModel response = new ResponseModel();
        List<GatewayInfo> gateways = manager.gatewayRepo.gatewayDao.getGatewaysByOrganization(organizationName);
        for (GatewayInfo gateway : gateways) {
            EnrollmentModel requestModel = new EnrollmentModel();
            int apiVersion = Build.VERSION.SDK_INT;
            // Reads the user-visible device name from the global settings table through the
            // context held by the manager.
            requestModel.friendlyName = Settings.Global.getString(manager.context.getContentResolver(), "device_name");
            requestModel.type = "Mobile";
            requestModel.uniqueIdentifier = AppUtils.getAndroidId(manager.context);
            requestModel.operatingSystem = "android";
            requestModel.osVersion = Build.VERSION.RELEASE;
            requestModel.appName = "Mobile-ID";
            requestModel.appRegID = appRegId;
            requestModel.osApiVersion = apiVersion + "";
            requestModel.appVersion = appVersion;
            requestModel.deviceModelName = Build.MODEL;
            requestModel.deviceManufacturerName = Build.MANUFACTURER;
            // A fresh LocationTracker is created for every gateway and stored on the shared
            // manager, replacing any earlier one.
            manager.securityHelper = new LocationTracker(manager.context);
            // Latitude is stored into manager.appVersion and longitude into manager.sdkVersion.
            // When no provider is enabled, whatever those fields already held is reused for
            // gpsCoordinates.
            if (manager.securityHelper.isAnyProviderEnabled()) {
                manager.appVersion = manager.securityHelper.getLatitude() + "";
                manager.sdkVersion = manager.securityHelper.getLongitude() + "";
            }
            // Sent as "latitude,longitude", for example "12.5,77.6".
            requestModel.gpsCoordinates = manager.appVersion + "," + manager.sdkVersion;
            requestModel.organizationName = organizationName;
            // The device key comes from getOrCreateMobileId, so repeated pairings reuse it if it
            // already exists. The wallet key is created separately below.
            requestModel.devicePublicKeyB64 = KeyStoreHelper.getOrCreateMobileId();
            requestModel.devicePublicKeyAlgorithm = "RSA";
            String str = "";
            // Picks the local alias for the user row: the caller's uuid if it is non-empty,
            // otherwise the current time formatted with the given pattern.
            if (uuid == null || uuid.length() <= 0) {
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyMMddhhmmssMs");
                str = dateFormat.format(new Date());
            } else {
                str = uuid;
            }
            // The value returned by createWalletKey is sent as publicKeyB64, despite being named
            // alias.
            String alias = KeyStoreHelper.createWalletKey();
            requestModel.publicKeyB64 = alias;
            requestModel.publicKeyAlgorithm = "RSA";

            // Chooses the uuid sent to the server, in this order: the caller's uuid, then the
            // gateway's sessionId, then an empty string.
            if (uuid != null && !uuid.equals("")) {
                requestModel.uuid = uuid;
            } else {
                if (gateway.sessionId == null) {
                    requestModel.uuid = "";
                } else {
                    requestModel.uuid = gateway.sessionId;
                }
            }

            // The pair endpoint is assembled from the gateway's host, port and organization name,
            // with "/mobile-device/pair" appended at the end.
            StringBuilder baseUrl = BaseUrlBuilder.appendBaseUrl(gateway.host, gateway.port, new StringBuilder(), "/api/v1/organizations/");
            String url = AppendHelper.appendPair(baseUrl, gateway.organizationName, "/mobile-device/pair");
            // Unlike the pn-login call, this passes no gateway and no user id to the dispatcher.
            response = RequestDispatcher.requestPOST(url, new Gson().toJson(requestModel), false, null, null, manager.context, 1);

            int resCode = response.getStatusCode();
            // A 409 passes this check but runs no code. Its response is kept as is and the loop
            // moves on to the next gateway.
            if (resCode == 200 || resCode == 409) {
                if (resCode == 200) {
                    UserInfo user = new UserInfo();
                    UserInfoModel model = new Gson().fromJson(response.getData(), UserInfoModel.class);
                    // Looks up the locally stored value for this user and organization. It is used
                    // just below to decide whether an existing user record is removed.
                    String userExists = manager.credentialsTemplateRepo.getLocalValue(model.id, gateway.organizationName);
                    // With no stored credentials at all, the users are re-synced. Otherwise a user
                    // with no local value is deleted for this organization before being written
                    // again further down.
                    if (manager.credentialsTemplateRepo.getAllCredentials().isEmpty()) {
                        manager.userInfoRepo.syncUsers();
                    } else {
                        if (userExists == null || userExists.equalsIgnoreCase("")) {
                            manager.userInfoRepo.deleteUser(model.id, organizationName);
                        }
                    }
                    response.setUserID(model.id);
                    response.setOrganization(gateway.organizationName);
                    user.id = model.id;
                    user.organizationName = gateway.organizationName;

                    OrganizationRepository organizationRepository = manager.organizationRepo;
                    // The organization row is keyed by databaseHash(organizationName, userId).
                    // When no row matches that name and hash, deleteOrganization() runs before the
                    // new row is inserted. When a row matches, it is updated instead.
                    if (organizationRepository.organizationDaos.checkOrg(gateway.organizationName, AppUtils.databaseHash(gateway.organizationName, user.id)).isEmpty()) {
                        manager.organizationRepo.organizationDaos.deleteOrganization();
                        OrganizationInfo organizationInfo = new OrganizationInfo();
                        organizationInfo.organizationName = user.organizationName;
                        organizationInfo.organizationId = AppUtils.databaseHash(user.organizationName, user.id);
                        OrganizationRepository organizationRepository1 = manager.organizationRepo;
                        organizationRepository1.organizationDaos.insertOrganization(organizationInfo);
                    } else {
                        OrganizationRepository organizationRepository1 = manager.organizationRepo;
                        organizationRepository1.organizationDaos.updateOrganization(user.organizationName, AppUtils.databaseHash(user.organizationName, user.id));
                    }

                    // Holds either the caller's uuid or the timestamp chosen before the request.
                    user.aliasName = str;
                    user.groupId = model.groupId;
                    user.name = model.name;
                    user.firstName = model.firstName;
                    user.lastName = model.lastName;
                    user.email = model.email;
                    user.contact = model.contactNumber;
                    user.countryCode = model.countryCode;
                    user.teamCountryName = model.teamCountryName;

                    user.enabled = model.enabled;
                    user.status = model.status;
                    user.host = gateway.host;
                    //Visual IDs Properties
                    user.canIssueIdentity = model.canIssueIdentity;
                    // The response carries the canIssueIdentity value reported by the server,
                    // whether or not the user is saved later.
                    response.setCanIssueIdentity(user.canIssueIdentity);
                    List<UserBiometricsModel> userBiometricsModelList = model.userBiometrics;
                    if (userBiometricsModelList != null && userBiometricsModelList.size() > 0) {
                        for (UserBiometricsModel userBiometricsModel : model.userBiometrics) {
                            if (userBiometricsModel.type.toUpperCase().contains("FACE")) {
                                // Sets a scaled face image for now. The biometrics loop further
                                // down replaces profilePic with the encrypted value, or with "" if
                                // encryption fails.
                                user.profilePic = AppUtils.scaleBase64Image(userBiometricsModel.data);
                            }
                        }
                    }
                    // Defaults are no document check and no selfie, with the document counted as
                    // verified. The onboarding config below can change these.
                    response.setVerifyDocument(false);
                    response.setGoToTakeSelfie(false);
                    user.goToTakeSelfie = false;
                    user.isDocumentVerified = true;
                    ArrayList<WFCertificateModel> certArray = new ArrayList();

                    // Without step details, all of the workflow handling is skipped. certArray
                    // stays empty, and visualIDReqData is serialized from the null value.
                    if (model.wfMobileIDStepDetails != null) {

                        model.wfMobileIDStepDetails.userId = user.id;
                        user.hardwareBackedAuthentication = model.wfMobileIDStepDetails.hardwareBackedAuthentication;
                        user.pinRequired = model.wfMobileIDStepDetails.pinRequired;//get the updated pinRequiredAuthentication
                        boolean mrzEnabled = model.wfMobileIDStepDetails.mrzRequired;
                        System.out.println("mrzRequired.." + mrzEnabled);
                        response.setMrzRequired(mrzEnabled);

                        // Statuses that stop the run. PENDING_ENROLLMENT with no onboard config
                        // gives 210, ENROLLMENT_IN_PROGRESS gives 211, and PENDING_APPROVAL gives
                        // 212. Each calls the callback and returns at once, so nothing is saved
                        // and any remaining gateways are not contacted.
                        if (user.status != null && user.status.equalsIgnoreCase("PENDING_ENROLLMENT") &&
                                model.wfMobileIDStepDetails.wfMobileIDStepOnboardConfig == null) {
                            response.setStatusCode(210);
                            callback.onComplete(response);
                            return;
                        } else if (user.status != null && user.status.equalsIgnoreCase("ENROLLMENT_IN_PROGRESS")) {
                            response.setStatusCode(211);
                            callback.onComplete(response);
                            return;
                        } else if (user.status != null && user.status.equalsIgnoreCase("PENDING_APPROVAL")) {
                            response.setStatusCode(212);
                            callback.onComplete(response);
                            return;
                        } else if (model.wfMobileIDStepDetails.wfMobileIDStepOnboardConfig != null) {
                            user.requireFaceVerification = model.wfMobileIDStepDetails.wfMobileIDStepOnboardConfig.requireFaceVerification;
                            user.requireOnboardAndEnroll = model.wfMobileIDStepDetails.wfMobileIDStepOnboardConfig.requireOnboardAndEnroll;
                            user.requireAdjudicationOrAprroval = model.wfMobileIDStepDetails.wfMobileIDStepOnboardConfig.requireAdjudicationOrAprroval;
                            // A PENDING_ENROLLMENT user whose config does not require onboarding
                            // also ends with 210. If onboarding is required, the user is sent to
                            // document verification and marked unverified.
                            if (user.status != null && user.status.equalsIgnoreCase("PENDING_ENROLLMENT")) {
                                if (!user.requireOnboardAndEnroll) {
                                    response.setStatusCode(210);
                                    callback.onComplete(response);
                                    return;
                                }
                                response.setVerifyDocument(true);
                                user.isDocumentVerified = false;
                            } else if (user.status != null && (user.status.equalsIgnoreCase("IDENTITY_ISSUED") || user.status.equalsIgnoreCase("READY_FOR_ISSUANCE") || user.status.equalsIgnoreCase("READY_FOR_REISSUANCE")) && user.requireFaceVerification) {
                                user.goToTakeSelfie = true;
                                response.setGoToTakeSelfie(true);
                                user.isDocumentVerified = false;
                            }
                        }

                        // Each identity config from the server becomes one step-config row, tagged
                        // with the gateway's organization and host and with the user's id.
                        for (WFMobileStepIdentityConfigModel identityConfigModel : model.wfMobileIDStepDetails.wfMobileIDStepIdentityConfigs) {
                            WfMobileIDStepIdentityConfigsInfo wfMobileStepIdentityConfig = new WfMobileIDStepIdentityConfigsInfo();
                            wfMobileStepIdentityConfig.wfMobileIDStepIdentityConfigId = identityConfigModel.wfMobileIDStepIdentityConfigId;
                            wfMobileStepIdentityConfig.friendlyName = identityConfigModel.friendlyName;
                            wfMobileStepIdentityConfig.pushVerify = identityConfigModel.pushVerify;
                            wfMobileStepIdentityConfig.softOTP = identityConfigModel.softOTP;
                            // A step counts as PKI exactly when it lists at least one certificate.
                            wfMobileStepIdentityConfig.isPKI = (identityConfigModel.wfMobileIdStepCertificates != null && identityConfigModel.wfMobileIdStepCertificates.size() > 0);

                            wfMobileStepIdentityConfig.identityTypeName = identityConfigModel.identityTypeName;
                            wfMobileStepIdentityConfig.isContentSigning = identityConfigModel.isContentSigning;
                            wfMobileStepIdentityConfig.noOfDaysBeforeCertExpiry = identityConfigModel.noOfDaysBeforeCertExpiry;
                            wfMobileStepIdentityConfig.emailNotificationFreq = identityConfigModel.emailNotificationFreq;

                            wfMobileStepIdentityConfig.organizationName = gateway.organizationName;
                            wfMobileStepIdentityConfig.host = gateway.host;
                            wfMobileStepIdentityConfig.userId = user.id;
                            wfMobileStepIdentityConfig.visualTemplateID = "";

//                            VISUAL IDs PROPERTIES

                            wfMobileStepIdentityConfig.consent = identityConfigModel.consent;
                            wfMobileStepIdentityConfig.wfMobileIdStepVisualIDGroupConfigId = identityConfigModel.wfMobileIdStepVisualIDGroupConfigId;
//                            check if the step is already save or not

                            boolean isValid = !manager.tokenRepo.getStepConfigs(gateway.organizationName, wfMobileStepIdentityConfig.wfMobileIDStepIdentityConfigId + "").isEmpty();
                            // The existence check is by organization and step id. An existing step
                            // is updated, and a new one is inserted.
                            if (isValid) {
                                WfMobileIDStepConfigRepository wfMobileIDStepConfigRepository = new WfMobileIDStepConfigRepository(wfMobileStepIdentityConfig.organizationName, wfMobileStepIdentityConfig.userId, manager.context);
                                wfMobileIDStepConfigRepository.updateStepConfig(wfMobileStepIdentityConfig);
                            } else {
                                WfMobileIDStepConfigRepository wfMobileIDStepConfigRepository = new WfMobileIDStepConfigRepository(wfMobileStepIdentityConfig.organizationName, wfMobileStepIdentityConfig.userId, manager.context);
                                wfMobileIDStepConfigRepository.stepConfigDao.insertStepConfig(wfMobileStepIdentityConfig);
                            }

                            UserRepository repository = new UserRepository(gateway.organizationName, model.id, manager.context);
                            int isAvailable = repository.userDao.checkAvailability(model.id, gateway.organizationName);
                            // Certificate requests are built only when checkAvailability does not
                            // return 1 for this user and organization, and only if the step has
                            // certificates. A user who is already stored gets no new certificate
                            // entries here.
                            if (isAvailable != 1 && identityConfigModel.wfMobileIdStepCertificates != null && identityConfigModel.wfMobileIdStepCertificates.size() > 0) {
                                for (int i = 0; i < identityConfigModel.wfMobileIdStepCertificates.size(); i++) {
                                    WFMobileCertificateDataModel dataModel = identityConfigModel.wfMobileIdStepCertificates.get(i);
                                    WFCertificateModel certificateModel = new WFCertificateModel();
                                    certificateModel.wfMobileIdStepCertId = dataModel.wfMobileIdStepCertId;
                                    certificateModel.caServer = dataModel.caServer;
                                    certificateModel.certTemplate = dataModel.certTemplate;
                                    certificateModel.keyEscrow = dataModel.keyEscrow;
                                    certificateModel.certType = dataModel.certType;
                                    certificateModel.wfMobileIDStepIdentityConfigId = identityConfigModel.wfMobileIDStepIdentityConfigId;
                                    // Makes the key alias unique per certificate. For example,
                                    // organization "orgA", user "42", certificate id 7 at index 0
                                    // gives "orgA_42_7_0".
                                    certificateModel.aliasName = gateway.organizationName + "_" + user.id + "_" + dataModel.wfMobileIdStepCertId + "_" + i;  // Unique Id
                                    certificateModel.algorithm = dataModel.algorithm;
                                    certificateModel.caServerName = dataModel.caServerName;


                                    // With key escrow, no signing request is made locally.
                                    // Otherwise a request is built only when the server sent RDNs
                                    // for the subject.
                                    if (dataModel.keyEscrow) {
                                        dataModel.csr = null;
                                    } else if (dataModel.csrRdns != null) {
                                        String certConfig = null;
                                        try {
                                            certConfig = new KeyStoreHelper().buildCertificate(activity, certificateModel.aliasName, dataModel.csrRdns.subjectDN,
                                                    dataModel.algorithm, dataModel.keysize, user.email, dataModel.certTemplate, dataModel.templateMajorVer,
                                                    dataModel.templateMinorVer, dataModel.templateOid, user.hardwareBackedAuthentication);
                                            // The csr field is written onto the server's own
                                            // model. It therefore ends up in visualIDReqData when
                                            // the step details are serialized below, not in
                                            // certArray.
                                            if (certConfig.equalsIgnoreCase("ERROR_USER_CANCELED")) {
                                                // ask again until the prompt ends with a result or a hard cancel
                                                boolean repeat = true;
                                                // Calls buildCertificate again for as long as it
                                                // returns ERROR_USER_CANCELED. ERROR_CANCELED ends
                                                // the loop with no csr, and any other value is taken
                                                // as the csr.
                                                while (repeat) {
                                                    KeyStoreHelper keyStoreHelper = new KeyStoreHelper();
                                                    certConfig = keyStoreHelper.buildCertificate(activity, certificateModel.aliasName, dataModel.csrRdns.subjectDN,
                                                            dataModel.algorithm, dataModel.keysize, user.email, dataModel.certTemplate, dataModel.templateMajorVer,
                                                            dataModel.templateMinorVer, dataModel.templateOid, user.hardwareBackedAuthentication);
                                                    if (certConfig.equalsIgnoreCase("ERROR_CANCELED")) {
                                                        dataModel.csr = null;
                                                        repeat = false;
                                                    } else if (certConfig.equalsIgnoreCase("ERROR_USER_CANCELED")) {
                                                        repeat = true;
                                                    } else {
                                                        dataModel.csr = certConfig;
                                                        repeat = false;
                                                    }
                                                }
                                            } else if (certConfig.equalsIgnoreCase("ERROR_CANCELED")) {
                                                dataModel.csr = null;
                                            } else {
                                                dataModel.csr = certConfig;
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            dataModel.csr = null;
                                        }
                                    }
                                    certArray.add(certificateModel);
                                }
                            }
                        }
                    }

                    // Every certificate model collected across all steps is stored on the user as
                    // one JSON array. The array is "[]" when none were built.
                    user.certificateModels = new Gson().toJson(certArray);
                    user.visualIDReqData = new GsonBuilder().create().toJson(model.wfMobileIDStepDetails);

                    // Checks again whether any credentials are stored, because an empty store
                    // triggers a re-sync of the users before they are read.
                    if (manager.credentialsTemplateRepo.getAllCredentials().isEmpty()) {
                        manager.userInfoRepo.syncUsers();
                    }
                    ArrayList<UserInfo> users = manager.userInfoRepo.getAllUsers();
                    // the first stored user with a master id decides: this user, or another master already present
                    boolean isMaster = false;
                    if (!users.isEmpty()) {
                        for (UserInfo info : users) {
                            if (info.masterId.equals(model.id) && info.organizationName.equals(gateway.organizationName)) {
                                isMaster = false;
                            } else {
                                if (info.masterId.equals(""))
                                    continue;
                                isMaster = true;
                            }
                            break;
                        }
                    }
                    // The flag is named the opposite way to what it does: isMaster true makes this
                    // user a non-master. For example, stored users A (masterId "") and B (masterId
                    // "X"), with new user "Y": A is skipped, B sets the flag, so Y gets masterId
                    // "" and isMaster "0". With no stored users, or only users whose masterId is
                    // empty, Y becomes master with masterId "Y" and isMaster "1".
                    if (isMaster) {
                        user.masterId = "";
                        user.isMaster = "0";
                    } else {
                        user.masterId = model.id;
                        user.isMaster = "1";
                    }

                    // Every biometric entry is stored, not only face entries. Each is tagged with
                    // the user id as its position and with the user's organization.
                    ArrayList<UserBiometricsInfo> userBiometrics = new ArrayList();
                    if (model.userBiometrics != null && model.userBiometrics.size() > 0) {
                        for (UserBiometricsModel userBiometricsModel : model.userBiometrics) {
                            if (userBiometricsModel.type.toUpperCase().contains("FACE")) {
                                // The encryption key alias is the lowercased organization name,
                                // then the user's name, then the id, then "_image".
                                String alis = gateway.organizationName.toLowerCase() + model.name;
                                String uniqueID = alis + model.id + "_image";
                                String newImage = AppUtils.scaleBase64Image(userBiometricsModel.data);
                                String encryptedRem = "";
                                // Both catch groups give the same result: on any listed failure
                                // the stored profile picture becomes "".
                                try {
                                    KeyStoreEncryptor encryptor = new KeyStoreEncryptor();
                                    encryptedRem = encryptor.encrypt(uniqueID, newImage, manager.context);
                                } catch (UnrecoverableEntryException | NoSuchAlgorithmException | NoSuchProviderException | KeyStoreException | IOException | NoSuchPaddingException | InvalidKeyException e) {
                                    encryptedRem = "";
                                } catch (InvalidAlgorithmParameterException | SignatureException | IllegalBlockSizeException | BadPaddingException e) {
                                    e.printStackTrace();
                                    encryptedRem = "";
                                }
                                user.profilePic = encryptedRem;
                            }
                            UserBiometricsInfo userBiometricsInfo = new UserBiometricsInfo();
                            userBiometricsInfo.type = userBiometricsModel.type;
                            userBiometricsInfo.position = user.id;
                            userBiometricsInfo.format = userBiometricsModel.format;
                            userBiometricsInfo.data = AppUtils.scaleBase64Image(userBiometricsModel.data);
                            userBiometricsInfo.organizationName = user.organizationName;
                            userBiometrics.add(userBiometricsInfo);
                        }
                    }
                    UserRepository userRepo = new UserRepository(gateway.organizationName, model.id, manager.context);
                    int isAvailable = userRepo.userDao.checkAvailability(model.id, gateway.organizationName);
                    // A user already present in the table is saved through the repositories, and
                    // the local flag is refreshed for the organization.
                    if (isAvailable == 1) {
                        String flag = manager.credentialsTemplateRepo.getLocalValue(model.id, gateway.organizationName);
                        manager.userInfoRepo.updateUserFlag(flag, gateway.organizationName, true);
                        // Code 209 is set only when the user has a non-empty local value and at
                        // least one stored user with an id exists.
                        if (flag != null && !flag.equalsIgnoreCase("") && !manager.userInfoRepo.getAllUsersWithId().isEmpty()) {
                            response.setStatusCode(209);
                        }

                        UserRepository userRepository = new UserRepository(user.organizationName, user.id, manager.context);
                        userRepository.saveUser(user);
                        if (userBiometrics.size() > 0) {
                            for (UserBiometricsInfo info : userBiometrics) {
                                UserBiometricsRepository userBiometricsRepository = new UserBiometricsRepository(user.organizationName, user.id, manager.context);
                                userBiometricsRepository.saveBiometrics(info);
                            }
                        }

                    } else {
                        // A new user is inserted directly through the DAOs, and each biometric
                        // entry is inserted in the same way.
                        UserRepository userRepository = new UserRepository(user.organizationName, user.id, manager.context);
                        userRepository.userDao.insertUser(user);
                        if (userBiometrics.size() > 0) {
                            for (UserBiometricsInfo info : userBiometrics) {
                                UserBiometricsRepository userBiometricsRepository = new UserBiometricsRepository(user.organizationName, user.id, manager.context);
                                userBiometricsRepository.biometricsDao.insertBiometrics(info);
                            }
                        }
                    }
                    // Runs only after all local writes for this gateway have been done.
                    manager.fetchAccessToken(organizationName, 1, user.id);
                }
            } else if (resCode == 401) {
                // On 401, the gateway is removed only if no credential templates refer to its
                // host. The reported status is then replaced with 1003.
                if (manager.credentialsTemplateRepo.getTemplatesByHost(gateway.host).isEmpty()) {
                    GatewayRepository gatewayRepository = manager.gatewayRepo;
                    gatewayRepository.gatewayDao.deleteGateway(gateway.host, gateway.organizationName);
                }
                response.setStatusCode(1003);
            } else {
                // For any other code, the gateway is removed under the same condition as for 401.
                // The server's status code is left unchanged in the response.
                if (manager.credentialsTemplateRepo.getTemplatesByHost(gateway.host).isEmpty()) {
                    GatewayRepository gatewayRepository = manager.gatewayRepo;
                    gatewayRepository.gatewayDao.deleteGateway(gateway.host, gateway.organizationName);
                }
            }
        }
        // Only reached when no early return happened, and reports the response of the last
        // gateway.
        callback.onComplete(response);
    }
}
