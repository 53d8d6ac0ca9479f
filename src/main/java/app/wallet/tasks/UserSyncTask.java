/*
 * Pulls each locally stored user's details from that user's organization gateway and writes them
 * back into the local repositories. run() checks the network, then fetches syncUserDetails over
 * GET for every stored user. It parses the JSON into a UserInfoModel and rebuilds a UserInfo with
 * its attributes, biometrics, step identity configs and certificate list. New step configs are
 * compared with the ones saved on the previous sync to decide whether certificates are kept; then
 * the master user is chosen and the record is saved or updated. All storage goes through
 * IdentityManager accessors on syncContext, and each run hands the callback exactly one response.
 */
package app.wallet.tasks;

import app.helpers.AppUtils;
import app.helpers.KeyStoreEncryptor;
import com.google.gson.GsonBuilder;
import com.google.gson.Gson;

import com.telnozo.wallet.android.sdk.db.repos.UserAttributesRepository;
import com.telnozo.wallet.android.sdk.db.repos.UserBiometricsRepository;
import com.telnozo.wallet.android.sdk.db.repos.UserRepository;
import com.telnozo.wallet.android.sdk.db.repos.WfMobileIDStepConfigRepository;
import com.telnozo.wallet.android.sdk.db.tables.GatewayInfo;
import com.telnozo.wallet.android.sdk.db.tables.UserAttributesInfo;
import com.telnozo.wallet.android.sdk.db.tables.UserBiometricsInfo;
import com.telnozo.wallet.android.sdk.db.tables.UserInfo;
import com.telnozo.wallet.android.sdk.db.tables.WfMobileIDStepIdentityConfigsInfo;
import com.telnozo.wallet.android.sdk.models.enrollment.UserAttributesModel;
import com.telnozo.wallet.android.sdk.models.enrollment.UserBiometricsModel;
import com.telnozo.wallet.android.sdk.models.enrollment.UserInfoModel;
import com.telnozo.wallet.android.sdk.models.enrollment.WFMobileCertificateDataModel;
import com.telnozo.wallet.android.sdk.models.enrollment.WFMobileStepDetails;
import com.telnozo.wallet.android.sdk.models.enrollment.WFMobileStepIdentityConfigModel;
import com.telnozo.wallet.android.sdk.promises.services.ApiCallback;
import com.telnozo.wallet.android.sdk.services.controller.RequestController;
import com.telnozo.wallet.android.sdk.services.dispatcher.RequestDispatcher;
import com.telnozo.wallet.android.sdk.services.models.request.visualidrequest.WFCertificateModel;
import com.telnozo.wallet.android.sdk.services.models.response.ResponseModel;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SignatureException;
import java.security.UnrecoverableEntryException;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public final class UserSyncTask implements Runnable {

    /**
     * Storage is reached through IdentityManager's static accessors on this object: the user,
     * gateway, token and credential-template repositories and the Android context.
     */
    public final IdentityManager syncContext;
    public final ApiCallback callback;

    /**
     * The SyncCallback is stored in an ApiCallback field, so it must be assignable to ApiCallback;
     * onComplete is the only method used on it.
     */
    public UserSyncTask(IdentityManager context, RequestController.SyncCallback callback) {
        this.syncContext = context;
        this.callback = callback;
    }

    @Override
    public void run() {
        // This is what the callback finally receives. It is replaced by each gateway response
        // below, so after the loop it holds the last user's response, or stays empty if no request
        // was made.
        ResponseModel responseModel = new ResponseModel();

        // With no network, the callback gets status 93 with data "No Internet" and no user is
        // touched. This early return and the call at the end are the only two places the callback
        // fires.
        if (!AppUtils.isNetworkAvailable(IdentityManager.getContext(syncContext))) {
            responseModel.setData("No Internet");
            responseModel.setStatusCode(93);
            callback.onComplete(responseModel);
            return;
        }

        try {
            // Users are synced one at a time in the order listAllUsers returns them. The outer
            // catch only covers failures outside the per-user block, such as listAllUsers itself
            // throwing.
            for (final UserInfo userInfo : IdentityManager.getUserInfoRepo(syncContext).listAllUsers()) {
                try {
                    //get gateway info
                    GatewayInfo gatewayInfo;
                    List<GatewayInfo> gateways = IdentityManager.getGatewayRepo(syncContext).getGatewaysByOrganization(userInfo.organizationName);
                    // Only the first gateway registered for the user's organization is used. A
                    // user whose organization has no gateway (null or empty list) is skipped and
                    // leaves responseModel as it was.
                    if (gateways != null && gateways.size() > 0) {
                        gatewayInfo = gateways.get(0);
                        //Call Service
                        ResponseModel rModel = RequestDispatcher.requestGET(AppUtils.buildUrl(gatewayInfo.host, gatewayInfo.port) + "/api/v1/organizations/" + gatewayInfo.organizationName + "/devices/syncUserDetails/" + userInfo.id, gatewayInfo, userInfo.id, IdentityManager.getContext(syncContext), 1);
                        // responseModel now points at the same object as rModel. Every later
                        // setter on rModel, such as user id, organization or flags, is what the
                        // callback sees.
                        responseModel = rModel;

                        // Network is checked again after the request. If it dropped, this response
                        // is marked 93 / "No Internet" and the user is skipped; the callback
                        // receives that marking unless a later user replaces it.
                        if (!AppUtils.isNetworkAvailable(IdentityManager.getContext(syncContext))) {
                            rModel.setData("No Internet");
                            rModel.setStatusCode(93);
                            continue;
                        }

                        // Only a 200 with non-empty data is processed. Any other status leaves the
                        // local user untouched but still becomes the reported response.
                        if (rModel.getStatusCode() == 200 && rModel.getData() != null && !rModel.getData().equals("")) {
                            UserInfo user = new UserInfo();
                            //Parse response
                            UserInfoModel uInfo = new Gson().fromJson(rModel.getData(), UserInfoModel.class);

                            String masterId = IdentityManager.getUserInfoRepo(syncContext).getSelectedUserValue();

                            boolean templateRepoIsEmpty = IdentityManager.getCredentialsTemplateRepo(syncContext).getAllCredentials().isEmpty();
                            // The user id is reported back when no credential templates are stored
                            // or a master is already selected. A selected master means a value
                            // that is non-null, non-empty and not the text "null". Example: one
                            // template stored and getSelectedUserValue returning "null" gives an
                            // empty user id.
                            if (templateRepoIsEmpty || (masterId != null && !masterId.equalsIgnoreCase("") && !masterId.equalsIgnoreCase("null"))) {
                                rModel.setUserID(uInfo.id);
                            } else {
                                rModel.setUserID("");
                            }
                            // The local record is rebuilt from the server copy, keyed by the
                            // server id, with organization name and host taken from the gateway
                            // rather than from the stored user.
                            rModel.setOrganization(gatewayInfo.organizationName);
                            user.id = uInfo.id;
                            user.organizationName = gatewayInfo.organizationName;
                            user.groupId = uInfo.groupId;
                            user.name = uInfo.name;
                            user.firstName = uInfo.firstName;
                            user.lastName = uInfo.lastName;
                            user.email = uInfo.email;
                            user.contact = uInfo.contactNumber;
                            user.countryCode = uInfo.countryCode;
                            user.teamCountryName = uInfo.teamCountryName;
                            user.enabled = uInfo.enabled;
                            user.status = uInfo.status;
                            user.host = gatewayInfo.host;

                            user.canIssueIdentity = uInfo.canIssueIdentity;
                            rModel.setCanIssueIdentity(user.canIssueIdentity);
                            // Attributes are optional; when present they are saved at once through
                            // a repository scoped to this organization and user id.
                            if (uInfo.userAttributes != null) {
                                UserAttributesInfo uaInfo = new UserAttributesInfo();
                                UserAttributesModel uaModel = uInfo.userAttributes;
                                uaInfo.name = uaModel.name;
                                uaInfo.value = uaModel.value;
                                uaInfo.firstName = uaModel.firstName;
                                uaInfo.middleName = uaModel.middleName;
                                uaInfo.lastName = uaModel.lastName;
                                uaInfo.mothersMaidenName = uaModel.mothersMaidenName;
                                uaInfo.email = uaModel.email;
                                uaInfo.dateOfBirth = uaModel.dateOfBirth;
                                uaInfo.nationality = uaModel.nationality;
                                uaInfo.placeOfBirth = uaModel.placeOfBirth;
                                uaInfo.gender = uaModel.gender;
                                uaInfo.contact = uaModel.contact;
                                uaInfo.address = uaModel.address;
                                uaInfo.veteran = uaModel.veteran;
                                uaInfo.organDonor = uaModel.organDonor;
                                uaInfo.bloodType = uaModel.bloodType;

                                //save UserAttributes
                                UserAttributesRepository userAttrRepo = new UserAttributesRepository(user.organizationName, user.id, IdentityManager.getContext(syncContext));
                                userAttrRepo.saveAttributes(uaInfo);
                            }

                            // Each biometric is inserted right away. A type containing FACE in any
                            // case also sets an unencrypted scaled profile picture, which the
                            // second biometric loop below replaces with the encrypted one. A null
                            // type throws and ends the sync loop.
                            if (uInfo.userBiometrics != null) {
                                for (UserBiometricsModel biometric : uInfo.userBiometrics) {
                                    //if face, set profile pic
                                    if (biometric.type.toUpperCase().contains("FACE")) {
                                        user.profilePic = AppUtils.scaleBase64Image(biometric.data);
                                    }

                                    UserBiometricsInfo userBiometricsInfo = new UserBiometricsInfo();
                                    userBiometricsInfo.type = biometric.type;
                                    userBiometricsInfo.position = biometric.position;
                                    userBiometricsInfo.format = biometric.format;
                                    userBiometricsInfo.data = AppUtils.scaleBase64Image(biometric.data);

                                    UserBiometricsRepository userBiometricsRepo = new UserBiometricsRepository(user.organizationName, user.id,
                                            IdentityManager.getContext(syncContext));
                                    userBiometricsRepo.insertBiometrics(new UserBiometricsInfo[]{userBiometricsInfo});
                                }
                            }
                            // For every synced user the response tells the caller to skip document
                            // verification and the selfie step, and the user is stored as
                            // document-verified.
                            rModel.setVerifyDocument(false);
                            rModel.setGoToTakeSelfie(false);
                            user.isDocumentVerified = true;

                            List<WFCertificateModel> certificateModels = new ArrayList<>();
                            //get and save step identity configs and certificates
                            boolean syncCerts = false;
                            // Step details are optional. Without them the PIN and hardware flags
                            // stay unset, syncCerts stays false, and an empty certificate list is
                            // stored.
                            if (uInfo.wfMobileIDStepDetails != null) {
                                uInfo.wfMobileIDStepDetails.userId = user.id;
                                user.hardwareBackedAuthentication = uInfo.wfMobileIDStepDetails.hardwareBackedAuthentication;
                                user.pinRequired = uInfo.wfMobileIDStepDetails.pinRequired;

                                boolean mrzRequired = uInfo.wfMobileIDStepDetails.mrzRequired;
                                System.out.println("mrzRequired sync.." + mrzRequired);
                                rModel.setMrzRequired(mrzRequired);

                                if (uInfo.wfMobileIDStepDetails.wfMobileIDStepOnboardConfig != null) {
                                    user.requireFaceVerification = uInfo.wfMobileIDStepDetails.wfMobileIDStepOnboardConfig.requireFaceVerification;
                                    user.requireOnboardAndEnroll = uInfo.wfMobileIDStepDetails.wfMobileIDStepOnboardConfig.requireOnboardAndEnroll;
                                    user.requireAdjudicationOrAprroval = uInfo.wfMobileIDStepDetails.wfMobileIDStepOnboardConfig.requireAdjudicationOrAprroval;

                                    // these status checks take no action
                                    if (user.status != null && (user.status.equalsIgnoreCase("PENDING_ENROLLMENT") || user.status.equalsIgnoreCase("PENDING_APPROVAL"))) {
                                    }
                                    if (user.status != null && (user.status.equalsIgnoreCase("IDENTITY_ISSUED") || user.status.equalsIgnoreCase("READY_FOR_ISSUANCE"))) {
                                    }

                                    if (user.status != null && (user.status.equalsIgnoreCase("READY_FOR_REISSUANCE"))) {
                                    }
                                }

                                //Save step identity configs and their certificates
                                for (int i = 0; i < uInfo.wfMobileIDStepDetails.wfMobileIDStepIdentityConfigs.size(); i++) {
                                    // Configs are matched by position i against the configs saved
                                    // on the previous sync. A null wfMobileIDStepIdentityConfigs
                                    // list throws in the loop header and ends the sync.
                                    WFMobileStepIdentityConfigModel stepIdentityConfigModel = uInfo.wfMobileIDStepDetails.wfMobileIDStepIdentityConfigs.get(i);
                                    WfMobileIDStepIdentityConfigsInfo stepIdentityConfigsInfo = new WfMobileIDStepIdentityConfigsInfo();
                                    stepIdentityConfigsInfo.wfMobileIDStepIdentityConfigId = stepIdentityConfigModel.wfMobileIDStepIdentityConfigId;
                                    stepIdentityConfigsInfo.friendlyName = stepIdentityConfigModel.friendlyName;
                                    stepIdentityConfigsInfo.pushVerify = stepIdentityConfigModel.pushVerify;
                                    stepIdentityConfigsInfo.softOTP = stepIdentityConfigModel.softOTP;
                                    // isPKI is true only when the config carries at least one
                                    // certificate.
                                    stepIdentityConfigsInfo.isPKI = stepIdentityConfigModel.wfMobileIdStepCertificates != null && stepIdentityConfigModel.wfMobileIdStepCertificates.size() > 0;
                                    stepIdentityConfigsInfo.identityTypeName = stepIdentityConfigModel.identityTypeName;
                                    stepIdentityConfigsInfo.isContentSigning = stepIdentityConfigModel.isContentSigning;
                                    stepIdentityConfigsInfo.noOfDaysBeforeCertExpiry = stepIdentityConfigModel.noOfDaysBeforeCertExpiry;
                                    stepIdentityConfigsInfo.emailNotificationFreq = stepIdentityConfigModel.emailNotificationFreq;
                                    stepIdentityConfigsInfo.organizationName = gatewayInfo.organizationName;
                                    stepIdentityConfigsInfo.host = gatewayInfo.host;
                                    stepIdentityConfigsInfo.userId = user.id;
                                    // The visual template id is reset to empty on every sync of a
                                    // config.
                                    stepIdentityConfigsInfo.visualTemplateID = "";
                                    stepIdentityConfigsInfo.consent = stepIdentityConfigModel.consent;
                                    stepIdentityConfigsInfo.wfMobileIdStepVisualIDGroupConfigId = stepIdentityConfigModel.wfMobileIdStepVisualIDGroupConfigId;

                                    // Insert or update is decided by whether the token repository
                                    // already holds step configs for this organization and config
                                    // id; the id is turned into a string by appending "".
                                    if (IdentityManager.getTokenRepo(syncContext).getStepConfigs(gatewayInfo.organizationName, stepIdentityConfigsInfo.wfMobileIDStepIdentityConfigId + "").isEmpty()) {
                                        //NEW
                                        WfMobileIDStepConfigRepository stepIConfigRepo =
                                                new WfMobileIDStepConfigRepository(stepIdentityConfigsInfo.organizationName, stepIdentityConfigsInfo.userId, IdentityManager.getContext(syncContext));
                                        stepIConfigRepo.insertStepConfigs(new WfMobileIDStepIdentityConfigsInfo[]{stepIdentityConfigsInfo});
                                    } else {
                                        //UPDATE
                                        WfMobileIDStepConfigRepository stepIConfigRepo =
                                                new WfMobileIDStepConfigRepository(stepIdentityConfigsInfo.organizationName, stepIdentityConfigsInfo.userId, IdentityManager.getContext(syncContext));
                                        stepIConfigRepo.updateStepConfig(stepIdentityConfigsInfo);
                                    }

                                    // The baseline is the visualIDReqData JSON stored on the user
                                    // from the previous sync. A null string or the stored text
                                    // "null" parses to null and goes to the else branch.
                                    WFMobileStepDetails savedConfigs = new Gson().fromJson(userInfo.visualIDReqData, WFMobileStepDetails.class);
                                    if (savedConfigs != null && savedConfigs.wfMobileIDStepIdentityConfigs != null) {
                                        // Certificates are resynced when the saved details had no
                                        // config at index i or a different certificate count
                                        // there. Example: saved config 0 had 1 certificate and the
                                        // new one has 2, so syncCerts becomes true.
                                        if (savedConfigs.wfMobileIDStepIdentityConfigs.size() <= i || certCount(savedConfigs.wfMobileIDStepIdentityConfigs.get(i)) != certCount(stepIdentityConfigModel)) {
                                            // syncCerts is never reset inside the loop. Once one
                                            // config triggers it, the certificates of all configs
                                            // are kept, and the user is later updated
                                            // instead of saved.
                                            syncCerts = true;
                                        }
                                    } else {
                                        // With no previous details, or details without a config
                                        // list, certificates are always resynced.
                                        syncCerts = true;
                                    }
                                    // Certificate models are built for every config that has
                                    // certificates, whatever syncCerts is. Only when the user is
                                    // serialized below is the list dropped if syncCerts is false.
                                    if (stepIdentityConfigModel.wfMobileIdStepCertificates != null) {
                                        if (stepIdentityConfigModel.wfMobileIdStepCertificates.size() > 0) {
                                            for (int j = 0; j < stepIdentityConfigModel.wfMobileIdStepCertificates.size(); j++) {
                                                WFMobileCertificateDataModel certificateDataModel = stepIdentityConfigModel.wfMobileIdStepCertificates.get(j);
                                                WFCertificateModel certificateModel = new WFCertificateModel();
                                                certificateModel.wfMobileIdStepCertId = certificateDataModel.wfMobileIdStepCertId;
                                                certificateModel.caServer = certificateDataModel.caServer;
                                                certificateModel.certTemplate = certificateDataModel.certTemplate;
                                                certificateModel.keyEscrow = certificateDataModel.keyEscrow;
                                                certificateModel.certType = certificateDataModel.certType;
                                                certificateModel.wfMobileIDStepIdentityConfigId = stepIdentityConfigModel.wfMobileIDStepIdentityConfigId;

                                                // The alias makes each key unique per organization,
                                                // user, certificate id and position. Example:
                                                // organization "orgA", user "u1", certificate id 7,
                                                // j 0 gives "orgA_u1_7_0".
                                                certificateModel.aliasName = gatewayInfo.organizationName + "_" + user.id + "_" + certificateDataModel.wfMobileIdStepCertId + "_" + j;
                                                certificateModel.algorithm = certificateDataModel.algorithm;
                                                if (certificateDataModel.keyEscrow) {
                                                    certificateDataModel.csr = null;
                                                }
                                                certificateModels.add(certificateModel);
                                            }
                                        }
                                    }
                                }
                            }
                            // With syncCerts false the stored list is Gson's "[]", even when
                            // certificate models were built above.
                            user.certificateModels = new Gson().toJson(syncCerts ? certificateModels : new ArrayList<WFCertificateModel>());

                            Gson gson = new GsonBuilder().create();
                            // This JSON is the baseline that the next sync compares against. Null
                            // step details serialize to "null", which makes the next sync resync
                            // certificates.
                            user.visualIDReqData = gson.toJson(uInfo.wfMobileIDStepDetails);
                            // When no credential templates exist, syncUsers runs on the user
                            // repository before the user list is read for master selection.
                            if (IdentityManager.getCredentialsTemplateRepo(syncContext).getAllCredentials().isEmpty()) {
                                IdentityManager.getUserInfoRepo(syncContext).syncUsers();
                            }
                            //get the userList, if it is empty, set the user as master
                            ArrayList<UserInfo> users = IdentityManager.getUserInfoRepo(syncContext).getAllUsers();
                            // An empty user list makes this user the master. Otherwise the first
                            // stored user that either is this user in this organization or has any
                            // non-empty masterId decides. Example: stored [A with masterId "", B
                            // with masterId "id9" in organization O]. Syncing id9 in O skips A,
                            // matches B and becomes master "1". Syncing id5 instead meets B's
                            // non-empty masterId and gets "0". A null masterId on a stored user
                            // throws.
                            if (users.isEmpty()) {
                                user.masterId = uInfo.id;
                                user.isMaster = "1";
                            } else {
                                //the first user that matches this one or has another master id decides
                                boolean otherMaster = false;
                                for (UserInfo u : users) {
                                    if (u.masterId.equals(uInfo.id) && u.organizationName.equals(gatewayInfo.organizationName)) {
                                        break;
                                    } else if (!u.masterId.equals("")) {
                                        otherMaster = true;
                                        break;
                                    }
                                }
                                if (otherMaster) {
                                    user.masterId = "";
                                    user.isMaster = "0";
                                } else {
                                    user.masterId = uInfo.id;
                                    user.isMaster = "1";
                                }

                            }

                            //save encrypted biometrics image
                            List<UserBiometricsInfo> uBioMetricsInfos = new ArrayList<>();
                            if (uInfo.userBiometrics != null) {
                                for (UserBiometricsModel biometric : uInfo.userBiometrics) {
                                    //if face, set profile pic
                                    if (biometric.type.toUpperCase().contains("FACE")) {
                                        // Example alias: organization "OrgA", name "Ann", id "7"
                                        // gives "orgaAnn7_image". Only the organization part is
                                        // lowercased.
                                        String alias = gatewayInfo.organizationName.toLowerCase() + uInfo.name + uInfo.id + "_image";
                                        String faceString;
                                        faceString = AppUtils.scaleBase64Image(biometric.data);
                                        // On any of the listed keystore or cipher failures the
                                        // profile picture becomes empty rather than staying
                                        // unencrypted.
                                        try {
                                            faceString = new KeyStoreEncryptor().encrypt(alias, faceString, IdentityManager.getContext(syncContext));
                                        } catch (UnrecoverableEntryException | NoSuchAlgorithmException | NoSuchProviderException | KeyStoreException
                                                | IOException | NoSuchPaddingException | InvalidKeyException ex) {
                                            faceString = "";
                                        } catch (InvalidAlgorithmParameterException | SignatureException | IllegalBlockSizeException | BadPaddingException e) {
                                            e.printStackTrace();
                                            faceString = "";
                                        }
                                        user.profilePic = faceString;
                                    }
                                    UserBiometricsInfo biometricsInfo = new UserBiometricsInfo();
                                    biometricsInfo.type = biometric.type;
                                    // In this list the position field holds the user id, and the
                                    // organization comes from the parsed response, not from the
                                    // gateway.
                                    biometricsInfo.position = uInfo.id;
                                    biometricsInfo.format = biometric.format;
                                    biometricsInfo.data = AppUtils.scaleBase64Image(biometric.data);
                                    biometricsInfo.organizationName = uInfo.organizationName;
                                    uBioMetricsInfos.add(biometricsInfo);
                                }
                            }

                            //Save UserInfo
                            UserRepository userRepository = new UserRepository(gatewayInfo.organizationName, uInfo.id, IdentityManager.getContext(syncContext));
                            // Exactly one stored row for this id and organization takes the first
                            // branch. There, syncCerts picks updateUser over saveUser, and
                            // biometrics go through saveBiometrics. Zero or several rows take the
                            // else branch with saveUsers and insertBiometrics.
                            if (userRepository.countUsers(uInfo.id, gatewayInfo.organizationName) == 1) {
                                if (syncCerts) {
                                    UserRepository userRepo = new UserRepository(user.organizationName, user.id, IdentityManager.getContext(syncContext));
                                    userRepo.updateUser(user);
                                } else {
                                    UserRepository userRepo = new UserRepository(user.organizationName, user.id, IdentityManager.getContext(syncContext));
                                    userRepo.saveUser(user);
                                }
                                //save UserBiometricsInfo list
                                if (uBioMetricsInfos.size() > 0) {
                                    for (UserBiometricsInfo u : uBioMetricsInfos) {
                                        UserBiometricsRepository userPhotoRepo = new UserBiometricsRepository(user.organizationName, user.id, IdentityManager.getContext(syncContext));
                                        userPhotoRepo.saveBiometrics(u);
                                    }
                                }
                            } else {
                                UserRepository userRepo = new UserRepository(user.organizationName, user.id, IdentityManager.getContext(syncContext));
                                userRepo.saveUsers(new UserInfo[]{user});
                                //save UserBiometricsInfo list
                                if (uBioMetricsInfos.size() > 0) {
                                    for (UserBiometricsInfo u : uBioMetricsInfos) {
                                        UserBiometricsRepository userBPositionRepo = new UserBiometricsRepository(user.organizationName, user.id, IdentityManager.getContext(syncContext));
                                        userBPositionRepo.insertBiometrics(new UserBiometricsInfo[]{u});
                                    }
                                }
                            }

                            //If cant issue also save to the configured credentials....
                            if (!user.canIssueIdentity) {
                                new UserInfoStore(IdentityManager.getContext(syncContext)).saveConfiguredCredential(user);
                            }
                        }
                    }

                } catch (Exception ex) {
                    ex.printStackTrace();
                    // break rather than continue means one failing user ends the sync for every
                    // later user. The callback still fires below with the last assigned response.
                    break;
                }
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        //return callback
        callback.onComplete(responseModel);
    }

    /**
     * A null certificate list counts as zero, so null and empty lists compare equal and do not
     * trigger a resync.
     */
    private static int certCount(WFMobileStepIdentityConfigModel config) {
        return config.wfMobileIdStepCertificates == null ? 0 : config.wfMobileIdStepCertificates.size();
    }
}
