/*
 * Manages user rows spread over separate databases from UserDataBase.getInstance, each picked by
 * organization name plus a key that is either AppUtils.databaseHash of that name and a user id or
 * an organization row's stored organizationId. The organization table lists these databases, so
 * listing methods walk organizationDao.getAll() and merge per-database results, while single-user
 * methods hash straight to one database. Every method that opens a database reassigns the shared
 * userDao field, and saveUsers and countUsers act on whichever database it last pointed at.
 * Deletions clear a user's AndroidKeyStore certificate aliases before removing the row, since the
 * aliases are read from that row.
 */
package com.telnozo.wallet.android.sdk.db.repos;

import android.content.Context;

import app.dao.UserInfoDao;

import app.helpers.AppUtils;

import com.telnozo.wallet.android.sdk.db.tables.OrganizationInfo;
import com.telnozo.wallet.android.sdk.db.tables.UserInfo;
import com.telnozo.wallet.android.sdk.services.models.request.visualidrequest.WFCertificateModel;

import com.google.gson.Gson;

import java.security.KeyStore;
import java.util.ArrayList;
import java.util.List;

public final class UserRepository {

    /**
     * Null after the one-argument constructor until a method assigns it, and also null if the
     * three-argument constructor's database lookup throws.
     */
    public UserInfoDao userDao;
    public final Context context;
    public final OrganizationRepository organizationRepository;

    public UserRepository(Context context) {
        this.context = context;
        this.organizationRepository = new OrganizationRepository(context);
    }

    public UserRepository(String organizationName, String hashString, Context context) {
        this.context = context;
        // Starts null so the final field is assigned exactly once after the try, even when
        // construction inside it throws.
        OrganizationRepository repository = null;
        try {
            repository = new OrganizationRepository(context);
            userDao = UserDataBase.getInstance(organizationName, AppUtils.databaseHash(organizationName, hashString), context).userInfoDao();
        } catch (Exception exception) {
            // A failure is only printed; the object is still built, with organizationRepository
            // null if OrganizationRepository itself threw.
            exception.printStackTrace();
        }
        organizationRepository = repository;
    }

    public final void syncUsers() {
        ArrayList<OrganizationInfo> organizations = (ArrayList<OrganizationInfo>) organizationRepository.organizationDao.getAll();
        for (OrganizationInfo organizationInfo : organizations) {
            // Deletes all rows in each organization row's database, keyed by the stored
            // organizationId.
            userDao = UserDataBase.getInstance(organizationInfo.organizationName, organizationInfo.organizationId, context).userInfoDao();
            userDao.deleteAll();
        }
    }

    public final void saveUser(UserInfo user) {
        // Picks the user's own database by hashing the organization name with the user id.
        userDao = UserDataBase.getInstance(user.organizationName, AppUtils.databaseHash(user.organizationName, user.id), context).userInfoDao();
        // Passes pinRequired and pinValue but not visualIDReqData, certificateModels, accessToken,
        // refreshToken or encAESkey; updateUser writes those five but not the pin fields.
        userDao.insertUserInfo(
                user.id, user.organizationName, user.masterId, user.isMaster, user.name,
                user.firstName, user.lastName, user.email, user.status, user.enabled,
                user.profilePic, user.hardwareBackedAuthentication, user.requireFaceVerification,
                user.host, user.canIssueIdentity, user.isDocumentVerified, user.goToTakeSelfie,
                user.contact, user.countryCode, user.teamCountryName, user.pinRequired,
                user.pinValue
        );
    }

