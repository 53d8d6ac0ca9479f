/*
 * Stores an OTP configuration for an organization as both an OTP row and a credential template,
 * and makes sure an organization row exists when neither was found before. saveOtp builds the OTP
 * entry and encrypts the secret under an alias in the Android keystore. It then checks for an
 * existing OTP row and credential entry, and uses those two results to choose inserts or updates
 * for the organization, credential and OTP tables. The organization name also serves as user name
 * and issuer throughout. The result is returned synchronously as status 202, with the OTP entry as
 * JSON in the model's data.
 */
package app.wallet.tasks;

import android.content.Context;

import app.helpers.AppUtils;
import com.google.gson.Gson;
import app.helpers.KeyStoreEncryptor;
import com.telnozo.wallet.android.sdk.db.repos.GatewayRepository;
import com.telnozo.wallet.android.sdk.db.repos.HistoryRepository;
import com.telnozo.wallet.android.sdk.db.repos.KeyCloakOtpRepository;
import com.telnozo.wallet.android.sdk.db.repos.MultiUserRepository;
import com.telnozo.wallet.android.sdk.db.repos.OrganizationRepository;
import com.telnozo.wallet.android.sdk.db.repos.TokenRepository;
import com.telnozo.wallet.android.sdk.db.repos.UserRepository;
import com.telnozo.wallet.android.sdk.db.repos.VisualTemplateRepository;
import com.telnozo.wallet.android.sdk.db.tables.ConfiguredCredentialsTemplatesInfo;
import com.telnozo.wallet.android.sdk.db.tables.KeyCloakOtpInfo;
import com.telnozo.wallet.android.sdk.db.tables.OrganizationInfo;
import com.telnozo.wallet.android.sdk.promises.services.ApiCallback;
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
import java.util.Iterator;
import java.util.List;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

/**
 * Holds repositories built once from the context; UniqueUidTask reads context, gatewayRepo and
 * organizationRepo from an instance of this class.
 */
public final class OtpCredentialManager {
    public final Context context;
    public final KeyCloakOtpRepository keyCloakOtpRepo;
    public final GatewayRepository gatewayRepo;
    public final OrganizationRepository organizationRepo;

    public OtpCredentialManager(Context context) {
        this.context = context;
        this.keyCloakOtpRepo = new KeyCloakOtpRepository(context);
        this.gatewayRepo = new GatewayRepository(context);
        this.organizationRepo = new OrganizationRepository(context);
    }

