/*
 * Reads and changes credential templates, identity front and back images and user info kept in
 * per-organization, per-user databases obtained through UserDataBase.getInstance. Methods that
 * take a user ID locate one database by organization name and AppUtils.databaseHash of
 * organization and user. Methods that walk the organization table from OrganizationRepository
 * instead open each listed organization's database keyed by its stored organizationId. Most
 * methods repoint the shared DAO fields to the database they open, so after a call those fields
 * refer to the last database touched. Deletions also reach the token, OTP and user repositories,
 * and deleteCredentials removes matching Android keystore entries.
 */
package com.telnozo.wallet.android.sdk.db.repos;

import android.content.Context;

import app.dao.ConfiguredCredentialsTemplatesDao;
import app.dao.IdentityBackImageDao;
import app.dao.IdentityFrontDao;
import app.dao.UserInfoDao;
import app.helpers.AppUtils;

import com.telnozo.wallet.android.sdk.db.tables.ConfiguredCredentialsTemplatesInfo;
import com.telnozo.wallet.android.sdk.db.tables.OrganizationInfo;
import com.telnozo.wallet.android.sdk.db.tables.UserInfo;
import com.telnozo.wallet.android.sdk.services.models.request.UserIDAndCredVisualID;
import com.telnozo.wallet.android.sdk.services.models.request.visualidrequest.WFCertificateModel;

import com.google.gson.Gson;

import java.io.IOException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.util.ArrayList;
import java.util.List;

public final class MultiUserRepository {

    public final Context context;
    /**
     * These four helper repositories are built from the context in both constructors and, being
     * final, never change; their DAOs, such as tokenDao and otpDao, are reached directly.
     */
    public final UserRepository userStatusRepository;
    public final OrganizationRepository organizationRepository;
    public final TokenRepository userNameRepository;
    public final KeyCloakOtpRepository secretRepository;

    /**
     * Reassigned by most methods below.
     */
    public ConfiguredCredentialsTemplatesDao credentialDao;
    /** The credential DAO of the database the 3-argument constructor opened. */
    public ConfiguredCredentialsTemplatesDao credentialsDao, dao;
    /**
     * Points at the UserInfo DAO of whichever database deleteUser, deleteCredential or
     * deleteCredentials last opened.
     */
    public UserInfoDao templateDao;
    /**
     * Like backImageDao below, repointed by every method that changes image rows, so it refers to
     * the database the latest such call opened.
     */
    public IdentityFrontDao frontImageDao;
    public IdentityBackImageDao backImageDao;


    /**
     * Leaves the four DAO fields null until some method opens a database.
     */
    public MultiUserRepository(Context context) {
        this.context = context;
        organizationRepository = new OrganizationRepository(context);
        secretRepository = new KeyCloakOtpRepository(context);
        userNameRepository = new TokenRepository(context);
        userStatusRepository = new UserRepository(context);
    }

    /**
     * Points all six DAO fields at one database, so a saveCredentials call right after this
     * constructor inserts into the same database that later per-user calls for this org and user
     * open.
     */
    public MultiUserRepository(String orgName, String userId, Context context) {
        UserDataBase db = UserDataBase.getInstance(orgName, AppUtils.databaseHash(orgName, userId), context);
        credentialDao = credentialsDao = dao = db.credentialDao();
        templateDao = db.userInfoDao();
        frontImageDao = db.frontImageDao();
        backImageDao = db.backImageDao();
        organizationRepository = new OrganizationRepository(context);
        secretRepository = new KeyCloakOtpRepository(context);
        userNameRepository = new TokenRepository(context);
        userStatusRepository = new UserRepository(context);
        this.context = context;
    }