    /**
     * Collects users from every organization row whose name matches ignoring case, then clears
     * each user's database and keystore aliases.
     */
    public final void deleteUsersByOrganization(String organizationName) {
        ArrayList<UserInfo> userList = new ArrayList<>();
        ArrayList<OrganizationInfo> organizations = (ArrayList<OrganizationInfo>) organizationRepository.organizationDao.getAll();
        for (OrganizationInfo organization : organizations) {
            // Rows with a null name are skipped so equalsIgnoreCase is not called on null.
            if (organization.organizationName != null && organization.organizationName.equalsIgnoreCase(organizationName)) {
                userDao = UserDataBase.getInstance(organization.organizationName, organization.organizationId, context).userInfoDao();
                // Queries with the caller's spelling of the name, not the row's.
                List<UserInfo> users = userDao.getAllByOrganization(organizationName);
                if (!users.isEmpty()) {
                    userList.addAll(users);
                }
            }
        }
        for (UserInfo user : userList) {
            // Only users whose stored organization name matches ignoring case are deleted.
            if (organizationName.equalsIgnoreCase(user.organizationName)) {
                // Aliases go first because removeCertificateAliases reads them from the user's
                // row, which the next delete removes.
                removeCertificateAliases(user.id, organizationName);
                // Reopens by the user's own hash rather than reusing the organization row's key.
                userDao = UserDataBase.getInstance(user.organizationName, AppUtils.databaseHash(user.organizationName, user.id), context).userInfoDao();
                userDao.deleteByOrganization(user.organizationName);
            }
        }
    }

    public final void removeCertificateAliases(String userId, String organizationName) {
        userDao = UserDataBase.getInstance(organizationName, AppUtils.databaseHash(organizationName, userId), context).userInfoDao();
        // An empty or null result means no aliases are removed.
        List<UserInfo> user = userDao.getTypeByOrganization(userId, organizationName);
        if (user != null && user.size() > 0) {
            // Parses only the first row's certificateModels JSON into a list through
            // CertificateModelListType.
            ArrayList<WFCertificateModel> certificateModels = new Gson()
                    .fromJson(user.get(0).certificateModels,
                            new CertificateModelListType().getType());
            for (WFCertificateModel certificateModel : certificateModels) {
                String alias = certificateModel.aliasName;
                try {
                    // The keystore is loaded anew for each alias; load(null) is needed before the
                    // AndroidKeyStore can be queried.
                    KeyStore mKeyStore = KeyStore.getInstance("AndroidKeyStore");
                    mKeyStore.load(null);
                    if (mKeyStore.containsAlias(alias)) {
                        mKeyStore.deleteEntry(alias);
                    }
                } catch (Exception e) {
                    // Failures are printed per alias, so one bad alias does not stop the rest.
                    e.printStackTrace();
                }
            }
        }
    }

    public final void updateUserString(String userId, String organizationName, String value) {
        userDao = UserDataBase.getInstance(organizationName, AppUtils.databaseHash(organizationName, userId), context).userInfoDao();
        // Stores value through updateProfilePic in the user's hashed database.
        userDao.updateProfilePic(userId, organizationName, value);
    }

    public final void updateUserFlag(String userId, String organizationName, boolean value) {
        userDao = UserDataBase.getInstance(organizationName, AppUtils.databaseHash(organizationName, userId), context).userInfoDao();
        // Sets the boolean through updateFlag in the user's hashed database.
        userDao.updateFlag(userId, organizationName, value);
    }

    public final void deleteUsers(ArrayList<String> userIds, String organizationName) {
        for (String userId : userIds) {
            // String.valueOf turns a null id into "null"; aliases are removed before the row that
            // lists them.
            removeCertificateAliases(String.valueOf(userId), organizationName);
            userDao = UserDataBase.getInstance(organizationName, AppUtils.databaseHash(organizationName, String.valueOf(userId)), context).userInfoDao();
            userDao.deleteByPositionAndOrganization(String.valueOf(userId), organizationName);
            // After each deletion, calls organizationDao.update with the organization name and
            // that user's database hash.
            organizationRepository.organizationDao.update(organizationName, AppUtils.databaseHash(organizationName, String.valueOf(userId)));
        }
    }

    public final void saveUsers(UserInfo... user) {
        // Inserts into whatever database userDao last pointed at, so call order decides the
        // target.
        userDao.insert(user);
    }

    public final ArrayList<UserInfo> listAllUsers() {
        ArrayList<UserInfo> result = new ArrayList<>();
        ArrayList<OrganizationInfo> organizations = (ArrayList<OrganizationInfo>) organizationRepository.organizationDao.getAll();
        for (OrganizationInfo organization : organizations) {
            // Skips rows with a null or empty name or an organizationId that is null or "0"; for
            // rows (Acme, h1), (blank, h2), (Beta, 0) only Acme's database is queried.
            if (organization.organizationName != null &&
                    !organization.organizationName.equalsIgnoreCase("") &&
                    organization.organizationId != null &&
                    !organization.organizationId.equalsIgnoreCase("0")) {
                userDao = UserDataBase.getInstance(organization.organizationName, organization.organizationId, context).userInfoDao();
                // getAllWithDetails runs in each qualifying database and results are merged in
                // organization-row order.
                List<UserInfo> users = userDao.getAllWithDetails();
                if (!users.isEmpty()) {
                    result.addAll(users);
                }
            }
        }
        return result;
    }