    /**
     * Runs on the caller's thread and calls callback before returning; model is filled in place
     * and its earlier data is replaced. A secret that is null, empty or the text null is not
     * encrypted and leaves the entry's secret unset.
     */
    public final void saveOtp(ResponseModel model,String organization, String otp_type,
                              String secret, String algorithm, int digits,
                              long counter, int period, ApiCallback callback) {
        boolean isExistsOrganization = false;

        KeyCloakOtpInfo newEntry = new KeyCloakOtpInfo();
        newEntry.counter = counter;
        newEntry.otp_type = otp_type;
        newEntry.organization = organization;
        // userName and issuer are both the organization name, which is what the existing-row
        // checks below compare against.
        newEntry.userName = organization;
        newEntry.issuer = organization;

        if (secret != null && !secret.equalsIgnoreCase("") && !secret.equalsIgnoreCase("null")) {
            KeyStore ks;
            StringBuilder sb = new StringBuilder();
            sb.append(organization.toLowerCase());
            sb.append(organization);
            sb.append("_otp_secret");
            // Alias example: organization Acme gives acmeAcme_otp_secret, the lower-cased and
            // original names joined with the suffix.
            String alias = sb.toString();
            try {
                // Any key entry already under this alias is deleted before encrypting; keystore
                // errors here are printed and the save continues.
                ks = KeyStore.getInstance("AndroidKeyStore");
                ks.load(null);
                if (ks.containsAlias(alias)) {
                    ks.deleteEntry(alias);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            String encryptedToken = "";
            try {
                 encryptedToken = new KeyStoreEncryptor().encrypt(alias, secret,
                        this.context);
            } catch (UnrecoverableEntryException | NoSuchAlgorithmException | NoSuchProviderException | KeyStoreException | IOException | NoSuchPaddingException | InvalidKeyException e) {
                // the secret is stored empty
            } catch (InvalidAlgorithmParameterException | SignatureException | IllegalBlockSizeException | BadPaddingException e) {
                e.printStackTrace();
            }
            // Both catch groups leave encryptedToken empty, so a failed encryption stores an empty
            // secret instead of aborting the save.
            newEntry.secret = encryptedToken;
        }
        newEntry.period = period;
        newEntry.digits = digits;
        newEntry.algorithm = algorithm;
        newEntry.displayUserName = organization + " OTP";
        newEntry.isDefault = "0";
        newEntry.isDefaultForCredID = "0";

        Iterator it;
        List<KeyCloakOtpInfo> list = this.keyCloakOtpRepo.keyCloakOtpDao.getAll();
        // Looks for an OTP row whose organization and userName both equal the organization,
        // ignoring case; the first hit sets isExistsOrganization and stops the scan.
        if (!list.isEmpty()) {
            it = list.iterator();
            while (true) {
                if (it.hasNext()) {
                    KeyCloakOtpInfo tempOtp = (KeyCloakOtpInfo) it.next();
                    if (tempOtp.organization.equalsIgnoreCase(organization) && tempOtp.userName.equalsIgnoreCase(organization)) {
                        isExistsOrganization = true;
                        break;
                    }
                } else {
                    break;
                }
            }
        }

        List<ConfiguredCredentialsTemplatesInfo> entriesList = new MultiUserRepository(this.context).getEntriesByOrganization(organization, organization);
        // True when the credential table already holds any entry for this organization, passed as
        // both name arguments.
        boolean isExistsCredential = !entriesList.isEmpty();
        // The organization row is touched only when neither an OTP row nor a credential entry was
        // found. Its id comes from AppUtils.databaseHash; a row with that name and id is updated,
        // otherwise a new row is inserted.
        if (!isExistsOrganization && !isExistsCredential) {
            OrganizationInfo orgInfo = new OrganizationInfo();
            orgInfo.organizationName = organization;
            orgInfo.organizationId = AppUtils.databaseHash(organization, "");
            if (this.organizationRepo.organizationDao.getListOfOrganizations(orgInfo.organizationName, orgInfo.organizationId).isEmpty()) {
                this.organizationRepo.organizationDao.insert(new OrganizationInfo[]{orgInfo});
            } else {
                String orgName = orgInfo.organizationName;
                String orgId = orgInfo.organizationId;
                this.organizationRepo.organizationDao.updateOrg(orgName, orgId);
            }
        }
        KeyCloakOtpInfo info = newEntry;
        // info is the same object as newEntry, so this flag also ends up in the OTP row and in the
        // JSON returned.
        info.is3rdPartyOtp = true;

        model.setStatusCode(202);
        Context context = this.context;
        new GatewayRepository(context);
        new OrganizationRepository(context);
        new KeyCloakOtpRepository(context);
        new TokenRepository(context);
        new UserRepository(context);
        new VisualTemplateRepository(context);
        new KeyCloakOtpRepository(context);
        new TokenRepository(context);
        new OrganizationRepository(context);
        new HistoryRepository(context);

        String visualTemplateName = "";
        ConfiguredCredentialsTemplatesInfo credentialsTemplatesInfo = new ConfiguredCredentialsTemplatesInfo();

        // The template copies the OTP settings from the entry and leaves host, user id and
        // template ids empty.
        credentialsTemplatesInfo.otp = true;
        credentialsTemplatesInfo.organizationName = info.issuer;
        credentialsTemplatesInfo.userName = info.userName;
        credentialsTemplatesInfo.host = "";
        credentialsTemplatesInfo.userId = "";
        credentialsTemplatesInfo.visualTemplateID = "";
        credentialsTemplatesInfo.wfMobileIDStepIdentityConfigId = "";
        credentialsTemplatesInfo.canIssueIdentity = true;
        credentialsTemplatesInfo.isDownloaded = "Yes";
        credentialsTemplatesInfo.is3rdPartyOtp = info.is3rdPartyOtp;
        // displayUserName was set above to the organization plus OTP, so for Acme both the
        // template name and friendly name become Acme OTP.
        String displayUserName = info.displayUserName;
        if (displayUserName == null || displayUserName.equalsIgnoreCase("")) {
            visualTemplateName = "OTP Credential";
        } else {
            visualTemplateName = info.displayUserName;
        }
        credentialsTemplatesInfo.visualTemplateName = visualTemplateName;
        credentialsTemplatesInfo.friendlyName = visualTemplateName;
        credentialsTemplatesInfo.secret = info.secret;
        credentialsTemplatesInfo.algorithm = info.algorithm;
        credentialsTemplatesInfo.digits = info.digits;
        credentialsTemplatesInfo.period = info.period;
        credentialsTemplatesInfo.otp_type = info.otp_type;
        credentialsTemplatesInfo.otp_counter = info.counter;

        MultiUserRepository multiUserRepository = new MultiUserRepository(credentialsTemplatesInfo.organizationName, credentialsTemplatesInfo.userId, context);
        // Credentials are looked up by organization and user name; if none are found the template
        // is inserted, otherwise it goes to saveCredential.
        List<ConfiguredCredentialsTemplatesInfo> userCredentialsList = multiUserRepository.getUserIdsByOrganization(credentialsTemplatesInfo.organizationName, credentialsTemplatesInfo.userName);
        if (userCredentialsList.isEmpty()) {
            multiUserRepository = new MultiUserRepository(credentialsTemplatesInfo.organizationName, credentialsTemplatesInfo.userId, context);
            multiUserRepository.credentialsDao.insert(new ConfiguredCredentialsTemplatesInfo[]{credentialsTemplatesInfo});
        } else {
            multiUserRepository = new MultiUserRepository(credentialsTemplatesInfo.organizationName, credentialsTemplatesInfo.userId, context);
            multiUserRepository.saveCredential(credentialsTemplatesInfo);
        }
        // The OTP table is written when no credential entry existed before this call, or when a
        // matching OTP row exists. A matching OTP row is updated in place, otherwise a new one is
        // inserted.
        if (!isExistsCredential || isExistsOrganization) {
            if (!isExistsOrganization) {
                this.keyCloakOtpRepo.keyCloakOtpDao.insert(new KeyCloakOtpInfo[]{info});
            } else {
                this.keyCloakOtpRepo.keyCloakOtpDao.updateOrgOtp(info.otp_type, info.organization, info.userName, info.secret, info.algorithm, info.issuer, info.digits, info.period, info.sameNameCounter, info.displayUserName, info.isDefault, info.isDefaultForCredID, info.counter, info.is3rdPartyOtp);
            }
        }
        // The JSON carries the secret as stored in the entry, that is the encrypted form, not the
        // plain secret.
        model.setData(new Gson().toJson(info));
        callback.onComplete(model);
    }
}
