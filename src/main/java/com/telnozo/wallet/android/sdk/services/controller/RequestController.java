/*
 * Most methods wrap the caller's ApiCallback in a task and start it with runTask on its own worker
 * thread, so they return before any result arrives. The rest read or write local stores on the
 * calling thread and either return a value or reply at once through answer(). When a call names no
 * organization, organizationOf and defaultOrganization derive one from the stored users and
 * gateways. The PIN rows behind the local PIN calls are also what approvePkiRequest checks before
 * it signs and sends a push login decision. OTP codes are computed here from the decrypted stored
 * secrets.
 */
package com.telnozo.wallet.android.sdk.services.controller;

import android.app.Activity;
import android.content.Context;
import android.nfc.Tag;
import android.telephony.TelephonyManager;

import androidx.appcompat.app.AppCompatActivity;

import com.telnozo.wallet.android.sdk.db.repos.AppDataBase;
import com.telnozo.wallet.android.sdk.db.repos.ConfigRepository;
import com.telnozo.wallet.android.sdk.db.repos.GatewayRepository;
import com.telnozo.wallet.android.sdk.db.repos.HistoryRepository;
import com.telnozo.wallet.android.sdk.db.repos.KeyCloakOtpRepository;
import com.telnozo.wallet.android.sdk.db.repos.MultiUserRepository;
import com.telnozo.wallet.android.sdk.db.repos.SettingsRepository;
import com.telnozo.wallet.android.sdk.db.repos.TokenRepository;
import com.telnozo.wallet.android.sdk.db.repos.UserDao;
import com.telnozo.wallet.android.sdk.db.repos.UserRepository;
import com.telnozo.wallet.android.sdk.db.tables.AppInfo;
import com.telnozo.wallet.android.sdk.db.tables.BrandingInfo;
import com.telnozo.wallet.android.sdk.db.tables.ConfiguredCredentialsTemplatesInfo;
import com.telnozo.wallet.android.sdk.db.tables.DeviceInfo;
import com.telnozo.wallet.android.sdk.db.tables.GatewayInfo;
import com.telnozo.wallet.android.sdk.db.tables.HistoryEventInfo;
import com.telnozo.wallet.android.sdk.db.tables.I18NInfo;
import com.telnozo.wallet.android.sdk.db.tables.KeyCloakOtpInfo;
import com.telnozo.wallet.android.sdk.db.tables.LogHistoryInfo;
import com.telnozo.wallet.android.sdk.db.tables.NotificationsInfo;
import com.telnozo.wallet.android.sdk.db.tables.PinInfo;
import com.telnozo.wallet.android.sdk.db.tables.UserInfo;
import com.telnozo.wallet.android.sdk.models.I18NModel;
import com.telnozo.wallet.android.sdk.models.enrollment.UserInfoModel;
import com.telnozo.wallet.android.sdk.models.identities.AttributeEventModel;
import com.telnozo.wallet.android.sdk.models.identities.MobileIDModel;
import com.telnozo.wallet.android.sdk.models.identities.NameSpaceFieldModel;
import com.telnozo.wallet.android.sdk.models.identities.OrganizationWiseCredentials;
import com.telnozo.wallet.android.sdk.promises.serviceImpl.QRCodeServiceImpl;
import com.telnozo.wallet.android.sdk.promises.services.ApiCallback;
import com.telnozo.wallet.android.sdk.services.models.request.UserIdentity;
import com.telnozo.wallet.android.sdk.services.models.request.notification.ChallengeModel;
import com.telnozo.wallet.android.sdk.services.models.response.BrandingModel;
import com.telnozo.wallet.android.sdk.services.models.response.ResponseModel;
import com.telnozo.wallet.android.sdk.utilities.otp.Token;
import com.telnozo.wallet.android.sdk.utilities.otp.TokenCode;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.dao.AppInfoDao;
import app.dao.PinDao;
import app.helpers.AppUtils;
import app.helpers.Base64Codec;
import app.helpers.DocumentOcrTask;
import app.helpers.KeyStoreDecryptor;
import app.helpers.KeyStoreEncryptor;
import app.helpers.KeyStoreHelper;
import app.helpers.ScanSession;
import app.wallet.tasks.AdvertisementFetchTask;
import app.wallet.tasks.BiometricVerifyTask;
import app.wallet.tasks.BrandingSyncTask;
import app.wallet.tasks.CountryCodesTask;
import app.wallet.tasks.CredentialSyncTask;
import app.wallet.tasks.DeleteDevicesTask;
import app.wallet.tasks.DevicePairingTask;
import app.wallet.tasks.DeviceRegistrationTask;
import app.wallet.tasks.EmailAvailabilityTask;
import app.wallet.tasks.EnrollUserTask;
import app.wallet.tasks.FaceCompareTask;
import app.wallet.tasks.FidoRegistrationTask;
import app.wallet.tasks.IdProofTypesTask;
import app.wallet.tasks.IdentityManager;
import app.wallet.tasks.IssuanceStatusTask;
import app.wallet.tasks.LastSeenTask;
import app.wallet.tasks.MobileIdListType;
import app.wallet.tasks.MobileIdUnpairTask;
import app.wallet.tasks.NameSpaceFieldListType;
import app.wallet.tasks.NfcAuthTask;
import app.wallet.tasks.OtpConfigFetchTask;
import app.wallet.tasks.OtpCredentialManager;
import app.wallet.tasks.OtpValidationTask;
import app.wallet.tasks.PersonalCodeCheckTask;
import app.wallet.tasks.PnLoginTask;
import app.wallet.tasks.RecoverIdentityTask;
import app.wallet.tasks.RepositoryHolder;
import app.wallet.tasks.BrandingSyncRepositories;
import app.wallet.tasks.RequestContext;
import app.wallet.tasks.SendNotificationTask;
import app.wallet.tasks.ServiceContext;
import app.wallet.tasks.SimpleGetTask;
import app.wallet.tasks.SimpleGetTask2;
import app.wallet.tasks.StatusCheckTask;
import app.wallet.tasks.TotpSmsTask;
import app.wallet.tasks.UniqueUidTask;
import app.wallet.tasks.UnpairCredentialsTask;
import app.wallet.tasks.UserConsentNotifyTask;
import app.wallet.tasks.UserExistsCheckTask;
import app.wallet.tasks.UserInfoStore;
import app.wallet.tasks.UserSyncTask;
import app.wallet.tasks.WalletRepos;
import app.wallet.tasks.WebAuthnRegistrationStatusTask;
import app.wallet.tasks.WorkflowDetailsTask;
import app.wallet.tasks.WorkflowFetchTask;
import com.google.gson.Gson;

