/*
 * Reads local wallet user records and fetches gateway tokens for this device. getUserInfo picks
 * the users to load: the flagged master user, promoting one from the credential templates when
 * none is flagged, or a user by name and organization. It round-trips them through Gson into one
 * UserInfoModel, decrypts the profile picture under a keystore alias and attaches stored
 * biometrics. fetchAccessToken tries the organization's gateways in turn. On a 200 reply it
 * encrypts the access and refresh tokens under organization- or user-specific AndroidKeyStore
 * aliases, then writes them to the user row or to a new gateway record. Both methods use the
 * repositories created once in the constructor over one Context.
 */
package app.wallet.tasks;

import android.content.Context;

import app.helpers.AppUtils;
import app.helpers.Base64Codec;
import app.helpers.KeyStoreDecryptor;
import app.helpers.KeyStoreEncryptor;
import app.helpers.LocationTracker;
import com.google.gson.Gson;

import com.telnozo.wallet.android.sdk.db.repos.GatewayRepository;
import com.telnozo.wallet.android.sdk.db.repos.MultiUserRepository;
import com.telnozo.wallet.android.sdk.db.repos.OrganizationRepository;
import com.telnozo.wallet.android.sdk.db.repos.UserBiometricsRepository;
import com.telnozo.wallet.android.sdk.db.repos.UserRepository;
import com.telnozo.wallet.android.sdk.db.repos.WfMobileIDStepConfigRepository;
import com.telnozo.wallet.android.sdk.db.tables.ConfiguredCredentialsTemplatesInfo;
import com.telnozo.wallet.android.sdk.db.tables.GatewayInfo;
import com.telnozo.wallet.android.sdk.db.tables.UserBiometricsInfo;
import com.telnozo.wallet.android.sdk.db.tables.UserInfo;
import com.telnozo.wallet.android.sdk.models.TokenDetails;
import com.telnozo.wallet.android.sdk.models.enrollment.UserBiometricsModel;
import com.telnozo.wallet.android.sdk.models.enrollment.UserInfoModel;
import com.telnozo.wallet.android.sdk.services.dispatcher.RequestDispatcher;
import com.telnozo.wallet.android.sdk.services.models.response.ResponseModel;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStore;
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

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Řadič identity — drží repozitáře gateway konfigurace, uživatelů a šablon kredenciálů
 * a načítá z nich uživatele a tokeny.
 */
public final class IdentityManager {

    /**
     * Lists an organization's gateways and saves the rebuilt gateway record in fetchAccessToken;
     * RecoverIdentityTask also reads it.
     */
    public final GatewayRepository gatewayRepo;
    /**
     * Passed to every repository built here and to the biometrics and per-user repositories
     * created inside the methods; also used for network checks, the device id and token
     * encryption.
     */
    public final Context context;

    public final OrganizationRepository organizationRepo;
    /**
     * Source of the master user flag, the selected user value and lookups by user name and
     * organization in getUserInfo.
     */
    public final UserRepository         userInfoRepo;
    /**
     * Supplies the credential template list from which getUserInfo promotes a master user when
     * none is flagged.
     */
    public final MultiUserRepository  credentialsTemplateRepo;
    public final WfMobileIDStepConfigRepository         tokenRepo;

    /**
     * The device's latitude and longitude: pairing sets them from the location fix and last seen
     * sends them, each through its own manager, so they are kept for the whole app.
     */
    public static String appVersion = "0.0";
    public static String sdkVersion = "0.0";
    public LocationTracker    securityHelper;

    /**
     * Konstruktor — vytvoří repozitáře nad předaným {@link Context}.
     *
     * @param context kontext pro přístup k lokálnímu úložišti
     */
    public IdentityManager(Context context) {
        // Every repository field is built here from the same context and, being final, is never
        // reassigned afterwards.
        this.context         = context;
        this.gatewayRepo      = new GatewayRepository(context);
        this.organizationRepo     = new OrganizationRepository(context);
        this.userInfoRepo    = new UserRepository(context);
        new OrganizationRepository(context);
        new OrganizationRepository(context);
        this.credentialsTemplateRepo = new MultiUserRepository(context);
        this.tokenRepo       = new WfMobileIDStepConfigRepository(context);
    }
    