    /**
     * Collects the templates of the given host from every usable organization's database, in
     * organization-table order. An empty organization table gives an empty list.
     */
    public ArrayList<ConfiguredCredentialsTemplatesInfo> getTemplatesByHost(String host){
        ArrayList<ConfiguredCredentialsTemplatesInfo> data = new ArrayList();
        // The cast needs getAll to return an ArrayList at runtime; any other List implementation
        // would throw ClassCastException here. Every organization walk below uses the same cast.
        ArrayList<OrganizationInfo> organization = (ArrayList<OrganizationInfo>) organizationRepository.organizationDao.getAll();
        for (OrganizationInfo organizationValue :organization) {
            // A row is used only when its name is neither null nor empty and its id is neither
            // null nor "0"; a row with id "0", for example, is passed over without opening a
            // database.
            if(organizationValue.organizationName != null && !organizationValue.organizationName.equalsIgnoreCase("") && organizationValue.organizationId != null && !organizationValue.organizationId.equalsIgnoreCase("0")){
                // Opens the database by the stored organizationId, not by a databaseHash of
                // organization and user as the per-user methods do.
                UserDataBase db = UserDataBase.getInstance(organizationValue.organizationName, organizationValue.organizationId,context);
                credentialDao = db.credentialDao();
                List<ConfiguredCredentialsTemplatesInfo> templateInfoList = credentialDao.getAllByHost(host);
                if(!templateInfoList.isEmpty()){
                    data.addAll(templateInfoList);
                }
            }
        }
        return data;
    }

    /**
     * Same walk as getTemplatesByHost, but returns every credential row without a type filter.
     */
    public ArrayList<ConfiguredCredentialsTemplatesInfo> getAllCredentials() {
        ArrayList<ConfiguredCredentialsTemplatesInfo> data = new ArrayList();
        ArrayList<OrganizationInfo> organization = (ArrayList<OrganizationInfo>) organizationRepository.organizationDao.getAll();
        for (int i=0; i<organization.size(); i++) {
            if(organization.get(i).organizationName != null && !organization.get(i).organizationName.equalsIgnoreCase("") && organization.get(i).organizationId != null && !organization.get(i).organizationId.equalsIgnoreCase("0")){
                UserDataBase db = UserDataBase.getInstance(organization.get(i).organizationName, organization.get(i).organizationId,context);
                credentialDao = db.credentialDao();
                List<ConfiguredCredentialsTemplatesInfo> templateInfoList = credentialDao.getAll();
                if(!templateInfoList.isEmpty()){
                    data.addAll(templateInfoList);
                }
            }
        }
        return data;
    }

    /**
     * Matches organization rows by name, ignoring case. Unlike getTemplatesByHost, it does not
     * check organizationId, so a matching row with a null or "0" id is still opened. If several
     * rows match, each database is queried and the results are appended in table order. orgName
     * goes to the DAO as given, not in the stored case.
     */
    public ArrayList<ConfiguredCredentialsTemplatesInfo> getCredentialsByOrganization(String orgName) {
        ArrayList<ConfiguredCredentialsTemplatesInfo> data = new ArrayList();
        ArrayList<OrganizationInfo> organization = (ArrayList<OrganizationInfo>) organizationRepository.organizationDao.getAll();
        for (int i=0; i<organization.size(); i++) {
            if(organization.get(i).organizationName != null && organization.get(i).organizationName.equalsIgnoreCase(orgName)){
                UserDataBase db = UserDataBase.getInstance(organization.get(i).organizationName, organization.get(i).organizationId, context);
                credentialDao = db.credentialDao();
                List<ConfiguredCredentialsTemplatesInfo> templateInfoList = credentialDao.getAllByOrganization(orgName);
                if(!templateInfoList.isEmpty()){
                    data.addAll(templateInfoList);
                }
            }
        }
        return data;
    }

    /**
     * Opens each user's own database and reports the user ID when the stored value is null, empty
     * or the text "null" in any case. For example, users 5 and 7 with values "abc" and "NULL" give
     * ["7"]. The result follows the order of existingUsers, an empty input gives an empty list,
     * and a missing user listed twice appears twice.
     */
    public ArrayList<String> getMissingUserIds(ArrayList<UserIDAndCredVisualID> existingUsers, String orgName) {
        ArrayList<String> missingUserIds = new ArrayList<>();
        for(UserIDAndCredVisualID user : existingUsers){
            UserDataBase db = UserDataBase.getInstance(orgName, AppUtils.databaseHash(orgName, String.valueOf(user.userID)),context);
            credentialDao = db.credentialDao();
            String userName = credentialDao.getValueByKey(String.valueOf(user.userID),orgName);
            if(userName==null || userName.equals("") || userName.equalsIgnoreCase("null")){
                missingUserIds.add(String.valueOf(user.userID));
            }
        }
        return missingUserIds;
    }