/**
 * Joins the native modules to the wallet SDK: each member hands its work to the task, service or
 * repository that does it, and answers through the caller's ApiCallback.
 */
public class RequestController {
    /**
     * Kept as passed, not converted to the application context; every repository, preference
     * lookup and task below is built from it.
     */
    private final Context context;

    public RequestController(Context context) {
        this.context = context;
    }

    /**
     * These interfaces add no methods to ApiCallback; every method here takes a plain ApiCallback,
     * so any of them can be passed.
     */
    public interface SyncCallback extends ApiCallback {}
    public interface UnpairCallback extends ApiCallback {}
    public interface DeleteDeviceCallback extends ApiCallback {}
    public interface LastSeenCallback extends ApiCallback {}
    public interface RecoverIdentityCallback extends ApiCallback {}
    public interface UserStatusCallback extends ApiCallback {}
    public interface PersonalCodeCheckCallback extends ApiCallback {}
    public interface OtpValidationCallback extends ApiCallback {}
    public interface IssuanceStatusCallback extends ApiCallback {}
    public interface FidoRegistrationCallback extends ApiCallback {}
    public interface WebAuthnStatusCallback extends ApiCallback {}
    public interface SimpleGetCallback extends ApiCallback {}
    public interface AdvertisementCallback extends ApiCallback {}
    public interface FaceCompareCallback extends ApiCallback {}
    public interface BiometricVerifyCallback extends ApiCallback {}

    // The tasks are Runnables that answer through their callback; each runs on its own worker.
    private static void runTask(Runnable task) {
        // A new single-thread executor per call, so tasks never queue behind one another;
        // shutdown() right after execute() still lets the submitted task run to the end, after
        // which the thread ends.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(task);
        executor.shutdown();
    }

    /**
     * Builds the reply for results decided here without a task, e.g. answer(404, "PIN not found")
     * when no PIN row exists.
     */
    private static ResponseModel answer(int statusCode, String data) {
        ResponseModel response = new ResponseModel();
        response.setStatusCode(statusCode);
        response.setData(data);
        return response;
    }

    // The organization whose gateway the last tenant QR code scanned stored, for calls that name none.
    private String defaultOrganization() {
        List<GatewayInfo> gateways = new GatewayRepository(context).getAllGateways();
        // With no gateway stored the result is "", and callers pass that empty name on to their
        // task; otherwise the last row in the repository's order is taken.
        return gateways.isEmpty() ? "" : gateways.get(gateways.size() - 1).organizationName;
    }

    /**
     * Maps a user id to the organization of the first stored user with that id; rows with a null
     * id are skipped, and an unknown or null userId falls back to defaultOrganization.
     */
    private String organizationOf(String userId) {
        for (UserInfo user : new UserRepository(context).getAllUsers()) {
            if (user.id != null && user.id.equals(userId)) {
                return user.organizationName;
            }
        }
        return defaultOrganization();
    }

    // ---------------------------------------------------------------- local app PIN

    /** Removes the app PIN that AppInfoModule.setPIN keeps in the "application" preferences, and every stored PIN row. */
    public void deletePin(ApiCallback callback) {
        new SettingsRepository(context).settingsDao.deleteAll();
        // This is the same app PIN that verifyNotificationData compares against, so after removal
        // every notification check fails until a new PIN is stored.
        context.getSharedPreferences("application", Context.MODE_PRIVATE).edit().remove("PIN_KEY").apply();
        callback.onComplete(answer(200, "PIN removed"));
    }

    // ---------------------------------------------------------------- PIN rows (pin_info)
    // A PIN row is keyed by the device id and the notification id; the notification id fills both
    // name columns the DAO matches on.

    private PinDao pinDao() {
        // A fresh repository on each call; its settingsDao is the PinDao that every PIN method and
        // approvePkiRequest share, and the one deletePin empties.
        return new SettingsRepository(context).settingsDao;
    }

    public void getPinvalue(String deviceId, String notificationId, String accessToken, ApiCallback callback) {
        // Replies 404 when the pair has no row; otherwise the data is the stored value exactly as
        // setPinValue saved it.
        String pin = pinDao().getPin(deviceId, notificationId, notificationId);
        callback.onComplete(pin == null ? answer(404, "PIN not found") : answer(200, pin));
    }

    public void setPinValue(String deviceId, String notificationId, String encryptedPin, String accessToken, ApiCallback callback) {
        PinDao dao = pinDao();
        // Inserts for a new device/notification pair and replaces for a known one, so this method
        // never adds a second row for a pair getPin already finds. userID holds the device id, and
        // both name columns hold the notification id.
        if (dao.getPin(deviceId, notificationId, notificationId) == null) {
            PinInfo pinInfo = new PinInfo();
            pinInfo.userID = deviceId;
            pinInfo.userName = notificationId;
            pinInfo.organizationName = notificationId;
            pinInfo.pinValue = encryptedPin;
            dao.insertAll(pinInfo);
        } else {
            dao.replacePin(deviceId, notificationId, notificationId, encryptedPin);
        }
        callback.onComplete(answer(200, "PIN saved"));
    }

    public void verifyPinvalue(String deviceId, String notificationId, String pin, String accessToken, ApiCallback callback) {
        // Plain string equality against the stored value, with no decryption here, so the caller
        // must send the PIN in the same form setPinValue received it: 404 for no row, 200 for a
        // match, 401 otherwise.
        String stored = pinDao().getPin(deviceId, notificationId, notificationId);
        if (stored == null) {
            callback.onComplete(answer(404, "PIN not found"));
        } else if (stored.equals(pin)) {
            callback.onComplete(answer(200, "PIN verified"));
        } else {
            callback.onComplete(answer(401, "Invalid PIN"));
        }
    }

    public void updatePinValue(String deviceId, String notificationId, String oldPin, String newPin, ApiCallback callback) {
        PinDao dao = pinDao();
        // The new PIN is written only after the old one matches; a wrong old PIN gets 401 and
        // leaves the row as it was.
        String stored = dao.getPin(deviceId, notificationId, notificationId);
        if (stored == null) {
            callback.onComplete(answer(404, "PIN not found"));
        } else if (stored.equals(oldPin)) {
            dao.replacePin(deviceId, notificationId, notificationId, newPin);
            callback.onComplete(answer(200, "PIN updated"));
        } else {
            callback.onComplete(answer(401, "Invalid PIN"));
        }
    }

