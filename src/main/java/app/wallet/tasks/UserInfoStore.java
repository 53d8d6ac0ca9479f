/*
 * Reads and writes the wallet's locally stored credentials and turns them into display models.
 * buildMobileIdModels serializes every configured credential to JSON and reads its fields back by
 * name. It decrypts OTP secrets through the key store and merges user, KeyCloak OTP, image and
 * certificate data into each model. It also generates current TOTP codes and deletes any
 * credential whose code comes back empty. saveConfiguredCredential creates or updates an OTP
 * credential record for one user, while static helpers parse keys and certificates and check RSA
 * signatures, and getLogHistoryEvents loads log entries together with their file contents.
 */
package app.wallet.tasks;

import android.content.Context;
import android.content.SharedPreferences;

import org.bouncycastle.util.encoders.Base64;
import app.helpers.Base64Codec;
import app.helpers.KeyStoreDecryptor;
import app.helpers.AppUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import com.telnozo.wallet.android.sdk.db.repos.IdentityBackImageRepository;
import com.telnozo.wallet.android.sdk.db.repos.MultiUserRepository;
import com.telnozo.wallet.android.sdk.db.repos.GatewayRepository;
import com.telnozo.wallet.android.sdk.db.repos.IdentityFrontImageRepository;
import com.telnozo.wallet.android.sdk.db.repos.KeyCloakOtpRepository;
import com.telnozo.wallet.android.sdk.db.repos.HistoryRepository;
import com.telnozo.wallet.android.sdk.db.repos.WfMobileIDStepConfigRepository;
import com.telnozo.wallet.android.sdk.db.repos.UserRepository;
import com.telnozo.wallet.android.sdk.db.repos.TokenRepository;
import com.telnozo.wallet.android.sdk.db.repos.VisualTemplateRepository;
import com.telnozo.wallet.android.sdk.db.tables.ConfiguredCredentialsTemplatesInfo;
import com.telnozo.wallet.android.sdk.db.tables.KeyCloakOtpInfo;
import com.telnozo.wallet.android.sdk.db.tables.LogHistoryInfo;
import com.telnozo.wallet.android.sdk.db.tables.UserInfo;
import com.telnozo.wallet.android.sdk.db.tables.WfMobileIDStepIdentityConfigsInfo;
import com.telnozo.wallet.android.sdk.models.identities.DetailDataModel;
import com.telnozo.wallet.android.sdk.models.identities.LogHistoryEventModel;
import com.telnozo.wallet.android.sdk.models.identities.MobileIDModel;
import com.telnozo.wallet.android.sdk.models.identities.PKITabData;
import com.telnozo.wallet.android.sdk.models.identities.PushVerifyModel;
import com.telnozo.wallet.android.sdk.models.identities.VisualDataModel;
import com.telnozo.wallet.android.sdk.models.identities.VisualIDCertificateData;
import com.telnozo.wallet.android.sdk.models.identities.VisualOtpModel;
import com.telnozo.wallet.android.sdk.services.models.request.visualidrequest.WFCertificateModel;
import com.telnozo.wallet.android.sdk.utilities.otp.TokenCode;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.UnrecoverableEntryException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.security.spec.X509EncodedKeySpec;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.crypto.NoSuchPaddingException;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Each instance owns its own repositories. All fields except userInfoRepo and stepConfigRepo are
 * created once in the constructor and stay final.
 */
public final class UserInfoStore {
    public final Context context;
    public final HistoryRepository logHistoryRepo;
    public final TokenRepository visualIdRepo;
    public final GatewayRepository credentialConfigRepo;
    public final MultiUserRepository configuredCredentialRepo;
    public final VisualTemplateRepository visualTemplateRepo;
    public final KeyCloakOtpRepository keyCloakOtpRepo;
    public final KeyCloakOtpRepository otpTokenRepo;
    /**
     * These two are mutable and start out null. buildMobileIdModels and saveConfiguredCredential
     * reassign them to user-scoped repositories, so a value passed to a setter is replaced the
     * next time either method runs.
     */
    public UserRepository userInfoRepo;
    public WfMobileIDStepConfigRepository stepConfigRepo;