    /** Vrátí gateway repo daného řadiče. */
    public static GatewayRepository getGatewayRepo(IdentityManager manager) { return manager.gatewayRepo; }

    /** Vrátí kontext daného řadiče. */
    public static Context getContext(IdentityManager manager) { return manager.context; }

    /** Vrátí repo šablon kredenciálů daného řadiče. */
    public static MultiUserRepository getCredentialsTemplateRepo(IdentityManager manager) { return manager.credentialsTemplateRepo; }

    /** Vrátí user-info repo daného řadiče. */
    public static UserRepository getUserInfoRepo(IdentityManager manager) { return manager.userInfoRepo; }

    /** Vrátí WF mobile ID step config repo daného řadiče. */
    public static WfMobileIDStepConfigRepository getTokenRepo(IdentityManager manager) { return manager.tokenRepo; }

    // ───────────────────────────── user-info read ──────────────────────────────

    /**
     * Načte {@link UserInfoModel} z lokálního úložiště pro daný user / organizaci.
     *
     * <p>Pokud jsou oba parametry prázdné, načte <b>master</b> uživatele; pokud žádný není,
     * označí jako master vybraného uživatele ze šablon kredenciálů, jinak první z nich.
     *
     * @param organizationName název organizace
     * @param userName         subjekt uživatele
     * @return naplněný {@link UserInfoModel}; pole zůstanou prázdná, pokud user neexistuje
     */
    public final UserInfoModel getUserInfo(String organizationName, String userName) {
        // Returned even when nothing is loaded, so callers always get a model whose fields keep
        // their defaults rather than null.
        UserInfoModel userModel = new UserInfoModel();

        // Stays empty when either argument is null or when exactly one of them is empty, so no
        // user is loaded in those cases.
        List<UserInfo> userInfos = new ArrayList<>();
        //if organizationName and userName are empty then get master user from local db
        if (userName != null && organizationName != null) {
            if (organizationName.equals("") && userName.equals("")) {
            // Both arguments empty: load the user flagged as master.
            userInfos = userInfoRepo.ensureMasterUser();
                if (userInfos.isEmpty()) {
                    // No master is flagged yet: choose one from the configured credential
                    // templates, flag it, then load the master again.
                    ArrayList<ConfiguredCredentialsTemplatesInfo> configuredCredentialsTemplatesInfoList
                            = credentialsTemplateRepo.getAllCredentials();
                    if (!configuredCredentialsTemplatesInfoList.isEmpty()) {
                        boolean masterUser;
                        masterUser = true;
                        // The selected user value is matched case-insensitively against each
                        // template's userId; a selection "U1" matches userId "u1", and that
                        // template's user and organization are flagged as master.
                        String selectedUserName = userInfoRepo.getSelectedUserValue();
                        // An empty selection skips the search and goes straight to the
                        // first-template fallback.
                        if (!selectedUserName.equals("")) {
                            for (ConfiguredCredentialsTemplatesInfo configuredCredentialsTemplatesInfo : configuredCredentialsTemplatesInfoList) {
                                String userID = configuredCredentialsTemplatesInfo.userId;
                                String organization = configuredCredentialsTemplatesInfo.organizationName;
                                if (selectedUserName.equalsIgnoreCase(userID)) {
                                    userInfoRepo.updateUserFlag(userID, organization, true);
                                    userInfos = userInfoRepo.ensureMasterUser();
                                    // Clearing the flag stops the fallback below from flagging a
                                    // second user.
                                    masterUser = false;
                                    break;
                                }
                            }
                        }
                        // No template matched the selection, so the first template's user becomes
                        // master.
                        if (masterUser && !configuredCredentialsTemplatesInfoList.isEmpty()) {
                            userInfoRepo.updateUserFlag(configuredCredentialsTemplatesInfoList.get(0).userId,
                                    configuredCredentialsTemplatesInfoList.get(0).organizationName, true);
                            userInfos = userInfoRepo.ensureMasterUser();
                        }
                    }
                }
        } else if (!organizationName.equals("") && !userName.equals("")) {
            // Both arguments set: load the users stored under that user name and organization.
            userInfos = userInfoRepo.getUsersByKey(userName, organizationName);
        }
    }
        //check if user exists and its properly loaded from local db
        if (!userInfos.isEmpty()) {
            try {
                // The UserInfo list is serialized with Gson and reparsed with org.json so each
                // field can be read by name with opt defaults: missing strings become "" and
                // missing booleans false.
                String json = new Gson().toJson(userInfos);
                JSONArray jsonArray = new JSONArray(json);
                // Each pass overwrites the same model, so with several users the last one's values
                // are returned.
                for (int index = 0; index < jsonArray.length(); index++) {
                    String image = "";
                    // Both id and userID take the record's id field.
                    userModel.id                      = jsonArray.optJSONObject(index).optString("id");
                    userModel.userID                  = jsonArray.optJSONObject(index).optString("id");
                    userModel.name                    = jsonArray.optJSONObject(index).optString("name");
                    userModel.firstName               = jsonArray.optJSONObject(index).optString("firstName");
                    userModel.lastName                = jsonArray.optJSONObject(index).optString("lastName");
                    userModel.email                   = jsonArray.optJSONObject(index).optString("email");
                    String contactNumberWithRegionCode = jsonArray.optJSONObject(index).optString("contact");
                    // The contact is copied only when it is not blank and not the literal text
                    // "null"; otherwise contactNumber keeps its earlier value.
                    if (contactNumberWithRegionCode != null && !contactNumberWithRegionCode.equalsIgnoreCase("null") &&
                            !contactNumberWithRegionCode.trim().equalsIgnoreCase("")) {
                        userModel.contactNumber = contactNumberWithRegionCode;
                    }
                    userModel.countryCode                = jsonArray.optJSONObject(index).optString("countryCode");
                    userModel.teamCountryName            = jsonArray.optJSONObject(index).optString("teamCountryName");
                    // Boolean.parseBoolean gives true only for the text "true" in any letter case;
                    // a missing field reads as "" and so gives false.
                    userModel.enabled                    = Boolean.parseBoolean(jsonArray.optJSONObject(index).optString("enabled"));
                    userModel.status                     = jsonArray.optJSONObject(index).optString("status");

                    // Holds the stored encrypted text only until the decryption below replaces it.
                    userModel.profilePic = jsonArray.optJSONObject(index).optString("profilePic");
                    userModel.hardwareBackedAuthentication = jsonArray.optJSONObject(index).optBoolean("hardwareBackedAuthentication");
                    userModel.pinRequired         = jsonArray.optJSONObject(index).optBoolean("pinRequired");
                    userModel.organizationName           = jsonArray.optJSONObject(index).optString("organizationName");
                    userModel.requireFaceVerification = jsonArray.optJSONObject(index).optBoolean("requireFaceVerification");
                    userModel.host                       = jsonArray.optJSONObject(index).optString("host");
                    userModel.canIssueIdentity           = jsonArray.optJSONObject(index).optBoolean("canIssueIdentity");
                    userModel.goToTakeSelfie    = jsonArray.optJSONObject(index).optBoolean("goToTakeSelfie");
                    userModel.groupId            = jsonArray.optJSONObject(index).optString("groupId");
                    userModel.isDocumentVerified = jsonArray.optJSONObject(index).optBoolean("isDocumentVerified");


                    //decrypt user image
                    String alias = userModel.organizationName.toLowerCase() + userModel.name + userModel.id + "_image";
                    // The key alias is the lowercased organization name plus name, id and
                    // "_image"; organization "Org", name "n1" and id "7" give "orgn17_image".
                    try {
                        // The stored picture text is split at character 16: the remainder is
                        // Base64-decoded and passed as the second argument, the first 16
                        // characters decoded as the third. A value shorter than 16 characters
                        // throws in substring and lands in the general catch.
                        image = new KeyStoreDecryptor().decrypt(alias,
                                Base64Codec.decode(jsonArray.optJSONObject(index).optString("profilePic").substring(16)),
                                Base64Codec.decode(jsonArray.optJSONObject(index).optString("profilePic").substring(0, 16)));
                    } catch (UnrecoverableEntryException | NoSuchAlgorithmException | KeyStoreException | NoSuchPaddingException | NoSuchProviderException | IOException |
                            InvalidKeyException e) {
                        // Keystore and cipher setup failures clear the picture without printing;
                        // other failures are printed first. Either way profilePic ends up as "".
                        image = "";
                    } catch (Exception e) {
                        e.printStackTrace();
                        image = "";
                    }
                    // Replaces the encrypted text with the decrypted picture, or with "" if
                    // decryption failed.
                    userModel.profilePic = image;

                }

                // Biometrics are looked up for the organization and id left in the model, which
                // belong to the last user processed.
                Context context = this.context;
                String userOrganization = userModel.organizationName;
                String id = userModel.id;
                UserBiometricsRepository userBiometricsRepo = new UserBiometricsRepository(
                        userOrganization,
                        id,
                        context);

                List<UserBiometricsInfo> biometrics = userBiometricsRepo.getBiometrics(userModel.organizationName, userModel.id);
                // With no stored biometrics, userBiometrics is left unset.
                if (!biometrics.isEmpty()) {
                    // The same Gson-to-org.json round trip as above turns each stored record into
                    // a UserBiometricsModel.
                    String biometricJSON = new Gson().toJson(biometrics);
                    JSONArray biometricJSONArray = new JSONArray(biometricJSON);
                    ArrayList<UserBiometricsModel> userBiometricsList = new ArrayList<>();
                    for (int i = 0; i < biometricJSONArray.length(); i++) {
                        UserBiometricsModel userBiometricsModel = new UserBiometricsModel();
                        userBiometricsModel.type         = biometricJSONArray.optJSONObject(i).optString("type");
                        userBiometricsModel.position     = biometricJSONArray.optJSONObject(i).optString("position");
                        userBiometricsModel.format       = biometricJSONArray.optJSONObject(i).optString("format");
                        userBiometricsModel.data         = biometricJSONArray.optJSONObject(i).optString("data");
                        userBiometricsModel.organizationName = biometricJSONArray.optJSONObject(i).optString("organizationName");
                        userBiometricsList.add(userBiometricsModel);
                    }
                    userModel.userBiometrics = userBiometricsList;
                }
            } catch (JSONException e) {
                // A parse failure is only printed; the model is returned with whatever fields were
                // filled before it.
                e.printStackTrace();
            }
        }
        return userModel;
    }