    /**
     * Same organization matching as getCredentialsByOrganization, but it queries getAllByPosition
     * with orgName and templateType.
     */
    public ArrayList<ConfiguredCredentialsTemplatesInfo> getUserIdsByOrganization(String orgName, String templateType) {
        ArrayList<ConfiguredCredentialsTemplatesInfo> data = new ArrayList();
        ArrayList<OrganizationInfo> organization = (ArrayList<OrganizationInfo>) organizationRepository.organizationDao.getAll();
        for (int i=0; i<organization.size(); i++) {
            if(organization.get(i).organizationName != null && organization.get(i).organizationName.equalsIgnoreCase(orgName)){
                UserDataBase db = UserDataBase.getInstance(organization.get(i).organizationName, organization.get(i).organizationId, context);
                credentialDao = db.credentialDao();
                List<ConfiguredCredentialsTemplatesInfo> templateInfoList = credentialDao.getAllByPosition(orgName, templateType);
                if(!templateInfoList.isEmpty()){
                    data.addAll(templateInfoList);
                }
            }
        }
        return data;
    }

    /**
     * Same organization matching as getCredentialsByOrganization; userId is passed as the second
     * argument of getAllByTypeAndOrganization.
     */
    public ArrayList<ConfiguredCredentialsTemplatesInfo> getEntriesByOrganization(String orgName, String userId) {
        ArrayList<ConfiguredCredentialsTemplatesInfo> data = new ArrayList();
        ArrayList<OrganizationInfo> organization = (ArrayList<OrganizationInfo>) organizationRepository.organizationDao.getAll();
        for (int i=0; i<organization.size(); i++) {
            if(organization.get(i).organizationName != null && organization.get(i).organizationName.equalsIgnoreCase(orgName)){
                UserDataBase db = UserDataBase.getInstance(organization.get(i).organizationName, organization.get(i).organizationId, context);
                credentialDao = db.credentialDao();
                List<ConfiguredCredentialsTemplatesInfo> templateInfoList = credentialDao.getAllByTypeAndOrganization(orgName, userId);
                if(!templateInfoList.isEmpty()){
                    data.addAll(templateInfoList);
                }
            }
        }
        return data;
    }

    /**
     * Writes through updateDetailed in the user's database. Unlike updateCredential, it passes
     * secret and omits mDOC, nameSpaceFields and mDOCType. Keep this argument order in step with
     * the DAO's parameter list, because a reordering can still compile when the swapped fields
     * share a type.
     */
    public void saveCredential(ConfiguredCredentialsTemplatesInfo templateInfo) {
        UserDataBase db = UserDataBase.getInstance(templateInfo.organizationName, AppUtils.databaseHash(templateInfo.organizationName, templateInfo.userId),context);
        credentialDao = db.credentialDao();
        credentialDao.updateDetailed(templateInfo.host,
                templateInfo.visualTemplateID,templateInfo.templateFront, templateInfo.visualTemplateName, templateInfo.templateBack,
                templateInfo.isStatus, templateInfo.isSigned, templateInfo.isDownloaded, templateInfo.visualData, templateInfo.userData,
                templateInfo.visualSignedData, templateInfo.qrCodeData, templateInfo.otp, templateInfo.otpCode,templateInfo.pushVerify, templateInfo.certificates, templateInfo.userId,
                templateInfo.wfMobileIDStepIdentityConfigId, templateInfo.organizationName, templateInfo.secret, templateInfo.userName,
                templateInfo.canIssueIdentity, templateInfo.frontOrientation, templateInfo.backOrientation, templateInfo.friendlyName,
                templateInfo.mobileCredentialSeralNumber, templateInfo.signedBy, templateInfo.signDate, templateInfo.sourceOfTrust, templateInfo.lastChecked,templateInfo.certField,templateInfo.is3rdPartyOtp, templateInfo.otp_type, templateInfo.otp_counter, templateInfo.pkiCertificatesEnabled,
                templateInfo.softOTPCredentialId, templateInfo.version, templateInfo.fido2);
    }