    /**
     * Builds the shared repositories from the application context alone. The per-user repositories
     * created later also take an organization name and a user id.
     */
    public UserInfoStore(Context appContext) {
        this.context = appContext;
        this.credentialConfigRepo = new GatewayRepository(appContext);
        this.configuredCredentialRepo = new MultiUserRepository(appContext);
        this.visualTemplateRepo = new VisualTemplateRepository(appContext);
        this.keyCloakOtpRepo = new KeyCloakOtpRepository(appContext);
        this.visualIdRepo = new TokenRepository(appContext);
        this.otpTokenRepo = new KeyCloakOtpRepository(appContext);
        this.logHistoryRepo = new HistoryRepository(appContext);
    }

    /**
     * The static methods mirror the instance getters and setters below and take the store as an
     * explicit argument. Both forms read and write the same fields.
     */
    public static Context getContext(UserInfoStore store) {
        return store.context;
    }

    public static void setUserInfoRepo(UserInfoStore store, UserRepository repo) {
        store.userInfoRepo = repo;
    }

    public static void setStepConfigRepo(UserInfoStore store, WfMobileIDStepConfigRepository repo) {
        store.stepConfigRepo = repo;
    }

    public static GatewayRepository getCredentialConfigRepo(UserInfoStore store) {
        return store.credentialConfigRepo;
    }

    public static UserRepository getUserInfoRepo(UserInfoStore store) {
        return store.userInfoRepo;
    }

    public static VisualTemplateRepository getVisualTemplateRepo(UserInfoStore store) {
        return store.visualTemplateRepo;
    }

    public static WfMobileIDStepConfigRepository getStepConfigRepo(UserInfoStore store) {
        return store.stepConfigRepo;
    }

    public static TokenRepository getVisualIdRepo(UserInfoStore store) {
        return store.visualIdRepo;
    }

    public static KeyCloakOtpRepository getKeyCloakOtpRepo(UserInfoStore store) {
        return store.keyCloakOtpRepo;
    }

    public Context getContext() {
        return context;
    }

    public void setUserInfoRepo(UserRepository repo) {
        userInfoRepo = repo;
    }

    public void setStepConfigRepo(WfMobileIDStepConfigRepository repo) {
        stepConfigRepo = repo;
    }

    public GatewayRepository getCredentialConfigRepo() {
        return credentialConfigRepo;
    }

    public UserRepository getUserInfoRepo() {
        return userInfoRepo;
    }

    public VisualTemplateRepository getVisualTemplateRepo() {
        return visualTemplateRepo;
    }

    public WfMobileIDStepConfigRepository getStepConfigRepo() {
        return stepConfigRepo;
    }

    public TokenRepository getVisualIdRepo() {
        return visualIdRepo;
    }

    public KeyCloakOtpRepository getKeyCloakOtpRepo() {
        return keyCloakOtpRepo;
    }

    /**
     * Creates or updates an OTP-only credential record built from the given user. It also leaves
     * stepConfigRepo pointing at that user's step-config repository.
     */
    public final void saveConfiguredCredential(UserInfo user) {
        ConfiguredCredentialsTemplatesInfo cred = new ConfiguredCredentialsTemplatesInfo();
        cred.otp = true;
        cred.organizationName = user.organizationName;
        cred.host = user.host;
        cred.userId = user.id;
        cred.visualTemplateID = "";
        cred.canIssueIdentity = user.canIssueIdentity;
        cred.isDownloaded = "Yes";
        // Replaces the shared stepConfigRepo field with one scoped to this user's organization and
        // id. Later getStepConfigRepo calls therefore see this user's repository.
        stepConfigRepo = new WfMobileIDStepConfigRepository(user.organizationName, user.id, context);
        List<WfMobileIDStepIdentityConfigsInfo> stepConfigs = stepConfigRepo.getStepConfigsByUser(user.organizationName, user.id);
        // The first step config, if any, supplies the template name, friendly name and config id,
        // and the id becomes text by concatenating it with "". Without step configs the record
        // gets the fixed defaults below.
        if (stepConfigs != null && !stepConfigs.isEmpty()) {
            cred.visualTemplateName = stepConfigs.get(0).identityTypeName;
            cred.friendlyName = stepConfigs.get(0).friendlyName;
            cred.wfMobileIDStepIdentityConfigId = stepConfigs.get(0).wfMobileIDStepIdentityConfigId + "";
        } else {
            cred.visualTemplateName = "My Identities";
            cred.friendlyName = "OTP";
        }
        cred.userName = user.name;
        // Secret, algorithm, digits and period are left empty or zero. buildMobileIdModels
        // therefore generates no code for this record unless a KeyCloak OTP entry for the user
        // supplies positive digits and period.
        cred.secret = "";
        cred.algorithm = "";
        cred.digits = 0;
        cred.period = 0;
        MultiUserRepository store = new MultiUserRepository(cred.organizationName, cred.userId, context);
        // Existing rows are looked up by organization and userName, while the repository is scoped
        // by userId. An empty result inserts the record as a one-element array; otherwise the
        // record is passed to saveCredential.
        List<ConfiguredCredentialsTemplatesInfo> existing = store.getEntriesByOrganization(cred.organizationName, cred.userName);
        if (existing.isEmpty()) {
            new MultiUserRepository(cred.organizationName, cred.userId, context).dao.insert(new ConfiguredCredentialsTemplatesInfo[]{cred});
        } else {
            new MultiUserRepository(cred.organizationName, cred.userId, context).saveCredential(cred);
        }
    }

