/*
 * Stores biometric rows in separate databases from UserDataBase.getInstance, each picked by
 * organization name plus a key: either AppUtils.databaseHash of that name and a second string, or
 * an organization row's organizationId as stored. Most methods reassign userBiometricsDao to the
 * database they touch, so insertBiometrics writes to whichever database the previous call
 * selected, while biometricsDao keeps the one the three-argument constructor opened.
 */
package com.telnozo.wallet.android.sdk.db.repos;

import android.content.Context;

import app.dao.UserBiometricsDao;

import app.helpers.AppUtils;

import com.telnozo.wallet.android.sdk.db.tables.OrganizationInfo;
import com.telnozo.wallet.android.sdk.db.tables.UserBiometricsInfo;

import java.util.ArrayList;
import java.util.List;

public final class UserBiometricsRepository {

    /**
     * Null after the one-argument constructor until another method assigns it.
     */
    public UserBiometricsDao userBiometricsDao;
    /** The DAO of the database the 3-argument constructor opened. */
    public UserBiometricsDao biometricsDao;
    public final Context context;
    public final OrganizationRepository organizationRepository;

    public UserBiometricsRepository(Context context) {
        this.context = context;
        this.organizationRepository = new OrganizationRepository(context);
    }

    public UserBiometricsRepository(String organizationName, String hashString, Context context) {
        this.context = context;
        userBiometricsDao = biometricsDao = UserDataBase.getInstance(organizationName, AppUtils.databaseHash(organizationName, hashString), context).userBiometricsDao();
        this.organizationRepository = new OrganizationRepository(context);
    }

    public final void refreshBiometrics() {
        List<OrganizationInfo> organizations = organizationRepository.organizationDao.getAll();
        for (OrganizationInfo organization : organizations) {
            // Clears every database an organization row names, leaving the field on the last one.
            userBiometricsDao = UserDataBase.getInstance(organization.organizationName, organization.organizationId, context).userBiometricsDao();
            userBiometricsDao.deleteAll();
        }
    }

    public final void saveBiometrics(UserBiometricsInfo userBiometricsInfo) {
        // Hashes the organization name with position, not a user id, to pick the database.
        userBiometricsDao = UserDataBase.getInstance(userBiometricsInfo.organizationName, AppUtils.databaseHash(userBiometricsInfo.organizationName, userBiometricsInfo.position), context).userBiometricsDao();
        userBiometricsDao.update(
            userBiometricsInfo.type,
            userBiometricsInfo.position,
            userBiometricsInfo.format,
            userBiometricsInfo.data,
            userBiometricsInfo.organizationName
        );
    }

    public final void deleteBiometricsByOrganization(String organizationName) {
        List<OrganizationInfo> organizations = organizationRepository.organizationDao.getAll();
        for (OrganizationInfo organization : organizations) {
            // Matches the name ignoring case but passes the caller's spelling to deleteByName.
            if (organization.organizationName.equalsIgnoreCase(organizationName)) {
                userBiometricsDao = UserDataBase.getInstance(organization.organizationName, organization.organizationId, context).userBiometricsDao();
                userBiometricsDao.deleteByName(organizationName);
            }
        }
    }

    public final void removeBiometrics(ArrayList<String> userIds, String organizationName) {
        for (String userId : userIds) {
            // Each id opens its own database; String.valueOf turns a null id into "null" and
            // leaves other ids unchanged.
            userBiometricsDao = UserDataBase.getInstance(organizationName, AppUtils.databaseHash(organizationName, String.valueOf(userId)), context).userBiometricsDao();
            userBiometricsDao.deleteByUser(String.valueOf(userId), organizationName);
        }
    }

    /**
     * Writes to the database userBiometricsDao last pointed at, so the preceding call decides the
     * target.
     */
    public final void insertBiometrics(UserBiometricsInfo... biometrics) {
        userBiometricsDao.insert(biometrics);
    }

    public final List<UserBiometricsInfo> getBiometrics(String organizationName, String id) {
        // The hash uses String.valueOf(id) while the query gets id itself; the two differ only for
        // a null id.
        userBiometricsDao = UserDataBase.getInstance(organizationName, AppUtils.databaseHash(organizationName, String.valueOf(id)), context).userBiometricsDao();
        return userBiometricsDao.findByUser(organizationName, id);
    }
}