    /**
     * The database is found by organization and userId, while userName is passed only as a query
     * argument, together with name, the step config ID and the organization.
     */
    public void updateCredentialNames(String name, ConfiguredCredentialsTemplatesInfo template) {
        UserDataBase db = UserDataBase.getInstance(template.organizationName, AppUtils.databaseHash(template.organizationName, template.userId),context);
        credentialDao = db.credentialDao();
        credentialDao.updateTemplateFields(name, template.wfMobileIDStepIdentityConfigId, template.organizationName, template.userName);
    }

    /**
     * userName serves as the user ID when locating the database. The notifications of the first
     * UserInfo row's name are deleted, and only when at least one row exists.
     */
    public void deleteUser(String userName, String organizationName) {
        UserDataBase db = UserDataBase.getInstance(organizationName, AppUtils.databaseHash(organizationName, userName),context);
        credentialDao = db.credentialDao();
        frontImageDao = db.frontImageDao();
        backImageDao = db.backImageDao();
        templateDao = db.userInfoDao();
        List<UserInfo> userInfoList = templateDao.getTypeByOrganization(userName, organizationName);
        if(userInfoList!=null && userInfoList.size()>0){
            userNameRepository.tokenDao.deleteByUserName(organizationName, userInfoList.get(0).name);
        }
        // These three row changes run after any token deletion, and they run whether or not
        // UserInfo rows existed.
        credentialDao.deleteByIdAndOrganization(userName, organizationName);
        frontImageDao.deleteByUserId(userName, organizationName);
        backImageDao.updateByUser(userName, organizationName);
    }

    /**
     * userName doubles as the user ID when locating the database.
     */
    public void deleteCredential(String userName, String organizationName, String credType) {
        UserDataBase db = UserDataBase.getInstance(organizationName, AppUtils.databaseHash(organizationName, userName),context);
        credentialDao = db.credentialDao();
        frontImageDao = db.frontImageDao();
        backImageDao = db.backImageDao();
        templateDao = db.userInfoDao();
        // Read before updateByKey changes the row, so the check sees the credential as it was. The
        // user's notifications are deleted only when this value is "no", ignoring case.
        String userValue = credentialDao.getTemplateByOrganizationAndPosition(userName, organizationName, credType);
        if(userValue!=null && userValue.equalsIgnoreCase("no")){
            List<UserInfo> userInfoList = templateDao.getTypeByOrganization(userName, organizationName);
            if(userInfoList!=null && userInfoList.size()>0){
                userNameRepository.tokenDao.deleteByUserName(organizationName, userInfoList.get(0).name);
            }
        }
        credentialDao.updateByKey(userName, organizationName, credType);
        frontImageDao.deleteDownloadedByStep(userName, organizationName, credType);
        backImageDao.deleteByKeys(userName, organizationName, credType);
        // Read after updateByKey, so it reflects what remains for this user. A null or empty value
        // removes the user through UserRepository; unlike in getMissingUserIds, the text "null"
        // does not count as empty here.
        String userGrid = credentialDao.getValueByKey(userName, organizationName);
        if(userGrid==null || userGrid.equalsIgnoreCase("")){
            userStatusRepository.deleteUser(userName, organizationName);
        }
    }

    /**
     * Passes value, userId, the step config ID and the organization to one credential call, and
     * the same values plus imageValue to the two image calls, all in a single database.
     */
    public void updateTemplate(String value, String imageValue, String userId, String wfMobileIDStepIdentityConfigId, String organizationName) {
        UserDataBase db = UserDataBase.getInstance(organizationName, AppUtils.databaseHash(organizationName, userId),context);
        credentialDao = db.credentialDao();
        frontImageDao = db.frontImageDao();
        backImageDao = db.backImageDao();
        credentialDao.deleteByIdAndType(value, userId, wfMobileIDStepIdentityConfigId, organizationName);
        frontImageDao.updateDownloadStatus(value, imageValue, userId, wfMobileIDStepIdentityConfigId, organizationName);
        backImageDao.updateByKeys(value, imageValue, userId, wfMobileIDStepIdentityConfigId, organizationName);
    }