    /**
     * Decodes X.509 SubjectPublicKeyInfo bytes into a key of the named algorithm, such as "RSA".
     * Any failure, including an unknown algorithm or malformed bytes, is printed and yields null,
     * so callers must check for null.
     */
    public static PublicKey toPublicKey(byte[] publicKey, String algo) {
        PublicKey key = null;
        try {
            X509EncodedKeySpec keySpec = new X509EncodedKeySpec(publicKey);
            KeyFactory keyFactory = KeyFactory.getInstance(algo);
            key = keyFactory.generatePublic(keySpec);
        } catch (java.lang.Exception e) {
            e.printStackTrace();
        }
        return key;
    }

    /**
     * Parses a single X.509 certificate from the given bytes. A CertificateException is printed
     * and produces null, which buildMobileIdModels uses to decide whether a PKI entry is added.
     */
    public static X509Certificate toX509Certificate(byte[] publicKey) {
        X509Certificate certificate = null;
        try {
            CertificateFactory cf = CertificateFactory.getInstance("X.509");
            certificate = (X509Certificate) cf.generateCertificate(new ByteArrayInputStream(publicKey));
        } catch (CertificateException e) {
            e.printStackTrace();
        }

        return certificate;
    }

    /**
     * Checks a Base64-encoded SHA256withRSA signature over the UTF-8 bytes of dataString. A
     * signature that does not match returns false, while key, algorithm and encoding errors
     * propagate to the caller.
     */
    public static boolean verifySignature(String dataString, String signature, PublicKey pubKey) throws UnsupportedEncodingException, InvalidKeyException, NoSuchAlgorithmException, SignatureException {
        Signature sign = Signature.getInstance("SHA256withRSA");
        sign.initVerify(pubKey);
        sign.update((dataString).getBytes("UTF-8"));
        boolean result = sign.verify(Base64.decode(signature));
        return result;
    }

