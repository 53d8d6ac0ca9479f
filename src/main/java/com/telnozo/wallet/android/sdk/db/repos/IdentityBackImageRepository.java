/*
 * Reads and writes identity back-image rows in the per-user database located by organization name
 * and AppUtils.databaseHash of organization and user ID. The constructor opens that database first
 * and then makes sure the app database exists. The count, lookup and single-save methods each
 * reopen the database for their own arguments and repoint backImageDao. saveBackImages inserts
 * through whichever database backImageDao last pointed at.
 */
package com.telnozo.wallet.android.sdk.db.repos;

import app.dao.IdentityBackImageDao;

import app.helpers.AppUtils;

import android.content.Context;

import com.telnozo.wallet.android.sdk.db.tables.IdentityBackImageInfo;

public final class IdentityBackImageRepository {

    public IdentityBackImageDao backImageDao;
    public final Context context;

    public IdentityBackImageRepository(String organizationName, String userID, Context context) {
        this.context = context;
        UserDataBase db = UserDataBase.getInstance(organizationName, AppUtils.databaseHash(organizationName, userID), context);
        backImageDao = db.backImageDao();
        AppDataBase appDataBase = AppDataBase.getInstance(context);
        appDataBase.ensureCreated();
    }

    /**
     * password, devid and step are passed as the remaining match keys; orgName both selects the
     * database and serves as a key.
     */
    public int countBackImages(String userId, String orgName, String password, String devid, String step) {
        UserDataBase db = UserDataBase.getInstance(orgName, AppUtils.databaseHash(orgName, userId), context);
        backImageDao = db.backImageDao();
        return backImageDao.countByKeys(userId, orgName, password, devid, step);
    }

    public String getBackImageValue(String userId, String orgName, String imageName) {
        UserDataBase db = UserDataBase.getInstance(orgName, AppUtils.databaseHash(orgName, userId), context);
        backImageDao = db.backImageDao();
        String path = backImageDao.getImagePath(userId, orgName, imageName);
        return path;
    }

    /**
     * Sends the fields one by one to insertIdentityBackImage in the row owner's database, with
     * isDownloaded and the step config ID last.
     */
    public void saveBackImage(IdentityBackImageInfo data) {
        UserDataBase db = UserDataBase.getInstance(data.organizationName, AppUtils.databaseHash(data.organizationName, data.userId), context);
        backImageDao = db.backImageDao();
        backImageDao.insertIdentityBackImage(data.userId, data.organizationName,data.visualTemplateID, data.templateBack,
                                             data.visualTemplateName, data.userName, data.isDownloaded, data.wfMobileIDStepIdentityConfigId);
    }

    public void saveBackImages(IdentityBackImageInfo... templateInfolist) {
        backImageDao.insertIdentityBackImages(templateInfolist);
    }
}