    public final ArrayList<UserInfo> getUsersByOrganization(String organizationName) {
        ArrayList<UserInfo> result = new ArrayList<>();
        ArrayList<OrganizationInfo> organizations = (ArrayList<OrganizationInfo>) organizationRepository.organizationDao.getAll();
        for (OrganizationInfo organization : organizations) {
            // Every row whose name matches ignoring case contributes, so users from several
            // databases of one organization are merged.
            if (organization.organizationName != null &&
                    organization.organizationName.equalsIgnoreCase(organizationName)) {
                userDao = UserDataBase.getInstance(organization.organizationName, organization.organizationId, context).userInfoDao();
                List<UserInfo> users = userDao.getAllByOrganization(organizationName);
                if (!users.isEmpty()) {
                    result.addAll(users);
                }
            }
        }
        return result;
    }

    public final void updateUser(UserInfo user) {
        userDao = UserDataBase.getInstance(user.organizationName, AppUtils.databaseHash(user.organizationName, user.id), context).userInfoDao();
        // Writes visualIDReqData, certificateModels and the token and key fields that saveUser
        // omits, but not pinRequired or pinValue.
        userDao.updateUserInfo(
                user.id, user.organizationName, user.masterId, user.isMaster, user.name,
                user.firstName, user.lastName, user.email, user.status, user.enabled,
                user.profilePic, user.hardwareBackedAuthentication, user.requireFaceVerification,
                user.host, user.canIssueIdentity, user.isDocumentVerified, user.goToTakeSelfie,
                user.visualIDReqData, user.certificateModels, user.contact, user.countryCode,
                user.accessToken, user.refreshToken, user.encAESkey, user.teamCountryName
        );
    }

    public final void deleteUser(String userId, String organizationName) {
        // Aliases are cleared first while the row that lists them still exists; unlike
        // deleteUsers, the organization table is not touched.
        removeCertificateAliases(userId, organizationName);
        userDao = UserDataBase.getInstance(organizationName, AppUtils.databaseHash(organizationName, userId), context).userInfoDao();
        userDao.deleteByPositionAndOrganization(userId, organizationName);
    }

    public final ArrayList<UserInfo> getAllUsers() {
        ArrayList<UserInfo> users = new ArrayList<>();
        for (OrganizationInfo organization : organizationRepository.organizationDao.getAll()) {
            if (organization.organizationName == null ||
                    organization.organizationName.equalsIgnoreCase("") ||
                    organization.organizationId == null ||
                    organization.organizationId.equalsIgnoreCase("0")) {
                continue;
            }
            userDao = UserDataBase.getInstance(organization.organizationName, organization.organizationId, context).userInfoDao();
            // Reads getAll here, where listAllUsers reads getAllWithDetails, under the same row
            // filter.
            List<UserInfo> list = userDao.getAll();
            if (!list.isEmpty()) {
                users.addAll(list);
            }
        }
        return users;
    }

    public final boolean isUserPresent(String userName, String organizationName) {
        // Loads every user from all qualifying databases first, then pairs them with the matching
        // organization rows.
        ArrayList<UserInfo> userInfoList = getAllUsers();
        for (OrganizationInfo organization : organizationRepository.organizationDao.getAll()) {
            if (organization.organizationName != null && organization.organizationName.equalsIgnoreCase(organizationName)) {
                for (UserInfo userInfo : userInfoList) {
                    // A user belongs to a row only when databaseHash(organizationName, user id)
                    // equals that row's organizationId, tying the user to that database.
                    String userDatabaseHash = AppUtils.databaseHash(organizationName, userInfo.id);
                    if (userInfo.name.equalsIgnoreCase(userName) &&
                            organization.organizationId.equals(userDatabaseHash)) {
                        userDao = UserDataBase.getInstance(organization.organizationName, organization.organizationId, context).userInfoDao();
                        // The first pairing decides: the DAO's exists answer is returned even if
                        // false, with no further rows checked.
                        return userDao.exists(userName, organizationName);
                    }
                }
            }
        }
        // Also the result when no row matches the name or no user pairs with a matching row.
        return false;
    }