    /**
     * Builds one MobileIDModel for each stored configured credential and returns them in a raw
     * ArrayList, which is empty when no credentials exist. Reading has side effects: it reassigns
     * userInfoRepo and may delete credentials whose OTP code comes back empty. A JSONException
     * ends the loop and returns the models built so far.
     */
    public final ArrayList buildMobileIdModels() {
        ArrayList<MobileIDModel> mobileIDsList = new ArrayList<>();
        ArrayList<ConfiguredCredentialsTemplatesInfo> configuredCredentialsTemplatesInfoList = configuredCredentialRepo.getAllCredentials();
        if (!configuredCredentialsTemplatesInfoList.isEmpty()) {
            // Gson leaves null fields out by default, so a missing value reads back as "" from
            // optString, false from optBoolean and 0 from optInt or optLong. The keys read below
            // must match the serialized field names of ConfiguredCredentialsTemplatesInfo.
            String customUserInfoList = new GsonBuilder().create().toJson(configuredCredentialsTemplatesInfoList);

            try {
                JSONArray jsonArray = new JSONArray(customUserInfoList);

                for (int i = 0; i < jsonArray.length(); i++) {
                    MobileIDModel model = new MobileIDModel();
                    model.organizationName = jsonArray.getJSONObject(i).optString("organizationName");
                    model.host = jsonArray.optJSONObject(i).optString("host");
                    model.id = jsonArray.optJSONObject(i).optString("visualTemplateID");
                    // isVisual is false when visualTemplateID is empty or the literal text "null",
                    // and true otherwise. saveConfiguredCredential stores "", so its records are
                    // never visual.
                    model.isVisual = (model.id == null || model.id.equals("") || model.id.equalsIgnoreCase("null")) ? Boolean.FALSE : Boolean.TRUE;
                    model.isOTP = jsonArray.optJSONObject(i).optBoolean("otp");
                    model.isPKI = jsonArray.optJSONObject(i).optBoolean("pkiCertificatesEnabled");
                    model.pushCredentialId = jsonArray.optJSONObject(i).optString("pushCredentialId");
                    model.softOTPCredentialId = jsonArray.optJSONObject(i).optString("softOTPCredentialId");
                    model.certCredentialIds = jsonArray.optJSONObject(i).optString("certCredentialIds");
                    model.isPush = jsonArray.optJSONObject(i).optBoolean("pushVerify");
                    model.fido2 = jsonArray.optJSONObject(i).optBoolean("fido2");
                    model.webAuthnCredID = jsonArray.optJSONObject(i).optString("webAuthnCredID");
                    // Every model receives the same identityValue from the "uMobileID"
                    // preferences, or "NA" when that key is unset.
                    SharedPreferences sharedPreferencesIdentityValue = context.getSharedPreferences("uMobileID", Context.MODE_PRIVATE);
                    model.identityValue = sharedPreferencesIdentityValue.getString("identityValue", "NA");
                    model.userId = jsonArray.optJSONObject(i).optString("userId");
                    model.type = jsonArray.optJSONObject(i).optString("visualTemplateName");
                    model.isSignature = jsonArray.optJSONObject(i).optString("isSigned");
                    model.friendlyName = jsonArray.optJSONObject(i).optString("friendlyName");
                    model.mobileCredentialSeralNumber = jsonArray.optJSONObject(i).optString("mobileCredentialSeralNumber");
                    model.wfMobileIDStepIdentityConfigId = jsonArray.optJSONObject(i).optString("wfMobileIDStepIdentityConfigId");
                    model.canIssueIdentity = jsonArray.optJSONObject(i).optBoolean("canIssueIdentity");
                    model.is3rdPartyOtp = jsonArray.optJSONObject(i).optBoolean("is3rdPartyOtp");
                    model.userName = jsonArray.optJSONObject(i).optString("userName");
                    model.algorithm = jsonArray.optJSONObject(i).optString("algorithm");
                    model.digits = jsonArray.optJSONObject(i).optInt("digits");
                    model.period = jsonArray.optJSONObject(i).optInt("period");
                    model.otp_type = jsonArray.optJSONObject(i).optString("otp_type");
                    model.otp_counter = jsonArray.optJSONObject(i).optLong("otp_counter");
                    model.identityTypeName = jsonArray.optJSONObject(i).optString("identityTypeName");
                    model.mDOC = jsonArray.optJSONObject(i).optBoolean("mDOC");
                    model.mDOCType = jsonArray.optJSONObject(i).optString("mDOCType");
                    model.nameSpaceFields = jsonArray.optJSONObject(i).optString("nameSpaceFields");
                    String encSecret = jsonArray.optJSONObject(i).optString("secret");
                    // The alias joins the lowercased organization, the user name and the step
                    // config id. For example, organization "OrgA", user "bob" and config id "7"
                    // give "orgabob7_otp_secret". It has to match the alias the secret was
                    // encrypted under.
                    String keyAlias = model.organizationName.toLowerCase() + model.userName + model.wfMobileIDStepIdentityConfigId + "_otp_secret";
                    String decSecret = "";
                    // the stored secret is split after its first 16 characters into two Base64 parts
                    try {
                        KeyStoreDecryptor keyStoreDecryptor = new KeyStoreDecryptor();
                        // The decoded first 16 characters go in as the third argument and the
                        // decoded remainder as the second. A value shorter than 16 characters,
                        // including "", makes substring throw; the general catch below takes that
                        // exception and leaves decSecret empty.
                        decSecret = keyStoreDecryptor.decrypt(keyAlias, Base64Codec.decode(encSecret.substring(16)), Base64Codec.decode(encSecret.substring(0, 16)));
                    } catch (UnrecoverableEntryException | NoSuchAlgorithmException | KeyStoreException |
                             NoSuchPaddingException | NoSuchProviderException | IOException |
                             InvalidKeyException ignored) {
                    } catch (java.lang.Exception e) {
                        e.printStackTrace();
                    }
                    // When decryption yields nothing or the text "null", the stored value itself
                    // is used. The secret handed to code generation may therefore still be the
                    // encrypted text.
                    if (!decSecret.equals("") && !decSecret.equals("null")) {
                        model.secret = decSecret;
                    } else {
                        model.secret = encSecret;
                    }

                    // Replaces the shared userInfoRepo with one scoped to this credential's
                    // organization and user, so after the loop the field holds the last
                    // credential's repository.
                    userInfoRepo = new UserRepository(model.organizationName, model.userId, context);
                    // storedSecret records which encrypted value to delete by if code generation
                    // later fails. It switches to the KeyCloak secret when a KeyCloak entry is
                    // found.
                    String storedSecret = encSecret;
                    List<UserInfo> userInfoList = userInfoRepo.getUsersByKey(model.userId, model.organizationName);
                    // Only OTP credentials with a matching user row enter this block. They take
                    // canIssueIdentity from that row and look up KeyCloak OTP entries by the
                    // user's name. The first entry found overrides secret, algorithm, digits and
                    // period.
                    if (model.isOTP && userInfoList != null && !userInfoList.isEmpty()) {
                        model.canIssueIdentity = userInfoList.get(0).canIssueIdentity;
                        List<KeyCloakOtpInfo> keyCloakOtpInfos = keyCloakOtpRepo.getKeyCloakOtpInfo(userInfoList.get(0).name, model.organizationName);
                        if (keyCloakOtpInfos != null && !keyCloakOtpInfos.isEmpty()) {
                            String encryptedSecret = keyCloakOtpInfos.get(0).secret;
                            storedSecret = encryptedSecret;
                            String decryptedSecret = "";
                            // This alias leaves out the step config id, so the same organization
                            // and user give "orgabob_otp_secret". Decryption failures are handled
                            // the same way as above.
                            String threadKeyAlias = model.organizationName.toLowerCase() + model.userName + "_otp_secret";
                            try {
                                KeyStoreDecryptor keyStoreDecryptor = new KeyStoreDecryptor();
                                decryptedSecret = keyStoreDecryptor.decrypt(threadKeyAlias, Base64Codec.decode(encryptedSecret.substring(16)), Base64Codec.decode(encryptedSecret.substring(0, 16)));
                            } catch (UnrecoverableEntryException | NoSuchAlgorithmException |
                                     KeyStoreException |
                                     NoSuchPaddingException | NoSuchProviderException | IOException |
                                     InvalidKeyException ignored) {
                            } catch (java.lang.Exception e) {
                                e.printStackTrace();
                            }


                            if (!decryptedSecret.equals("") && !decryptedSecret.equals("null")) {
                                model.secret = decryptedSecret;
                            } else {
                                model.secret = encryptedSecret;
                            }
                            model.algorithm = keyCloakOtpInfos.get(0).algorithm;
                            model.digits = keyCloakOtpInfos.get(0).digits;
                            model.period = keyCloakOtpInfos.get(0).period;
                        }
                    }
                    // "Active" in any letter case maps to "1". Any other value, including a
                    // missing one that reads back as "", maps to "0".
                    String isActive = jsonArray.optJSONObject(i).optString("isStatus");
                    try {
                        model.isStatus = isActive.equalsIgnoreCase("Active") ? "1" : "0";
                    } catch (java.lang.Exception e) {
                        e.printStackTrace();
                        model.isStatus = "0";
                    }
                    // The certificate display fields are copied as text straight from the
                    // credential's JSON.
                    VisualIDCertificateData visualIDCertificateData = new VisualIDCertificateData();
                    visualIDCertificateData.signedBy = jsonArray.optJSONObject(i).optString("signedBy");
                    visualIDCertificateData.signDate = jsonArray.optJSONObject(i).optString("signDate");
                    visualIDCertificateData.sourceOfTrust = jsonArray.optJSONObject(i).optString("sourceOfTrust");
                    visualIDCertificateData.lastChecked = jsonArray.optJSONObject(i).optString("lastChecked");
                    visualIDCertificateData.certField = jsonArray.optJSONObject(i).optString("certField");

                    model.visualIDCertificateData = visualIDCertificateData;

                    VisualDataModel visual = new VisualDataModel();
                    String status = jsonArray.optJSONObject(i).optString("isStatus");
                    // status keeps the raw value lowercased, unlike the "1"/"0" form stored in
                    // model.isStatus.
                    visual.status = status.toLowerCase();
                    // The front and back images are looked up by user id, organization and
                    // visualTemplateID, which is model.id.
                    String visualImg = new IdentityFrontImageRepository(model.organizationName, model.userId, context).getFrontImageValue(model.userId, model.organizationName, model.id);
                    String qrImg = new IdentityBackImageRepository(model.organizationName, model.userId, context).getBackImageValue(model.userId, model.organizationName, model.id);
                    visual.idImg = visualImg;
                    visual.backImg = qrImg;
                    visual.isSigned = jsonArray.optJSONObject(i).optString("isSigned");
                    visual.qrImg = jsonArray.optJSONObject(i).optString("qrCodeData");
                    // An orientation of "horizontal" in any letter case gives "1", and anything
                    // else gives "0".
                    String frontOrientation = jsonArray.getJSONObject(i).optString("frontOrientation");
                    try {
                        visual.frontOrientation = frontOrientation.equalsIgnoreCase("horizontal") ? "1" : "0";
                    } catch (java.lang.Exception e) {
                        e.printStackTrace();
                        visual.frontOrientation = "0";
                    }
                    String backOrientation = jsonArray.getJSONObject(i).optString("backOrientation");
                    try {
                        visual.backOrientation = backOrientation.equalsIgnoreCase("horizontal") ? "1" : "0";
                    } catch (java.lang.Exception e) {
                        e.printStackTrace();
                        visual.backOrientation = "0";
                    }

                    ArrayList<DetailDataModel> detailDataModels = new ArrayList<>();
                    ArrayList<DetailDataModel> covidInfoList = new ArrayList<>();
                    // visualData is JSON array text whose objects carry labelName and value.
                    // Entries whose value is empty or "null" are skipped. A parse error drops the
                    // remaining details for this credential, but the model itself is still kept.
                    String visualData = jsonArray.optJSONObject(i).optString("visualData");
                    try {
                        if (visualData.length() > 0) {
                            JSONArray visArray = new JSONArray(visualData);
                            for (int l = 0; l < visArray.length(); l++) {
                                DetailDataModel detailDataModel = new DetailDataModel();
                                String val = visArray.optJSONObject(l).optString("value");
                                if (!val.equalsIgnoreCase("null") && !val.equalsIgnoreCase("")) {
                                    String labelName = visArray.optJSONObject(l).optString("labelName");
                                    detailDataModel.labelName = labelName;
                                    detailDataModel.value = val;
                                    // vaccination entries are kept apart from the other details
                                    if (labelName != null && labelName.contains("Vaccin")) {
                                        covidInfoList.add(detailDataModel);
                                    } else {
                                        detailDataModels.add(detailDataModel);
                                    }
                                }
                            }
                        }
                    } catch (java.lang.Exception e) {
                        e.printStackTrace();
                    }
                    visual.detailData = detailDataModels;
                    visual.vaccinInfos = covidInfoList;
                    model.visualIdData = visual;
                    model.visualTabData = visual;

                    VisualOtpModel visualOtpModel = new VisualOtpModel();
                    visualOtpModel.OTP = "123456";
                    visualOtpModel.uEmail = "email@domain.com";
                    visualOtpModel.uName = "UserName";
                    model.OTPTabData = visualOtpModel;
                    ArrayList<PushVerifyModel> pushVerifyModels = new ArrayList<>();
                    PushVerifyModel verifyModel = new PushVerifyModel();
                    verifyModel.name = "UserName";
                    verifyModel.email = "email@domain.com";
                    verifyModel.number = "1234567890";
                    pushVerifyModels.add(verifyModel);
                    model.pushTabData = pushVerifyModels;

                    // The user row's certificateModels JSON text is parsed with Gson into
                    // WFCertificateModel objects. Without a user row or that text the list stays
                    // empty, and no PKI entries can match.
                    List<WFCertificateModel> wfCertificateModels = new ArrayList<>();
                    if (userInfoList != null && userInfoList.size() > 0 && userInfoList.get(0).certificateModels != null) {
                        String certs = userInfoList.get(0).certificateModels;
                        Type certListType = new WFCertificateListType().getType();
                        wfCertificateModels = (List<WFCertificateModel>) (new Gson()).fromJson(certs, certListType);
                    }
                    ArrayList<PKITabData> descList = new ArrayList<>();
                    try {
                        // Each step certificate id is checked against every parsed certificate
                        // model. A model matches only when its config id equals this credential's
                        // wfMobileIDStepIdentityConfigId and its cert id equals the step's id.
                        String stepCertificates = jsonArray.optJSONObject(i).optString("wfMobileIdStepCertificates");
                        if (stepCertificates.length() > 0) {
                            JSONArray stepCertJsonArray = new JSONArray(stepCertificates);
                            for (int l = 0; l < stepCertJsonArray.length(); l++) {
                                int wfMobileIdStepCertId = stepCertJsonArray.optJSONObject(l).optInt("wfMobileIdStepCertId");
                                for (int k1 = 0; k1 < wfCertificateModels.size(); k1++)
                                    if (Integer.parseInt(model.wfMobileIDStepIdentityConfigId) == wfCertificateModels.get(k1).wfMobileIDStepIdentityConfigId && wfMobileIdStepCertId == wfCertificateModels.get(k1).wfMobileIdStepCertId) {
                                        String certB64 = "";
                                        String alias = wfCertificateModels.get(k1).aliasName;
                                        try {
                                            // The certificate is read from the Android key store
                                            // under the matched model's alias. A missing alias or
                                            // any key-store error leaves certB64 empty.
                                            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
                                            keyStore.load(null);
                                            if (keyStore.containsAlias(alias)) {
                                                Certificate certificateMIT = keyStore.getCertificate(alias);
                                                byte[] certBytesMIT = certificateMIT.getEncoded();
                                                if (certBytesMIT != null) {
                                                    certB64 = Base64Codec.encode(certBytesMIT);
                                                }
                                            }
                                        } catch (java.lang.Exception e) {
                                            e.printStackTrace();
                                        }

                                        // The Base64 text is decoded back to bytes for parsing.
                                        // Only a certificate that parses adds an entry, and it
                                        // also sets isPKI to true whatever pkiCertificatesEnabled
                                        // held.
                                        byte[] byteCert = Base64.decode(certB64.getBytes());
                                        X509Certificate certificate = toX509Certificate(byteCert);
                                        if (certificate != null) {
                                            model.isPKI = Boolean.TRUE;
                                            PKITabData mobileIDModelPKI = new PKITabData();
                                            String type = wfCertificateModels.get(k1).certType;
                                            mobileIDModelPKI.purpose = type;
                                            // Details are read from the certificate only when
                                            // neither the subject name nor the issuer name
                                            // contains "fake". Otherwise all four fields are set
                                            // to "NA".
                                            if (!certificate.getSubjectDN().getName().contains("fake") && !certificate.getIssuerDN().getName().contains("fake")) {
                                                Date expireDate = certificate.getNotAfter();
                                                // The expiry date is formatted as month/day/year
                                                // with SimpleDateFormat's default time zone and
                                                // locale.
                                                DateFormat formatter = new SimpleDateFormat("MM/dd/yyyy");
                                                mobileIDModelPKI.expires = formatter.format(expireDate);
                                                String subject = certificate.getIssuerDN().getName();
                                                // An issuer name such as "CN=Root CA,O=Org" splits
                                                // on commas into "CN=Root CA" and "O=Org". The part
                                                // containing "CN" then yields "Root CA" after
                                                // splitting on "=". When several parts contain "CN",
                                                // the last one wins; the subject is handled the same
                                                // way below.
                                                String[] issuedBy = subject.split(",");
                                                for (String company : issuedBy) {
                                                    if (company.contains("CN")) {
                                                        mobileIDModelPKI.issueBy = company.split("=")[1];
                                                    }
                                                }
                                                String subjectAuthor = certificate.getSubjectDN().getName();
                                                String[] issuedTo = subjectAuthor.split(",");
                                                for (String company : issuedTo) {
                                                    if (company.contains("CN")) {
                                                        mobileIDModelPKI.issueTo = company.split("=")[1];
                                                    }
                                                }
                                                // The serial number is written in lowercase
                                                // hexadecimal, so a serial of 255 gives "ff".
                                                mobileIDModelPKI.seriesNo = certificate.getSerialNumber().toString(16);
                                            } else {
                                                mobileIDModelPKI.expires = "NA";
                                                mobileIDModelPKI.issueBy = "NA";
                                                mobileIDModelPKI.issueTo = "NA";
                                                mobileIDModelPKI.seriesNo = "NA";
                                            }
                                            descList.add(mobileIDModelPKI);
                                        }
                                    }

                            }
                        }
                    } catch (java.lang.Exception e) {
                        e.printStackTrace();
                    }

                    model.PKITabData = descList;


                    boolean isRemoveUser = false;
                    // Codes are generated only when digits and period are positive. Records saved
                    // by saveConfiguredCredential have 0 for both and skip this step unless
                    // KeyCloak data supplied values.
                    if (model.secret != null && model.algorithm != null && model.digits > 0 && model.period > 0) {
                        new KeyCloakOtpRepository(context);
                        new GatewayRepository(context);
                        new KeyCloakOtpRepository(context);
                        // time-based codes for the current and the next period; an empty code drops the credential
                        long counter = System.currentTimeMillis() / 1000L / model.period;
                        String currentCode = AppUtils.generateTotp(counter, model.secret, model.algorithm, model.digits);
                        long nextStart = (counter + 1L) * model.period * 1000L;
                        String nextCode = AppUtils.generateTotp(counter + 1L, model.secret, model.algorithm, model.digits);
                        TokenCode nextToken = new TokenCode(nextCode, nextStart, (counter + 2L) * model.period * 1000L);
                        // TokenCode holds the current code and its window and chains the next
                        // token after it. currentProgress is computed by TokenCode from those
                        // bounds.
                        TokenCode tokenCode = new TokenCode(currentCode, counter * model.period * 1000L, nextStart, nextToken);

                        if (tokenCode.currentCode != null && !tokenCode.currentCode.equalsIgnoreCase("")) {
                            model.currentCode = tokenCode.currentCode;
                            model.currentProgress = tokenCode.currentProgress;
                        } else {
                            // Deletes the credential row for this user and organization, plus
                            // KeyCloak OTP rows matching storedSecret and the organization. The
                            // model is left out of the result, and the loop goes on because the
                            // JSON array was built before any deletion.
                            isRemoveUser = true;
                            new MultiUserRepository(model.organizationName, model.userId, context).deleteUser(model.userId, model.organizationName);
                            keyCloakOtpRepo.keyCloakOtpDao.deleteBySecret(storedSecret, model.organizationName);
                        }
                    }
                    if (!isRemoveUser) {
                        mobileIDsList.add(model);
                    }
                }
            } catch (
                    JSONException exception) {
                exception.printStackTrace();
            }

        }
        return mobileIDsList;
    }