    /**
     * Stahuje access-token + refresh-token pro toto zařízení v dané organizaci a ukládá je zašifrované
     * pod keystore aliasem organizace (a uživatele). Blokující volání.
     *
     * @param organizationName organizace, ze které se token vyžaduje
     * @param cachePolicy      příznak předaný do {@link RequestDispatcher#requestGET}
     * @param userId           uživatel, pro kterého se token vyžaduje
     * @return {@link ResponseModel} gateway volání, které skončilo úspěchem nebo chybou 404/410,
     *         jinak prázdný model
     */
    public final ResponseModel fetchAccessToken(
            String organizationName,
            int cachePolicy,
            String userId
    ) {
        // Gateways stored for the organization are tried in order until one gives a 404, 410 or
        // 200 reply or the network drops.
        ArrayList<GatewayInfo> arrGWF = gatewayRepo.gatewayDao.getGateways(organizationName);
        ResponseModel resModel = new ResponseModel();

        // The Android device id goes into the request path. Organization "org", device "d1" and
        // user "u1" give host:port/api/v1/organizations/org/mobile-device/d1/users/u1/token.
        String aid = AppUtils.getAndroidId(context);
        // Offline before any request: return status 93 with data "No Internet" and contact no
        // gateway.
        if (!AppUtils.isNetworkAvailable(context)) {
            resModel.setData("No Internet");
            resModel.setStatusCode(93);
            return resModel;
        }
        for (GatewayInfo gatewayInfo : arrGWF) {
            String hostURL    = AppUtils.buildUrl(gatewayInfo.host, gatewayInfo.port) + "/api/v1/organizations/" + organizationName + "/mobile-device/" + aid + "/users/" + userId + "/token";
            // Each request overwrites resModel; statuses other than 404, 410 and 200 fall through
            // to the next gateway.
            resModel          = RequestDispatcher.requestGET(hostURL, gatewayInfo, null, context, cachePolicy);
            // Checked again after the request, so a connection lost during the call also yields
            // status 93 whatever the gateway returned.
            if (!AppUtils.isNetworkAvailable(context)) {
                resModel.setData("No Internet");
                resModel.setStatusCode(93);
                return resModel;
            } else if (resModel.getStatusCode() == 404) {
                return resModel;
            } else if (resModel.getStatusCode() == 410) {
                return resModel;
            } else if (resModel.getStatusCode() == 200) {
                try {
                    // Parse errors here and in the storage steps below reach the outer catch,
                    // which prints them and moves on to the next gateway.
                    TokenDetails accessToken = new Gson().fromJson(resModel.getData(), TokenDetails.class);
                    String statusFlag = accessToken.getUser_status();
                    // A user status of "removed", in any letter case, is reported as 404. Any
                    // other non-null status, and a null status, store the tokens the same way.
                    if (statusFlag != null) {
                        if (statusFlag.equalsIgnoreCase("removed")) {
                            resModel.setStatusCode(404);
                            return resModel;
                        } else {
                            // A new gateway record copies host, port and session id with a
                            // lowercased organization name. Only the token fields set below and
                            // the encryption key are added before it is saved.
                            GatewayInfo newGWFconfig = new GatewayInfo();
                            newGWFconfig.host              = gatewayInfo.host;
                            newGWFconfig.port              = gatewayInfo.port;
                            newGWFconfig.sessionId         = gatewayInfo.sessionId;
                            newGWFconfig.organizationName        = gatewayInfo.organizationName.toLowerCase();

                            Context context = this.context;
                            String alias;
                            // tokens handed to the user table when a user is given
                            String refreshTokenValue = "";
                            String access_token = accessToken.getAccessToken();
                            // An access token that is null, empty or the text "null" is not
                            // stored, and the saved record then carries no access token.
                            if (access_token != null && !access_token.equalsIgnoreCase("") &&
                                    !access_token.equalsIgnoreCase("null")) {
                                // Alias example: organization "Org" with no user gives
                                // "org_access_token"; with userId "U1" it gives
                                // "orgu1_access_token", so each user has a separate key.
                                alias = gatewayInfo.organizationName.toLowerCase() + "_access_token";
                                if (userId != null) {
                                    alias = gatewayInfo.organizationName.toLowerCase() + userId.toLowerCase() + "_access_token";
                                }
                                try {
                                    // Any existing AndroidKeyStore entry under the alias is
                                    // deleted before encrypting. Failures here are only printed,
                                    // and encryption still runs.
                                    KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
                                    keyStore.load(null);
                                    if (keyStore.containsAlias(alias)) {
                                        keyStore.deleteEntry(alias);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // With a user, the ciphertext stays in access_token for the user
                                // row and the gateway record gets no access token. If encryption
                                // fails, the user row gets "".
                                if (userId != null) {
                                    try {
                                        access_token = new KeyStoreEncryptor().encrypt(alias, access_token, context);
                                    } catch (UnrecoverableEntryException | NoSuchAlgorithmException | NoSuchProviderException | KeyStoreException | IOException | NoSuchPaddingException | InvalidKeyException ignored) {
                                        access_token = "";

                                    } catch (InvalidAlgorithmParameterException | SignatureException | IllegalBlockSizeException | BadPaddingException e) {
                                        e.printStackTrace();
                                        access_token = "";
                                    }
                                } else {
                                    // Without a user, the ciphertext goes onto the gateway record
                                    // instead, or "" if encryption fails.
                                    try {
                                        newGWFconfig.accessToken = new KeyStoreEncryptor().encrypt(alias, access_token, context);
                                    } catch (UnrecoverableEntryException | NoSuchAlgorithmException | NoSuchProviderException | KeyStoreException | IOException | NoSuchPaddingException | InvalidKeyException ignored) {
                                        newGWFconfig.accessToken = "";
                                    } catch (InvalidAlgorithmParameterException | SignatureException | IllegalBlockSizeException | BadPaddingException e) {
                                        e.printStackTrace();
                                        newGWFconfig.accessToken = "";
                                    }
                                }
                            }
                            String refresh_token = accessToken.getRefreshToken();
                            if (refresh_token != null && !refresh_token.equalsIgnoreCase("") &&
                                    !refresh_token.equalsIgnoreCase("null")) {
                                // Refresh aliases follow the same pattern with the suffix
                                // "_refresh_access_token", and any old entry is deleted the same
                                // way.
                                alias = gatewayInfo.organizationName.toLowerCase() + "_refresh_access_token";
                                if (userId != null) {
                                    alias = gatewayInfo.organizationName.toLowerCase() + userId.toLowerCase() + "_refresh_access_token";
                                }
                                try {
                                    KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
                                    keyStore.load(null);
                                    if (keyStore.containsAlias(alias)) {
                                        keyStore.deleteEntry(alias);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // With a user, the encrypted refresh token only reaches the user
                                // row. Key and cipher setup failures leave it "" without printing.
                                if (userId != null) {
                                    try {
                                        refreshTokenValue = new KeyStoreEncryptor().encrypt(alias, refresh_token, context);
                                    } catch (UnrecoverableEntryException | NoSuchAlgorithmException | NoSuchProviderException | KeyStoreException | IOException | NoSuchPaddingException | InvalidKeyException ignored) {
                                    } catch (InvalidAlgorithmParameterException | SignatureException | IllegalBlockSizeException | BadPaddingException e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    try {
                                        // Without a user, the encrypted refresh token is put on
                                        // the gateway record, as "" if encryption failed.
                                        refreshTokenValue = new KeyStoreEncryptor().encrypt(alias, refresh_token, context);
                                    } catch (UnrecoverableEntryException | NoSuchAlgorithmException | NoSuchProviderException | KeyStoreException | IOException | NoSuchPaddingException | InvalidKeyException ignored) {
                                    } catch (InvalidAlgorithmParameterException | SignatureException | IllegalBlockSizeException | BadPaddingException e) {
                                        e.printStackTrace();
                                    }
                                    newGWFconfig.refreshToken = refreshTokenValue;
                                }
                            } else {
                                // When the refresh token is absent, empty or the text "null", the
                                // user row receives that raw value, which may be null.
                                refreshTokenValue = refresh_token;
                            }
                            if (userId != null) {
                                // A repository scoped to this organization and user writes both
                                // tokens and the encryption key to that user's row.
                                UserRepository userInfoController = new UserRepository(
                                        organizationName,
                                        userId,
                                        context);

                                userInfoController.userDao
                                        .updateTokens(userId, organizationName, access_token, refreshTokenValue, accessToken.getEncAESkey());
                            }
                            // The encryption key from the reply is saved on the gateway record as
                            // received, whether or not a user is given.
                            newGWFconfig.encAESkey = accessToken.getEncAESkey();
                            gatewayRepo.saveGateway(newGWFconfig);
                            // The caller gets the gateway's 200 reply, not the stored values.
                            return resModel;
                        }
                    } else {
                        // A null user status repeats the storage steps of the non-removed branch
                        // one for one.
                        GatewayInfo newGWFconfig = new GatewayInfo();
                        newGWFconfig.host              = gatewayInfo.host;
                        newGWFconfig.port              = gatewayInfo.port;
                        newGWFconfig.sessionId         = gatewayInfo.sessionId;
                        newGWFconfig.organizationName        = gatewayInfo.organizationName.toLowerCase();

                        Context context = this.context;
                        String alias;
                        // tokens handed to the user table when a user is given
                        String refreshTokenValue = "";
                        String access_token = accessToken.getAccessToken();
                        if (access_token != null && !access_token.equalsIgnoreCase("") &&
                                !access_token.equalsIgnoreCase("null")) {
                            // Same alias scheme as above: lowercased organization, optional
                            // lowercased user id, then "_access_token".
                            alias = gatewayInfo.organizationName.toLowerCase() + "_access_token";
                            if (userId != null) {
                                alias = gatewayInfo.organizationName.toLowerCase() + userId.toLowerCase() + "_access_token";
                            }
                            try {
                                KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
                                keyStore.load(null);
                                if (keyStore.containsAlias(alias)) {
                                    keyStore.deleteEntry(alias);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // The ciphertext goes to the user row when a user is given, otherwise
                            // onto the gateway record; an encryption failure stores "".
                            if (userId != null) {
                                try {
                                    access_token = new KeyStoreEncryptor().encrypt(alias, access_token, context);
                                } catch (UnrecoverableEntryException | NoSuchAlgorithmException | NoSuchProviderException | KeyStoreException | IOException | NoSuchPaddingException | InvalidKeyException ignored) {
                                    access_token = "";

                                } catch (InvalidAlgorithmParameterException | SignatureException | IllegalBlockSizeException | BadPaddingException e) {
                                    e.printStackTrace();
                                    access_token = "";
                                }
                            } else {
                                try {
                                    newGWFconfig.accessToken = new KeyStoreEncryptor().encrypt(alias, access_token, context);
                                } catch (UnrecoverableEntryException | NoSuchAlgorithmException | NoSuchProviderException | KeyStoreException | IOException | NoSuchPaddingException | InvalidKeyException ignored) {
                                    newGWFconfig.accessToken = "";
                                } catch (InvalidAlgorithmParameterException | SignatureException | IllegalBlockSizeException | BadPaddingException e) {
                                    e.printStackTrace();
                                    newGWFconfig.accessToken = "";
                                }
                            }
                        }
                        String refresh_token = accessToken.getRefreshToken();
                        if (refresh_token != null && !refresh_token.equalsIgnoreCase("") &&
                                !refresh_token.equalsIgnoreCase("null")) {
                            alias = gatewayInfo.organizationName.toLowerCase() + "_refresh_access_token";
                            if (userId != null) {
                                alias = gatewayInfo.organizationName.toLowerCase() + userId.toLowerCase() + "_refresh_access_token";
                            }
                            try {
                                KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
                                keyStore.load(null);
                                if (keyStore.containsAlias(alias)) {
                                    keyStore.deleteEntry(alias);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if (userId != null) {
                                try {
                                    refreshTokenValue = new KeyStoreEncryptor().encrypt(alias, refresh_token, context);
                                } catch (UnrecoverableEntryException | NoSuchAlgorithmException | NoSuchProviderException | KeyStoreException | IOException | NoSuchPaddingException | InvalidKeyException ignored) {
                                } catch (InvalidAlgorithmParameterException | SignatureException | IllegalBlockSizeException | BadPaddingException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                try {
                                    refreshTokenValue = new KeyStoreEncryptor().encrypt(alias, refresh_token, context);
                                } catch (UnrecoverableEntryException | NoSuchAlgorithmException | NoSuchProviderException | KeyStoreException | IOException | NoSuchPaddingException | InvalidKeyException ignored) {
                                } catch (InvalidAlgorithmParameterException | SignatureException | IllegalBlockSizeException | BadPaddingException e) {
                                    e.printStackTrace();
                                }
                                newGWFconfig.refreshToken = refreshTokenValue;
                            }
                        } else {
                            // An absent, empty or "null" refresh token is passed to the user row
                            // as its raw value, as in the other branch.
                            refreshTokenValue = refresh_token;
                        }
                        if (userId != null) {
                            UserRepository userInfoController = new UserRepository(
                                    organizationName,
                                    userId,
                                    context);

                            userInfoController.userDao
                                    .updateTokens(userId, organizationName, access_token, refreshTokenValue, accessToken.getEncAESkey());
                        }
                        newGWFconfig.encAESkey = accessToken.getEncAESkey();
                        // Saved and returned exactly as in the non-null status branch.
                        gatewayRepo.saveGateway(newGWFconfig);
                        return resModel;
                    }
                } catch (Exception e) {
                    // Only printed; the loop then tries the next gateway.
                    e.printStackTrace();
                }
            }
        }
        // Reached when no gateway is stored, when a 200 reply failed during parsing or storage, or
        // when no reply was 404, 410 or 200. A fresh ResponseModel is returned, not the last
        // reply.
        return new ResponseModel();
    }
}
