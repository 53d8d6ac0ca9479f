/*
 * Keeps user attribute rows in separate databases opened by UserDataBase.getInstance from an
 * organization name and a key string. The userAttributesDao field is shared, repointed state: the
 * three-argument constructor sets it to one user's hashed database, refreshAttributes moves it
 * across every organization row's database, and saveAttributes inserts wherever it points last.
 */
package com.telnozo.wallet.android.sdk.db.repos;

import android.content.Context;

import app.dao.UserAttributesDao;

import app.helpers.AppUtils;

import com.telnozo.wallet.android.sdk.db.tables.OrganizationInfo;
import com.telnozo.wallet.android.sdk.db.tables.UserAttributesInfo;

import java.util.List;

public final class UserAttributesRepository {
    /**
     * Null after the one-argument constructor until refreshAttributes assigns it.
     */
    public UserAttributesDao userAttributesDao;
    public final Context context;
    public final OrganizationRepository organizationRepository;

    public UserAttributesRepository(Context context) {
        this.context = context;
        this.organizationRepository = new OrganizationRepository(context);
    }
    public UserAttributesRepository(String organizationName, String hashString, Context context) {
        this.context = context;
        userAttributesDao = UserDataBase.getInstance(organizationName, AppUtils.databaseHash(organizationName, hashString), context).userAttributesDao();
        this.organizationRepository = new OrganizationRepository(context);
    }

    public final void refreshAttributes() {
        List<OrganizationInfo> organizations = organizationRepository.organizationDao.getAll();
        for (OrganizationInfo organization : organizations) {
            // Uses each row's stored organizationId directly as the database key, then clears that
            // database.
            userAttributesDao = UserDataBase.getInstance(organization.organizationName, organization.organizationId, context).userAttributesDao();
            userAttributesDao.deleteAll();
        }
    }

    public final void saveAttributes(UserAttributesInfo... userAttributesInfo) {
        userAttributesDao.insert(userAttributesInfo);
    }


}