    /**
     * Loads the log history for one organization and user and keeps only the first entry for each
     * timeStamp. Each entry's file is read into logFilePath, while the path itself goes into
     * temp1. Entries are inserted at the front, so timestamps t1, t2, t1 in repository order give
     * [t2, t1]. Any exception, such as an unreadable file, stops the loop and returns what was
     * collected.
     */
    public final ArrayList getLogHistoryEvents(String orgName, String userId) {
        ArrayList<LogHistoryEventModel> logList = new ArrayList<>();
        List<LogHistoryInfo> log = logHistoryRepo.getLogHistory(orgName, userId);
        if (!log.isEmpty()) {
            try {
                for (int i = 0; i < log.size(); i++) {
                    int finalI = i;
                    boolean isExist = logList.stream().anyMatch(p -> p.timeStamp.equals(log.get(finalI).timeStamp));
                    LogHistoryEventModel logHistoryEventModel = new LogHistoryEventModel();
                    if (!isExist) {
                        logHistoryEventModel.id = log.get(i).Id;
                        // The file is read whole and decoded with the platform default charset, so
                        // large log files are held in memory at once.
                        logHistoryEventModel.logFilePath = new String(Files.readAllBytes(Paths.get(log.get(i).logFilePath)));
                        logHistoryEventModel.userID = log.get(i).userID;
                        logHistoryEventModel.emailID = log.get(i).emailID;
                        logHistoryEventModel.timeStamp = log.get(i).timeStamp;
                        logHistoryEventModel.organizationName = log.get(i).organizationName;
                        logHistoryEventModel.temp1 = log.get(i).logFilePath;
                        logHistoryEventModel.temp2 = log.get(i).temp2;
                        logHistoryEventModel.temp3 = log.get(i).temp3;
                        logHistoryEventModel.temp4 = log.get(i).temp4;
                        logList.add(0, logHistoryEventModel);
                    }
                }
            } catch (java.lang.Exception e) {
                e.printStackTrace();
            }
        }
        return logList;
    }
}