    /**
     * For each user, opens that user's database and passes the user and step config ID to the
     * credential, front and back image DAOs. It then deletes the OTP secret, tokens and keystore
     * entries tied to those rows. Only the keystore calls are guarded by a try.
     */
    public void deleteCredentials(ArrayList<UserIDAndCredVisualID> userList, String orgName) {
        for (UserIDAndCredVisualID user : userList) {
            UserDataBase db = UserDataBase.getInstance(orgName, AppUtils.databaseHash(orgName, String.valueOf(user.userID)),context);
            credentialDao = db.credentialDao();
            frontImageDao = db.frontImageDao();
            backImageDao = db.backImageDao();
            templateDao = db.userInfoDao();
            // Read before updateTemplate changes the rows, so the secret and certificate JSON used
            // below come from the rows as they were before.
            List<ConfiguredCredentialsTemplatesInfo> configuredCredentialsTemplatesInfoList = credentialDao.getAllByOrganizationAndPositionAndType(String.valueOf(user.userID), orgName,String.valueOf(user.wfMobileIDStepIdentityConfigId));
            credentialDao.updateTemplate(String.valueOf(user.userID),String.valueOf(user.wfMobileIDStepIdentityConfigId),orgName);
            frontImageDao.deleteByStep(String.valueOf(user.userID), String.valueOf(user.wfMobileIDStepIdentityConfigId), orgName);
            backImageDao.updateIdentityBackImage(String.valueOf(user.userID),String.valueOf(user.wfMobileIDStepIdentityConfigId),orgName);
            // Only the first row's secret is passed to deleteBySecret; the secrets of any other
            // rows are not passed.
            if(!configuredCredentialsTemplatesInfoList.isEmpty()){
                secretRepository.otpDao.deleteBySecret(configuredCredentialsTemplatesInfoList.get(0).secret, orgName);
            }
            // Token rows are deleted by the first UserInfo row's name, and only when that list is
            // not empty.
            List<UserInfo> userInfoList = templateDao.getTypeByOrganization(String.valueOf(user.userID), orgName);
            if(userInfoList!=null && userInfoList.size()>0){
                userNameRepository.tokenDao.deleteByUserName(orgName, userInfoList.get(0).name);
            }
            // Remove the keystore entries of the certificates that belong to the deleted credentials
            for (ConfiguredCredentialsTemplatesInfo certificateList : configuredCredentialsTemplatesInfoList){
                if(certificateList.wfMobileIdStepCertificates!=null){
                    Gson jsonMapper = new Gson();
                    CertificateModelListType wfCertificateListType = new CertificateModelListType();
                    // Parses the credential's certificate JSON into a list; each certificate ID is
                    // then matched against the user's stored certificate models.
                    List<WFCertificateModel> wfCertificateModelList = jsonMapper.fromJson(certificateList.wfMobileIdStepCertificates, wfCertificateListType.getType());
                    if(wfCertificateModelList!=null && wfCertificateModelList.size()>0){
                        for (WFCertificateModel certificateModel : wfCertificateModelList){
                            int certId = certificateModel.wfMobileIdStepCertId;
                            String stepId = certificateList.wfMobileIDStepIdentityConfigId;
                            String userId = String.valueOf(user.userID);
                            // Opens the database with the same organization and user as the outer
                            // lookup and repoints templateDao to it.
                            UserDataBase userDataBase = UserDataBase.getInstance(orgName, AppUtils.databaseHash(orgName, userId),context);
                            templateDao = userDataBase.userInfoDao();
                            List<UserInfo> userInfoList1 = templateDao.getTypeByOrganization(userId, orgName);
                            // Only the first UserInfo row's certificateModels JSON is searched; a
                            // null value skips the keystore step for this certificate.
                            if(userInfoList1!=null && userInfoList1.size()>0 && userInfoList1.get(0).certificateModels!=null){
                                Gson jsonMapper1 = new Gson();
                                CertificateModelListType userCertificateListType = new CertificateModelListType();
                                String finalCertData = userInfoList1.get(0).certificateModels;
                                List<WFCertificateModel> wfCertificateModels = jsonMapper1.fromJson( finalCertData, userCertificateListType.getType());
                                for (WFCertificateModel dataModel:wfCertificateModels){
                                    // A model matches when its step config ID equals stepId parsed
                                    // as an int and its cert ID equals certId; for example, stepId
                                    // "12" with certId 3 matches a model holding 12 and 3. A
                                    // stepId that is not a decimal int throws
                                    // NumberFormatException here, outside the try.
                                    if(Integer.parseInt(stepId) == dataModel.wfMobileIDStepIdentityConfigId && certId == dataModel.wfMobileIdStepCertId){
                                        String aliasName = dataModel.aliasName;
                                        try {
                                            // Loads the Android keystore with null parameters and
                                            // deletes the alias only when it is present. Every
                                            // exception is printed and swallowed, so one failed
                                            // deletion does not stop the loop.
                                            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
                                            keyStore.load(null);
                                            if(keyStore.containsAlias(aliasName)){
                                                keyStore.deleteEntry(aliasName);
                                            }
                                        } catch (CertificateException e) {
                                            e.printStackTrace();
                                        } catch (NoSuchAlgorithmException e) {
                                            e.printStackTrace();
                                        } catch (KeyStoreException e) {
                                            e.printStackTrace();
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Inserts through the database the 3-argument constructor opened, whatever the other methods
     * repointed credentialDao to since.
     */
    public void saveCredentials(ConfiguredCredentialsTemplatesInfo... templateInfolist) {
        credentialsDao.insert(templateInfolist);
    }

    /**
     * Unlike the other walks, skips the name and id checks, opening a database for every
     * organization row and calling the three bulk-delete DAO methods on it. UserInfo rows and the
     * token, OTP and user repositories are not touched.
     */
    public void clearAll() {
        ArrayList<OrganizationInfo> organization = (ArrayList<OrganizationInfo>) organizationRepository.organizationDao.getAll();
        for (int i=0; i<organization.size(); i++) {
            UserDataBase db = UserDataBase.getInstance(organization.get(i).organizationName, organization.get(i).organizationId,context);
            credentialDao = db.credentialDao();
            frontImageDao = db.frontImageDao();
            backImageDao = db.backImageDao();
            credentialDao.deleteAll();
            frontImageDao.deleteAll();
            backImageDao.clearIdentityBackImages();
        }
    }

    /**
     * Removes rows keyed by name in each matching organization, then that name's notifications,
     * even when no organization matched.
     */
    public void deleteUserByName(String name, String organizationName) {
        ArrayList<OrganizationInfo> organization = (ArrayList<OrganizationInfo>) organizationRepository.organizationDao.getAll();
        for (OrganizationInfo value :organization ){
            if(value.organizationName!=null && value.organizationName.equalsIgnoreCase(organizationName)){
                UserDataBase db = UserDataBase.getInstance(value.organizationName, value.organizationId,context);
                credentialDao = db.credentialDao();
                frontImageDao = db.frontImageDao();
                backImageDao = db.backImageDao();
                // name is the key for all three DAOs, and organizationName is passed as given
                // rather than in the stored case.
                credentialDao.deleteByKey(name,organizationName);
                frontImageDao.deleteByUserName(name, organizationName);
                backImageDao.deleteByUser(name, organizationName);
            }
        }
        userNameRepository.tokenDao.deleteByUserName(organizationName, name);
    }

    /**
     * Queries one user's database with getAllByOrganizationAndPositionAndType;
     * getTemplatesWithCertificates below makes the identical call.
     */
    public List<ConfiguredCredentialsTemplatesInfo> getTemplates(String userId, String orgName, String wfMobileIDStepIdentityConfigId){
        List<ConfiguredCredentialsTemplatesInfo> templateInfoList;
        UserDataBase db = UserDataBase.getInstance(orgName, AppUtils.databaseHash(orgName, userId),context);
        credentialDao = db.credentialDao();
        templateInfoList = credentialDao.getAllByOrganizationAndPositionAndType(userId, orgName, wfMobileIDStepIdentityConfigId);
        return templateInfoList;
    }

    /**
     * Writes through insertDetailed with mDOC, nameSpaceFields and mDOCType, but without secret or
     * wfMobileIdStepCertificates. updateCertificates is the variant that also carries the
     * certificate JSON.
     */
    public void updateCredential(ConfiguredCredentialsTemplatesInfo data) {
        UserDataBase db = UserDataBase.getInstance(data.organizationName, AppUtils.databaseHash(data.organizationName, data.userId),context);
        credentialDao = db.credentialDao();
        credentialDao.insertDetailed(data.host,
                data.visualTemplateID,data.templateFront, data.visualTemplateName, data.templateBack,
                data.isStatus, data.isSigned, data.isDownloaded, data.visualData, data.userData,
                data.visualSignedData, data.qrCodeData, data.otp, data.otpCode,data.pushVerify, data.certificates, data.userId,
                data.wfMobileIDStepIdentityConfigId, data.organizationName, data.userName,
                data.canIssueIdentity, data.frontOrientation, data.backOrientation, data.friendlyName,
                data.mobileCredentialSeralNumber, data.signedBy, data.signDate, data.sourceOfTrust, data.lastChecked, data.certField,data.is3rdPartyOtp,
                data.otp_type, data.otp_counter, data.pkiCertificatesEnabled, data.softOTPCredentialId, data.version, data.fido2, data.mDOC, data.nameSpaceFields, data.mDOCType);
    }

    /**
     * Walks the usable organizations in table order and returns the first getTemplateById result
     * that is neither null nor empty. It returns "" when no organization has one, and also when
     * the table is empty.
     */
    public String findValueByKey(String key) {
        ArrayList<OrganizationInfo> organization = (ArrayList<OrganizationInfo>) organizationRepository.organizationDao.getAll();
        for (int i=0; i<organization.size(); i++) {
            if(organization.get(i).organizationName != null && !organization.get(i).organizationName.equalsIgnoreCase("") && organization.get(i).organizationId != null && !organization.get(i).organizationId.equalsIgnoreCase("0")){
                UserDataBase db = UserDataBase.getInstance(organization.get(i).organizationName, organization.get(i).organizationId,context);
                credentialDao = db.credentialDao();
                String value = credentialDao.getTemplateById(key);

                if (value != null && !value.equalsIgnoreCase("")) {
                    return value;
                }
            }
        }

        return "";
    }

    /**
     * Same walk and first-match rule as findValueByKey, using getTemplateDataByKey with both
     * arguments.
     */
    public String findValueByKeys(String key, String keyValue) {
        ArrayList<OrganizationInfo> organization = (ArrayList<OrganizationInfo>) organizationRepository.organizationDao.getAll();
        for (int i=0; i<organization.size(); i++) {
            if(organization.get(i).organizationName != null && !organization.get(i).organizationName.equalsIgnoreCase("") && organization.get(i).organizationId != null && !organization.get(i).organizationId.equalsIgnoreCase("0")){
                UserDataBase db = UserDataBase.getInstance(organization.get(i).organizationName, organization.get(i).organizationId,context);
                credentialDao = db.credentialDao();
                String value = credentialDao.getTemplateDataByKey(key, keyValue);

                if (value != null && !value.equalsIgnoreCase("")) {
                    return value;
                }
            }
        }

        return "";
    }

    public List<ConfiguredCredentialsTemplatesInfo> getTemplatesWithCertificates(String userId, String orgName, String wfMobileIDStepIdentityConfigId) {
        List<ConfiguredCredentialsTemplatesInfo> templateInfoList;
        UserDataBase db = UserDataBase.getInstance(orgName, AppUtils.databaseHash(orgName, userId),context);
        credentialDao = db.credentialDao();
        templateInfoList = credentialDao.getAllByOrganizationAndPositionAndType(userId, orgName, wfMobileIDStepIdentityConfigId);
        return templateInfoList;
    }


    /**
     * Passes the same fields as updateCredential plus wfMobileIdStepCertificates to
     * updateTemplateInfo; deleteCredentials later parses that JSON to find keystore aliases.
     */
    public void updateCertificates(ConfiguredCredentialsTemplatesInfo data) {
        UserDataBase db = UserDataBase.getInstance(data.organizationName, AppUtils.databaseHash(data.organizationName, data.userId),context);
        credentialDao = db.credentialDao();
        credentialDao.updateTemplateInfo(data.host,
                data.visualTemplateID,data.templateFront, data.visualTemplateName, data.templateBack,
                data.isStatus, data.isSigned, data.isDownloaded, data.visualData, data.userData,
                data.visualSignedData, data.qrCodeData, data.otp, data.otpCode,data.pushVerify, data.certificates, data.userId,
                data.wfMobileIDStepIdentityConfigId, data.organizationName, data.userName,
                data.canIssueIdentity, data.frontOrientation, data.backOrientation, data.friendlyName,
                data.mobileCredentialSeralNumber, data.signedBy, data.signDate, data.sourceOfTrust, data.lastChecked, data.certField,data.is3rdPartyOtp,
                data.otp_type, data.otp_counter, data.pkiCertificatesEnabled, data.wfMobileIdStepCertificates, data.softOTPCredentialId, data.version, data.fido2, data.mDOC, data.nameSpaceFields, data.mDOCType);
    }

    /**
     * Compares only counts: the size of updatedUserList against the number of rows getAllByFormat
     * returns across matching organizations. For example, 3 users and 3 rows give true even if the
     * IDs differ, while 3 users and 2 rows give false.
     */
    public boolean hasSameUserCount(ArrayList<UserIDAndCredVisualID> updatedUserList, String orgName) {
        ArrayList<ConfiguredCredentialsTemplatesInfo> data = new ArrayList();
        ArrayList<OrganizationInfo> organization = (ArrayList<OrganizationInfo>) organizationRepository.organizationDao.getAll();
        for (int i=0; i<organization.size(); i++) {
            if(organization.get(i).organizationName != null && organization.get(i).organizationName.equalsIgnoreCase(orgName)){
                UserDataBase db = UserDataBase.getInstance(organization.get(i).organizationName, organization.get(i).organizationId, context);
                credentialDao = db.credentialDao();
                List<ConfiguredCredentialsTemplatesInfo> templateInfoList = credentialDao.getAllByFormat(orgName);
                if(!templateInfoList.isEmpty()){
                    data.addAll(templateInfoList);
                }
            }
        }
        if(updatedUserList.size() == data.size()){
            return true;
        }else
        return false;
    }

    /**
     * Same as getTemplates without the step config ID, using getAllByOrganizationAndPosition.
     */
    public List<ConfiguredCredentialsTemplatesInfo> getTemplatesByUser(String userId, String orgName){
        List<ConfiguredCredentialsTemplatesInfo> templateInfoList;
        UserDataBase db = UserDataBase.getInstance(orgName, AppUtils.databaseHash(orgName, userId),context);
        credentialDao = db.credentialDao();
        templateInfoList = credentialDao.getAllByOrganizationAndPosition(userId, orgName);
        return templateInfoList;
    }

    /**
     * Stops at the first getTemplateByKey result that is not null, even an empty string. An
     * organization holding "" therefore ends the walk early with the same "" that is returned when
     * nothing matches.
     */
    public String findStringValue(String key, String keyValue) {
        ArrayList<OrganizationInfo> organization = (ArrayList<OrganizationInfo>) organizationRepository.organizationDao.getAll();
        for (int i=0; i<organization.size(); i++) {
            if(organization.get(i).organizationName != null && !organization.get(i).organizationName.equalsIgnoreCase("") && organization.get(i).organizationId != null && !organization.get(i).organizationId.equalsIgnoreCase("0")){
                UserDataBase db = UserDataBase.getInstance(organization.get(i).organizationName, organization.get(i).organizationId,context);
                credentialDao = db.credentialDao();
                String value = credentialDao.getTemplateByKey(key, keyValue);

                if (value != null) {
                    return value;
                }
            }
        }

        return "";
    }

    /**
     * Returns getTemplateName from this user's own database directly, without the empty-string
     * fallback that the walking finders use.
     */
    public String getLocalValue(String userId, String orgName) {
            UserDataBase db = UserDataBase.getInstance(orgName, AppUtils.databaseHash(orgName, userId),context);
            credentialDao = db.credentialDao();
            String value = credentialDao.getTemplateName(userId, orgName);
            return value;
    }
}