    public final String getSelectedUserValue() {
        ArrayList<OrganizationInfo> organizationInfoList = (ArrayList<OrganizationInfo>) organizationRepository.organizationDao.getAll();
        for (OrganizationInfo organizationInfo : organizationInfoList) {
            if (organizationInfo.organizationName != null &&
                    !organizationInfo.organizationName.equalsIgnoreCase("") &&
                    organizationInfo.organizationId != null &&
                    !organizationInfo.organizationId.equalsIgnoreCase("0")) {
                userDao = UserDataBase.getInstance(organizationInfo.organizationName, organizationInfo.organizationId, context).userInfoDao();
                // Scans qualifying databases in row order and returns the first non-null,
                // non-empty getSelectQuery value.
                String selectedUser = userDao.getSelectQuery();
                if (selectedUser != null && !selectedUser.equalsIgnoreCase("")) {
                    return selectedUser;
                }
            }
        }
        // Empty string when no database yields a selection.
        return "";
    }

    public final List<UserInfo> getUsersByKey(String userId, String organizationName) {
        // Opens the user's hashed database and returns getTypeByOrganization's rows as is.
        userDao = UserDataBase.getInstance(organizationName, AppUtils.databaseHash(organizationName, userId), context).userInfoDao();
        return userDao.getTypeByOrganization(userId, organizationName);
    }

    public final UserInfo getUserByName(String userName, String organizationName) {
        // This empty UserInfo is returned only when no row matches the name; once a matching row
        // is queried, result holds that query's value, possibly null.
        UserInfo result = new UserInfo();
        ArrayList<OrganizationInfo> organizationInfoList = (ArrayList<OrganizationInfo>) organizationRepository.organizationDao.getAll();
        for (OrganizationInfo organizationInfo : organizationInfoList) {
            if (organizationInfo.organizationName != null &&
                    organizationInfo.organizationName.equalsIgnoreCase(organizationName)) {
                userDao = UserDataBase.getInstance(organizationInfo.organizationName, organizationInfo.organizationId, context).userInfoDao();
                result = userDao.getByOrganizationAndPosition(userName, organizationName);
                if (result != null) {
                    // Stops at the first matching database that finds the user; later matches are
                    // not queried.
                    break;
                }
            }
        }
        return result;
    }

    public final ArrayList<UserInfo> ensureMasterUser() {
        ArrayList<UserInfo> users = getAllUsersWithId();
        // Promotes a user only when getAllUsersWithId finds none but getAllUsers finds at least
        // one.
        if (users.isEmpty() && getAllUsers().size() > 0) {
            // Takes the first user in organization-row order, re-reading all databases for this
            // second getAllUsers call.
            UserInfo userInfo = getAllUsers().get(0);
            userInfo.masterId = userInfo.id;
            // Marks the user as its own master; saveUser then writes it through insertUserInfo in
            // the user's hashed database.
            userInfo.isMaster = "1";
            saveUser(userInfo);
            users = getAllUsersWithId();
        }
        return users;
    }

    public final int countUsers(String userId, String key) {
        // Counts in the database userDao last pointed at; after the one-argument constructor with
        // no prior call, userDao is null.
        return userDao.countByOrganizationAndPosition(userId, key);
    }

    public final ArrayList<UserInfo> getAllUsersWithId() {
        ArrayList<UserInfo> result = new ArrayList<>();
        for (OrganizationInfo organization : organizationRepository.organizationDao.getAll()) {
            if (organization.organizationName == null ||
                    organization.organizationName.equalsIgnoreCase("") ||
                    organization.organizationId == null ||
                    organization.organizationId.equalsIgnoreCase("0")) {
                continue;
            }
            userDao = UserDataBase.getInstance(organization.organizationName, organization.organizationId, context).userInfoDao();
            // Same row filter as getAllUsers, but reads getAllRecords from each database.
            List<UserInfo> list = userDao.getAllRecords();
            if (!list.isEmpty()) {
                result.addAll(list);
            }
        }
        return result;
    }
}