    public void deleteUserPin(String deviceId, String pin, String notificationId, ApiCallback callback) {
        PinDao dao = pinDao();
        // Note the argument order: pin comes before notificationId, unlike the other PIN methods.
        // updatePin runs only on a match, and a mismatch leaves the row untouched with 401.
        String stored = dao.getPin(deviceId, notificationId, notificationId);
        if (stored == null) {
            callback.onComplete(answer(404, "PIN not found"));
        } else if (stored.equals(pin)) {
            dao.updatePin(deviceId, notificationId, notificationId);
            callback.onComplete(answer(200, "PIN deleted"));
        } else {
            callback.onComplete(answer(401, "Invalid PIN"));
        }
    }

    // ---------------------------------------------------------------- device, face, images

    public void lastSeen(String mobileIdsJson, String organizationName, ApiCallback callback) {
        // callback::onComplete adapts the caller's ApiCallback to the single-method callback the
        // task takes; tasks that accept an ApiCallback are handed it directly.
        runTask(new LastSeenTask(new IdentityManager(context), mobileIdsJson, organizationName, callback::onComplete));
    }

    public void logOut(ApiCallback callback) {
        runTask(new DeleteDevicesTask(new IdentityManager(context), callback::onComplete));
    }

    public void unpairDevice(ApiCallback callback) {
        runTask(new UnpairCredentialsTask(new IdentityManager(context), callback::onComplete));
    }

    public void callVerifyFace(String organizationName, String userId, String faceImage, ApiCallback callback) {
        runTask(new BiometricVerifyTask(new RepositoryHolder(context), organizationName, userId, faceImage, callback::onComplete));
    }

    public void callVerifySrcImageFace(String organizationName, String userId, String faceImage, String srcImage, boolean anonymous, ApiCallback callback) {
        // FaceCompareTask takes the source image before the face image, the reverse of this
        // method's parameter order.
        runTask(new FaceCompareTask(new RepositoryHolder(context), organizationName, userId, srcImage, faceImage, anonymous, callback::onComplete));
    }

    public String compressFaceImage(String faceImage) {
        // Runs on the calling thread, unlike the face checks above; the result is the return
        // value, not a callback.
        return AppUtils.scaleBase64Image(faceImage);
    }

    public String compressImg(String imgData) {
        return AppUtils.shrinkImage(imgData);
    }

    // ---------------------------------------------------------------- languages

    /** The selected language, as updateLanguage stored it. */
    public Object getLanguages() {
        // One model per stored row; the numeric row id becomes text, and isChecked is copied as
        // stored (updateLanguage writes the text "true").
        List<I18NModel> languages = new ArrayList<>();
        for (I18NInfo info : new ConfigRepository(context).configDao.getAll()) {
            I18NModel model = new I18NModel();
            model.id = String.valueOf(info.id);
            model.code = info.code;
            model.value = info.value;
            model.isChecked = info.isChecked;
            languages.add(model);
        }
        return languages;
    }

    public void updateLanguage(String organizationName, String value, String code) {
        I18NInfo info = new I18NInfo();
        info.organizationName = organizationName;
        info.value = value;
        info.code = code;
        info.isChecked = "true";
        ConfigRepository repository = new ConfigRepository(context);
        // Clearing runs before the insert so that the newly inserted, checked row is not removed
        // along with the old ones.
        repository.configDao.clearI18NInfo();
        repository.configDao.insertI18NInfo(info);
    }

    // ---------------------------------------------------------------- local flags, SIM, wipe

    private AppInfo appInfo(AppInfoDao dao) {
        // The app flags live in one row: the first row is used, and null means none has been
        // stored yet.
        List<AppInfo> rows = dao.getAll();
        return rows.isEmpty() ? null : rows.get(0);
    }

    public void storeConfiguredToLocalCache(int type) {
        AppInfoDao dao = AppDataBase.getInstance(context).appInfoDao();
        AppInfo info = appInfo(dao);
        // The first call creates the row with isAgreed left at its field default; later calls
        // rewrite both columns, passing the current isAgreed back so only isConfigured changes.
        if (info == null) {
            info = new AppInfo();
            info.isConfigured = type;
            dao.insert(info);
        } else {
            dao.update(info.isAgreed, type);
        }
    }

    public void storeAgreeLocalCache() {
        AppInfoDao dao = AppDataBase.getInstance(context).appInfoDao();
        AppInfo info = appInfo(dao);
        // Mirrors storeConfiguredToLocalCache: isAgreed becomes 1 and isConfigured is written back
        // unchanged.
        if (info == null) {
            info = new AppInfo();
            info.isAgreed = 1;
            dao.insert(info);
        } else {
            dao.update(1, info.isConfigured);
        }
    }

    public Boolean isAgreed() {
        AppInfo info = appInfo(AppDataBase.getInstance(context).appInfoDao());
        // With no row yet this reads as false; any non-zero isAgreed counts as agreed.
        return info != null && info.isAgreed != 0;
    }

    public Boolean isConfigured() {
        AppInfo info = appInfo(AppDataBase.getInstance(context).appInfoDao());
        // Any non-zero type stored by storeConfiguredToLocalCache counts as configured; with no
        // row this reads as false.
        return info != null && info.isConfigured != 0;
    }

    /** Empties the per-user credential and user tables, then every table of the app database. */
    public void deleteAllSavedData() {
        new MultiUserRepository(context).clearAll();
        new UserRepository(context).syncUsers();
        AppDataBase.getInstance(context).clearAllTables();
    }

    /**
     * Compares the SIM in the phone with the one stored at the first check (READ_PHONE_STATE);
     * data "true" when it differs.
     */
    public Object isSimChanged() {
        String iccNumber = "";
        String imeiNumber = "";
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // String.valueOf turns a null serial or IMEI into the text "null", which is stored and
            // compared like any other value.
            iccNumber = String.valueOf(telephonyManager.getSimSerialNumber());
            imeiNumber = String.valueOf(telephonyManager.getImei());
        } catch (SecurityException e) {
            // Without the permission the check stops here with 403, before anything is stored, so
            // the first permitted call still becomes the baseline.
            return answer(403, "READ_PHONE_STATE not granted");
        }
        UserDao deviceRepository = new UserDao(context);
        List<DeviceInfo> stored = deviceRepository.userDao.getAll();
        // On the first successful check the current values become the baseline, and the answer is
        // "false".
        if (stored.isEmpty()) {
            DeviceInfo deviceInfo = new DeviceInfo();
            deviceInfo.simIccNumber = iccNumber;
            deviceInfo.simImeiNumber = imeiNumber;
            deviceRepository.userDao.insert(deviceInfo);
            return answer(200, "false");
        }
        // Either value differing from the first stored row makes the data "true"; for example, a
        // new SIM serial with the same IMEI gives "true".
        boolean changed = !iccNumber.equals(stored.get(0).simIccNumber) || !imeiNumber.equals(stored.get(0).simImeiNumber);
        return answer(200, String.valueOf(changed));
    }

    // ---------------------------------------------------------------- enrolment and pairing

    public void requestEnrolment(String enrolmentCode, String tenantId, String appVersion, AppCompatActivity activity, ApiCallback callback) {
        // No push service in this build, so the device has no push registration id to send.
        runTask(new DevicePairingTask(new IdentityManager(context), tenantId, "", appVersion, enrolmentCode, callback, activity));
    }

    /** Pairs with the session the face check returned: messageId is the session, originatorData the organization. */
    public void requestEnrolmentFromFace(String messageId, String status, String originatorData, String versionName, String additionalData, boolean anonymous, AppCompatActivity activity, ApiCallback callback) {
        // Uses the same pairing task as requestEnrolment, with originatorData in the tenant slot
        // and messageId in the enrolment-code slot.
        runTask(new DevicePairingTask(new IdentityManager(context), originatorData, "", versionName, messageId, callback, activity));
    }

    public void syncUserDetails(ApiCallback callback) {
        runTask(new UserSyncTask(new IdentityManager(context), callback::onComplete));
    }

    /** Asks the tenant for a pairing session for the given e-mail (pairType: the organization, or the stored one if empty). */
    public void getPairSessionId(String email, String pairType, ApiCallback callback) {
        // A null or empty pairType falls back to defaultOrganization; any other value is used as
        // the organization name as it stands.
        String organizationName = pairType == null || pairType.equals("") ? defaultOrganization() : pairType;
        runTask(new RecoverIdentityTask(new IdentityManager(context), organizationName, email, callback::onComplete));
    }

    // ---------------------------------------------------------------- tenant QR codes

    public void validateAndSaveQRcodeData(String qrData, ApiCallback callback) {
        // QRCodeServiceImpl receives the callback directly and is not started through runTask, so
        // any threading it uses is its own.
        new QRCodeServiceImpl(context).validateAndStoreQRCode(qrData, callback);
    }

    public ResponseModel validateManualEntry(String manualCode, String organizationName) {
        // Answered synchronously on the calling thread, as are validateCodeGetOrgID and
        // validateDeepEntry below.
        return new QRCodeServiceImpl(context).validateManualEntry(manualCode, organizationName);
    }

    public ResponseModel validateCodeGetOrgID(String manualCode) {
        return new QRCodeServiceImpl(context).validateCodeGetOrgID(manualCode);
    }

    public ResponseModel validateDeepEntry(String deepValue, String identitySerialNumber) {
        return new QRCodeServiceImpl(context).validateDeepEntry(deepValue, identitySerialNumber);
    }

    public void getTenantStatus(String tenant, ApiCallback callback) {
        new QRCodeServiceImpl(context).getTenantStatus(tenant, callback);
    }

    // ---------------------------------------------------------------- user profile

    public UserInfoModel getUser(String organizationName, String userId) {
        return new IdentityManager(context).getUserInfo(organizationName, userId);
    }

    public UserInfoModel getUserInformation() {
        return new IdentityManager(context).getUserInfo("", "");
    }

    /** Kept encrypted under the user's image alias, as pairing stores the picture and getUser reads it. */
    public void updateUserProfileImage(String organizationName, String userId, String image) {
        UserRepository repository = new UserRepository(context);
        for (UserInfo user : repository.getUsersByKey(userId, organizationName)) {
            try {
                // The alias joins the lower-cased organization, the row's name and the user id, so
                // "Acme", "ann" and "42" give "acmeann42_image"; it must match the alias used when
                // the picture is read back.
                repository.updateUserString(userId, organizationName, new KeyStoreEncryptor().encrypt(organizationName.toLowerCase() + user.name + userId + "_image", image, context));
            } catch (Exception e) {
                // A failed encryption is only printed, and the loop goes on; the caller has no
                // callback, so it is not told.
                e.printStackTrace();
            }
        }
    }

    public void updateIsDocumentVerified(String organizationName, String userId, boolean isVerified) {
        new UserRepository(context).updateUserFlag(userId, organizationName, isVerified);
    }

    // ---------------------------------------------------------------- enrolment workflow

    public void getIdProofTypes(String enrolmentWorkflowType, int proofingAnswerType, boolean isAtHome, String ruleJson, ApiCallback callback) {
        // The organization is always the stored default, and the task receives null in its second
        // slot.
        runTask(new IdProofTypesTask(new RequestContext(context), defaultOrganization(), null, isAtHome, proofingAnswerType, callback));
    }

    public void getUserWorkflow(String userId, String ruleJson, ApiCallback callback) {
        // The organization comes from the stored user with this id, falling back to the default
        // one.
        runTask(new WorkflowDetailsTask(new RequestContext(context), organizationOf(userId), userId, callback));
    }

    public void getDefaultWorkflow(String tenant, ApiCallback callback) {
        runTask(new WorkflowFetchTask(new RequestContext(context), tenant, callback));
    }

    public void getUserStatus(String status, String userId, ApiCallback callback) {
        runTask(new StatusCheckTask(new RequestContext(context), organizationOf(userId), userId, callback::onComplete));
    }

    public void registerUserEnrollmentDetails(String encryptData, String organizationName, ApiCallback callback) {
        runTask(new DeviceRegistrationTask(new RequestContext(context), organizationName, encryptData, callback));
    }

    public void checkEmailUsernameExists(String identityType, String identity, String tenant, ApiCallback callback) {
        // An identityType of "email" in any case sends identity as the e-mail with no username;
        // any other type sends it as the username with no e-mail.
        boolean isEmail = "email".equalsIgnoreCase(identityType);
        runTask(new UserExistsCheckTask(new RequestContext(context), isEmail ? null : identity, isEmail ? identity : null, tenant, callback));
    }

    public void getUserEmailAvailability(String identityType, String userId, String tenant, ApiCallback callback) {
        // The availability task takes a list, which here always holds this one identity labelled
        // with identityType.
        UserIdentity identity = new UserIdentity();
        identity.lableName = identityType;
        identity.Value = userId;
        ArrayList<UserIdentity> identities = new ArrayList<>();
        identities.add(identity);
        runTask(new EmailAvailabilityTask(new RequestContext(context), tenant, identities, callback));
    }

    public void requestSaveUserEnrollmentDetails(String userId, String passwordOrOtp, boolean isEmailVerification, String countryCode, ApiCallback callback) {
        // A null argument drops its key from the body, because org.json removes a mapping when put
        // is given a null value; the boolean is always present.
        JSONObject body = new JSONObject();
        try {
            body.put("userId", userId);
            body.put("passwordOrOtp", passwordOrOtp);
            body.put("isEmailVerification", isEmailVerification);
            body.put("countryCode", countryCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The body travels as text, the task's fourth argument is false on this path, and the
        // organization is looked up from userId.
        runTask(new EnrollUserTask(new RequestContext(context), organizationOf(userId), userId, false, body.toString(), callback));
    }

    public void getCountryCodes(String organizationName, ApiCallback callback) {
        runTask(new CountryCodesTask(new RequestContext(context), organizationName, callback));
    }

    public void readNFCPassport(Activity activity, String documentNumber, String dateOfBirth, String expiryDate, Tag tag, ApiCallback callback) {
        // No repository wrapper is used; the task gets the tag and the activity directly.
        runTask(new NfcAuthTask(documentNumber, dateOfBirth, expiryDate, callback, tag, activity));
    }

    public void verifyDocumentNumber(String type, String value, String userId, ApiCallback callback) {
        runTask(new PersonalCodeCheckTask(new UserInfoStore(context), organizationOf(userId), userId, value, callback::onComplete));
    }

    // ---------------------------------------------------------------- OCR (on the device)

    public void getIdentityNumFromImage(String image, Boolean cropPhoto, ApiCallback callback) {
        // The document number is read from the machine-readable zone, as the passport ("PT") branch does.
        runTask(new DocumentOcrTask(new ScanSession(), image, "", context, "", "", "PT", "", cropPhoto, callback));
    }

    public void getTextFromImage(String image, String documentType, String issuingCountry, Boolean cropPhoto, ApiCallback callback) {
        // The image, document type, issuing country and crop flag reach the OCR task; its other
        // text slots are passed empty.
        runTask(new DocumentOcrTask(new ScanSession(), image, "", context, "", "", documentType, issuingCountry, cropPhoto, callback));
    }

    public void getTextFromImage(String image, String documentType, String issuingCountry, String documentNumber, String firstName, String lastName, Boolean cropPhoto, ApiCallback callback) {
        getTextFromImage(image, documentType, issuingCountry, cropPhoto, callback);
    }

    public void getFaceFromImage(String image, String documentType, Boolean cropPhoto, ApiCallback callback) {
        // The same OCR task, with an empty issuing country.
        runTask(new DocumentOcrTask(new ScanSession(), image, "", context, "", "", documentType, "", cropPhoto, callback));
    }

    // ---------------------------------------------------------------- identities

    public void getUserIndentities(String userId, String organizationName, boolean isNewUser, ApiCallback callback) {
        runTask(new CredentialSyncTask(new UserInfoStore(context), organizationName, userId, callback, isNewUser));
    }

    public void callSyncIdentities(ApiCallback callback) {
        // The literal "sync" fills the organization slot, with no user, as in
        // callSyncUserIdentities and syncBrandingService.
        runTask(new CredentialSyncTask(new UserInfoStore(context), "sync", "", callback, false));
    }

    public void callSyncUserIdentities(String userId, ApiCallback callback) {
        runTask(new CredentialSyncTask(new UserInfoStore(context), "sync", userId, callback, false));
    }

    public Object getCredentialsOrganizationWise() {
        List<OrganizationWiseCredentials> groups = new ArrayList<>();
        // Groups models by organization name, ignoring case; groups keep the order in which their
        // first model appeared, and each lists its models in build order. For example, "Acme",
        // "Beta", "acme" give Acme with two models, then Beta.
        for (Object item : new UserInfoStore(context).buildMobileIdModels()) {
            MobileIDModel model = (MobileIDModel) item;
            OrganizationWiseCredentials group = null;
            for (OrganizationWiseCredentials existing : groups) {
                // There is no break here, but a group is added only when none matches, so group
                // names differ ignoring case and at most one can match.
                if (existing.organizationName.equalsIgnoreCase(model.organizationName)) {
                    group = existing;
                }
            }
            if (group == null) {
                group = new OrganizationWiseCredentials();
                group.organizationName = model.organizationName;
                groups.add(group);
            }
            group.mobileIDCredentials.add(model);
        }
        return groups;
    }

    public List<MobileIDModel> getVisualData(String organizationName, String userName) {
        List<MobileIDModel> models = new ArrayList<>();
        for (Object item : new UserInfoStore(context).buildMobileIdModels()) {
            MobileIDModel model = (MobileIDModel) item;
            // The organization must match ignoring case and the user name exactly; a null userName
            // matches nothing.
            if (model.organizationName.equalsIgnoreCase(organizationName) && userName != null && userName.equals(model.userName)) {
                models.add(model);
            }
        }
        return models;
    }

    public List<ConfiguredCredentialsTemplatesInfo> getcredentialData() {
        return new MultiUserRepository(context).getAllCredentials();
    }

    /** The namespace of the user's mDL credential, from its nameSpaceFields. */
    public String getmdocNameSpaceType(String userId) {
        for (ConfiguredCredentialsTemplatesInfo info : new MultiUserRepository(context).getAllCredentials()) {
            // Skips other users' rows and rows with no field JSON; the first row that parses to a
            // non-empty list decides the answer, and "" means none did.
            if (info.userId != null && info.userId.equals(userId) && info.nameSpaceFields != null && !info.nameSpaceFields.equals("")) {
                // Gson throws on malformed JSON, and the exception then leaves this method.
                List<NameSpaceFieldModel> fields = new Gson().fromJson(info.nameSpaceFields, new NameSpaceFieldListType().getType());
                if (fields != null && !fields.isEmpty()) {
                    return fields.get(0).nameSpace;
                }
            }
        }
        return "";
    }

    public void deleteSelectedCredentials(String mobileIdsJson, ApiCallback callback) {
        // The text must be a JSON array of MobileIDModel objects; it is parsed on the calling
        // thread before the task starts.
        ArrayList<MobileIDModel> mobileIds = new Gson().fromJson(mobileIdsJson, new MobileIdListType().getType());
        runTask(new MobileIdUnpairTask(new UserInfoStore(context), mobileIds, callback));
    }

    /** Deletes the user's credential whose step configuration id the notification named. */
    public void deleteIdentityFromNotification(String configId, String organizationName, String userId, ApiCallback callback) {
        MultiUserRepository repository = new MultiUserRepository(organizationName, userId, context);
        // deleteCredential removes only rows marked as not downloaded, as a sync leaves them
        for (ConfiguredCredentialsTemplatesInfo info : repository.getTemplates(userId, organizationName, configId)) {
            repository.updateTemplate("No", info.visualTemplateID, userId, configId, organizationName);
        }
        repository.deleteCredential(userId, organizationName, configId);
        // The reply is 200 with the config id, however many rows were removed.
        callback.onComplete(answer(200, configId));
    }

    public void getIssuanceStatus(String organizationName, String userId, ApiCallback callback) {
        // The task's organizationName field carries the user and its userId field the organization.
        runTask(new IssuanceStatusTask(new UserInfoStore(context), userId, organizationName, callback::onComplete));
    }

    public void getFido2RegistrationDetails(String organizationName, String userId, ApiCallback callback) {
        runTask(new FidoRegistrationTask(new UserInfoStore(context), organizationName, userId, callback::onComplete));
    }

    public void getFido2MobileRegistrationStatus(String organizationName, String userId, ApiCallback callback) {
        runTask(new WebAuthnRegistrationStatusTask(new UserInfoStore(context), userId, organizationName, callback::onComplete));
    }

    // ---------------------------------------------------------------- push notifications

    public void callPushNotification(String message, ApiCallback callback) {
        runTask(new SendNotificationTask(new UserInfoStore(context), message, callback));
    }

    /** Decrypts a push payload with the AES key that came wrapped for this device's Mobile-ID key. */
    public String decryptNotificationData(String encryptedKey, String data) {
        // Runs synchronously and returns the decrypted text; the payload goes first and the
        // wrapped key second in decryptPayload's order.
        return KeyStoreHelper.decryptPayload(data, encryptedKey, null, null);
    }

    public void consentToMobileService(String consentJson, String consentValue, String userId, ApiCallback callback) {
        // consentJson must hold a ChallengeModel object: Gson yields null for empty text, and
        // reading the organization on the next line would then throw. The raw text is also passed
        // on as it stands.
        ChallengeModel challenge = new Gson().fromJson(consentJson, ChallengeModel.class);
        runTask(new UserConsentNotifyTask(new UserInfoStore(context), consentJson, challenge.organizationName, consentValue, callback));
    }

    public int getNotificationsCount() {
        // Counts every stored notification row, read through tokenDao, the DAO saveNotification
        // writes with.
        return new TokenRepository(context).tokenDao.getAll().size();
    }

    public Object getDeviceNotificationList() {
        return new TokenRepository(context).tokenDao.getAll();
    }

    public void saveNotification(String title, String body, String type, String time, String payload) {
        NotificationsInfo info = new NotificationsInfo();
        info.title = title;
        info.body = body;
        info.category = type;
        info.timeStamp = time;
        // The payload lands in notificationInfo, the column that verifyNotificationData compares
        // with the verification token.
        info.notificationInfo = payload;
        new TokenRepository(context).tokenDao.insert(info);
    }

    /** The notification is stored (its payload being the token) and the PIN is the app PIN. */
    public Boolean verifyNotificationData(String pin, String title, String body, String type, String time, String verificationToken) {
        String appPin = context.getSharedPreferences("application", Context.MODE_PRIVATE).getString("PIN_KEY", "");
        // An empty stored app PIN rejects every call, even one passing an empty pin; a
        // non-matching pin stops before any notification is read.
        if (appPin.equals("") || !appPin.equals(pin)) {
            return false;
        }
        for (NotificationsInfo info : new TokenRepository(context).tokenDao.getAll()) {
            // All five fields must equal one stored row, with null-safe equality; a row saved with
            // a different timestamp does not count.
            if (equal(info.title, title) && equal(info.body, body) && equal(info.category, type)
                    && equal(info.timeStamp, time) && equal(info.notificationInfo, verificationToken)) {
                return true;
            }
        }
        return false;
    }

    private static boolean equal(String a, String b) {
        // Two nulls are equal; null never equals a non-null value.
        return a == null ? b == null : a.equals(b);
    }

    public void deleteDeviceNotification(String timeStamp) {
        // The timestamp is the key, as saveNotification stored it in timeStamp.
        new TokenRepository(context).tokenDao.deleteByKey(timeStamp);
    }

    public void getBannerImageFromService(String type, String organizationName, ApiCallback callback) {
        runTask(new AdvertisementFetchTask(new ServiceContext(context), organizationName, null, callback::onComplete));
    }

    /**
     * Answers a push login request: the PIN must match the one stored for this device and
     * notification; the decision goes to the tenant signed with the device's Mobile-ID key.
     */
    public void approvePkiRequest(boolean isApproved, String organizationName, String notificationId, String deviceId, String encryptedPin, String accessToken, String title, String body, AppCompatActivity activity, ApiCallback callback) {
        String stored = pinDao().getPin(deviceId, notificationId, notificationId);
        // A missing row and a wrong PIN both reply 401 and return before anything is signed or
        // sent.
        if (stored == null || !stored.equals(encryptedPin)) {
            callback.onComplete(answer(401, "Invalid PIN"));
            return;
        }
        // Every field except consentValue comes from the arguments or fixed texts, and the device
        // id goes in userId.
        ChallengeModel challenge = new ChallengeModel();
        challenge.notificationID = notificationId;
        challenge.token = accessToken;
        challenge.organizationName = organizationName;
        challenge.uniqueIdentifier = AppUtils.getAndroidId(context);
        challenge.appName = "Mobile-ID";
        challenge.operatingSystem = "android";
        challenge.userId = deviceId;
        challenge.consentValue = isApproved ? "approved" : "rejected";
        // The signature covers this exact JSON text, which is sent unchanged as content, so any
        // change to the challenge after this line would make the two disagree.
        String content = new Gson().toJson(challenge);
        JSONObject payload = new JSONObject();
        try {
            payload.put("content", content);
            // Signed with the "Mobile-ID" RSA key through the activity; the payload carries the
            // content and its signature side by side.
            payload.put("signature", new KeyStoreHelper().signData("Mobile-ID", "RSA", content, activity, false));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        List<UserInfo> users = new UserRepository(organizationName, deviceId, context).getUsersByKey(deviceId, organizationName);
        // With no stored user for the pair, a blank UserInfo carrying only the device id goes to
        // the login task.
        UserInfo user = users.isEmpty() ? new UserInfo() : users.get(0);
        if (users.isEmpty()) {
            user.id = deviceId;
        }
        runTask(new PnLoginTask(new ServiceContext(context), new ResponseModel(), organizationName, payload.toString(), user, callback));
    }

    // ---------------------------------------------------------------- branding

    public void requestBranding(String organizationName, ApiCallback callback) {
        runTask(new BrandingSyncTask(new BrandingSyncRepositories(context), organizationName, callback));
    }

    public void syncBrandingService(ApiCallback callback) {
        runTask(new BrandingSyncTask(new BrandingSyncRepositories(context), "sync", callback));
    }

    /** The stored branding of the first organization that has one. */
    public Object getbrandingLocalCache() {
        BrandingModel model = new BrandingModel();
        for (GatewayInfo gateway : new GatewayRepository(context).getAllGateways()) {
            // Gateways are walked in repository order, and the first one with a branding row wins,
            // reading only its first row; with none, the model comes back with its fields unset.
            List<BrandingInfo> rows = AppDataBase.getInstance(context).brandingInfoDao().findByOrganizationName(gateway.organizationName);
            if (!rows.isEmpty()) {
                model.language = rows.get(0).language;
                model.policyStatement = rows.get(0).policyStatement;
                model.background = rows.get(0).bgImg;
                model.logo = rows.get(0).logo;
                break;
            }
        }
        return model;
    }

    // ---------------------------------------------------------------- OTP

    public void getUUID(String organizationName, String userId, ApiCallback callback) {
        // Host and port are passed empty; getLocalUUID makes the same call with them filled in.
        runTask(new UniqueUidTask(new OtpCredentialManager(context), organizationName, "", "", userId, callback));
    }

    public void getLocalUUID(String organizationName, String host, String port, String userId, ApiCallback callback) {
        runTask(new UniqueUidTask(new OtpCredentialManager(context), organizationName, host, port, userId, callback));
    }

    public void configOTPFromBiography(String organizationName, ApiCallback callback) {
        runTask(new OtpConfigFetchTask(new WalletRepos(context), organizationName, callback));
    }

    public void generateOTPFromBiography(String organizationName, String userName, String payload, ApiCallback callback) {
        runTask(new TotpSmsTask(new WalletRepos(context), organizationName, userName, payload, callback));
    }

    public void validateOTPFromBiography(String organizationName, String otp, String userName, ApiCallback callback) {
        // The task looks gateways up by its second argument and puts its third in the URL's user segment.
        runTask(new OtpValidationTask(new WalletRepos(context), organizationName, userName, otp, callback::onComplete));
    }

    /**
     * Validates the OTP with the tenant, then stores the OTP token: the given values, else those of
     * the configuration the tenant answered with (the otpConfig fields of a credential).
     */
    public void validateAndSaveOTPManualEntryData(String organizationName, String otp, String userName, String otpType, String secret, String algorithm, String digits, ApiCallback callback) {
        runTask(new OtpValidationTask(new WalletRepos(context), organizationName, userName, otp, response -> {
            // Any non-200 reply goes back unchanged, and nothing is saved.
            if (response.getStatusCode() != 200) {
                callback.onComplete(response);
                return;
            }
            JSONObject config;
            try {
                // getData() may be null, and the JSONObject constructor then throws
                // NullPointerException; either failure leaves an empty config, so only the
                // defaults below apply.
                config = new JSONObject(response.getData());
            } catch (JSONException | NullPointerException e) {
                config = new JSONObject();
            }
            // Each given value wins over the tenant's, with the defaults last: otpType "" and
            // config {"type":"hotp","counter":"5"} give hotp, counter 5, SHA1, 6 digits and a 30 s
            // interval. Counter and interval never come from the arguments. A non-numeric digits
            // text throws NumberFormatException here, before saveOtp runs.
            new OtpCredentialManager(context).saveOtp(response, organizationName,
                    given(otpType, config.optString("type", "totp")),
                    given(secret, config.optString("secretKey")),
                    given(algorithm, config.optString("algorithm", "SHA1")),
                    Integer.parseInt(given(digits, config.optString("digits", "6"))),
                    Long.parseLong(config.optString("counter", "0")),
                    Integer.parseInt(config.optString("interval", "30")),
                    callback);
        }));
    }

    private static String given(String value, String otherwise) {
        // Null and "" both count as not given.
        return value == null || value.equals("") ? otherwise : value;
    }

    // OTP rows keep the secret encrypted under "<org lower><user>_otp_secret" (OtpCredentialManager.saveOtp).
    private String otpSecret(KeyCloakOtpInfo info) {
        // Only the organization is lower-cased, matching saveOtp's alias; "Acme" and "ann" give
        // "acmeann_otp_secret".
        String alias = info.organization.toLowerCase() + info.userName + "_otp_secret";
        try {
            // The stored text is split after 16 characters and each part is Base64-decoded, the
            // tail passed first and the head second; a text shorter than 16 characters throws
            // inside the try and falls back.
            String secret = new KeyStoreDecryptor().decrypt(alias, Base64Codec.decode(info.secret.substring(16)), Base64Codec.decode(info.secret.substring(0, 16)));
            if (secret != null && !secret.equals("")) {
                return secret;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // When decryption throws or yields nothing, the stored text itself is used as the secret.
        return info.secret;
    }

    // The code of the token at the given time (ms): time-based tokens count periods, the others
    // their stored counter; the next code follows as in UserInfoStore.buildMobileIdModels.
    private Token token(KeyCloakOtpInfo info, long time, int digits, int period) {
        String secret = otpSecret(info);
        // For time-based tokens the counter is whole periods since the epoch: time 95000 ms with
        // period 30 gives 3, valid from 90000 to 120000 ms, and the next code (counter 4) from
        // 120000 to 150000. Counter-based codes start at the given time. A period of 0 on a
        // time-based row throws ArithmeticException here.
        long counter = "hotp".equalsIgnoreCase(info.otp_type) ? info.counter : time / 1000L / period;
        long start = "hotp".equalsIgnoreCase(info.otp_type) ? time : counter * period * 1000L;
        long until = start + period * 1000L;
        TokenCode next = new TokenCode(AppUtils.generateTotp(counter + 1L, secret, info.algorithm, digits), until, until + period * 1000L);
        TokenCode code = new TokenCode(AppUtils.generateTotp(counter, secret, info.algorithm, digits), start, until, next);
        // The display name wins when set; null or empty falls back to userName.
        String label = info.displayUserName == null || info.displayUserName.equals("") ? info.userName : info.displayUserName;
        return new Token(info.issuer, label, info.otp_type, digits, period, code);
    }

    /** The token whose row id is seqNo, at dateTime (ms since the epoch; now when empty), or null. */
    public Token getTotpToken(String seqNo, String dateTime, int digits, int period) {
        // A null or empty dateTime means now; a non-numeric one throws NumberFormatException.
        long time = dateTime == null || dateTime.equals("") ? System.currentTimeMillis() : Long.parseLong(dateTime);
        for (KeyCloakOtpInfo info : new KeyCloakOtpRepository(context).keyCloakOtpDao.getAll()) {
            // The id is compared as text, so seqNo must be the plain decimal id, e.g. "7", not
            // "07".
            if (String.valueOf(info.id).equals(seqNo)) {
                // A digits or period argument of 0 or less falls back to the row's own value.
                return token(info, time, digits > 0 ? digits : info.digits, period > 0 ? period : info.period);
            }
        }
        return null;
    }

    public List<Token> getOTPTokenList() {
        List<Token> tokens = new ArrayList<>();
        // One timestamp serves the whole list, so every token's code is computed for the same
        // instant.
        long now = System.currentTimeMillis();
        for (KeyCloakOtpInfo info : new KeyCloakOtpRepository(context).keyCloakOtpDao.getAll()) {
            // as in UserInfoStore.buildMobileIdModels, a code needs digits and a period
            if (info.digits > 0 && info.period > 0) {
                tokens.add(token(info, now, info.digits, info.period));
            }
        }
        return tokens;
    }

    // ---------------------------------------------------------------- history and logs (mDL)

    public void saveLogHistoryData(String logFilePath, String userId, String emailId, String timeStamp, String organizationName) {
        LogHistoryInfo info = new LogHistoryInfo();
        info.logFilePath = logFilePath;
        info.userID = userId;
        info.emailID = emailId;
        info.timeStamp = timeStamp;
        info.organizationName = organizationName;
        // Log rows go through the context-only repository, while event rows below go through one
        // built for the organization and user.
        new HistoryRepository(context).addLog(info);
    }

    public void saveEventHistoryData(String attributes, String userId, String emailId, String timeStamp, String organizationName) {
        HistoryEventInfo info = new HistoryEventInfo();
        info.attributes = attributes;
        info.userID = userId;
        info.emailID = emailId;
        info.timeStamp = timeStamp;
        info.organizationName = organizationName;
        new HistoryRepository(organizationName, userId, context).historyDao.insertHistoryEvents(info);
    }

    public Object getallFilePathList(String organizationName, String userId) {
        return new UserInfoStore(context).getLogHistoryEvents(organizationName, userId);
    }

    public Object getAllAttributes(String organizationName, String userId) {
        List<AttributeEventModel> events = new ArrayList<>();
        // Each row is copied field by field into a model, in the repository's order; the four temp
        // columns pass through untouched.
        for (HistoryEventInfo info : new HistoryRepository(context).getHistoryEvents(organizationName, userId)) {
            AttributeEventModel model = new AttributeEventModel();
            model.id = info.Id;
            model.organizationName = info.organizationName;
            model.emailID = info.emailID;
            model.userID = info.userID;
            model.timeStamp = info.timeStamp;
            model.attributes = info.attributes;
            model.temp1 = info.temp1;
            model.temp2 = info.temp2;
            model.temp3 = info.temp3;
            model.temp4 = info.temp4;
            events.add(model);
        }
        return events;
    }

    public void deleteHistoryData(String organizationName, int id, String userId, ApiCallback callback) {
        // Replies 200 with the id as text once the repository call returns.
        new HistoryRepository(context).deleteEvent(organizationName, id, userId);
        callback.onComplete(answer(200, String.valueOf(id)));
    }

    public void deleteLogHistoryData(String organizationName, int id, String userId, ApiCallback callback) {
        // Calls updateEventStatus on the row and replies 200 with its id as text.
        new HistoryRepository(context).updateEventStatus(organizationName, id, userId);
        callback.onComplete(answer(200, String.valueOf(id)));
    }

    public void deleteAllEventHistoryData(String organizationName, String userId, ApiCallback callback) {
        new HistoryRepository(context).clearHistory(organizationName, userId);
        // Both clear-all methods reply 200 with the organization name as data.
        callback.onComplete(answer(200, organizationName));
    }

    public void deleteAllLogData(String organizationName, String userId, ApiCallback callback) {
        new HistoryRepository(context).clearLogs(organizationName, userId);
        callback.onComplete(answer(200, organizationName));
    }

    // ---------------------------------------------------------------- plain GETs (mDL)

    /** Called on the main looper: the GET of the request object runs on a worker. */
    public void getAuthorizationRequestObject(String requestUri, String clientId, ApiCallback callback) {
        runTask(new SimpleGetTask(new RepositoryHolder(context), requestUri, callback));
    }

    public void getCRL(String url, ApiCallback callback) {
        // The URL is fetched with the second plain-GET task, which takes the adapted onComplete
        // rather than the ApiCallback.
        runTask(new SimpleGetTask2(new UserInfoStore(context), url, callback::onComplete));
    }
}
