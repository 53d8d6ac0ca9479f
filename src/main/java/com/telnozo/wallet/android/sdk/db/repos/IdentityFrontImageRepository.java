/*
 * Reads and writes identity front-image rows in the per-user database located by organization name
 * and AppUtils.databaseHash of organization and user ID. The constructor opens that database
 * before making sure the app database exists. countFrontImages, getFrontImageValue and
 * saveFrontImage each reopen the database for their own arguments and repoint frontImageDao.
 * saveFrontImages therefore inserts into whichever database the constructor or the most recent of
 * those calls opened.
 */
package com.telnozo.wallet.android.sdk.db.repos;

import app.dao.IdentityFrontDao;

import app.helpers.AppUtils;

import android.content.Context;

import com.telnozo.wallet.android.sdk.db.tables.IdentityFrontImageInfo;

public final class IdentityFrontImageRepository {

    public IdentityFrontDao frontImageDao;
    public final Context context;

    public IdentityFrontImageRepository(String organizationName, String userID, Context context) {
        this.context = context;
        UserDataBase db = UserDataBase.getInstance(organizationName, AppUtils.databaseHash(organizationName, userID), context);
        frontImageDao = db.frontImageDao();
        AppDataBase appDataBase = AppDataBase.getInstance(context);
        appDataBase.ensureCreated();
    }


    public int countFrontImages(String userId, String org, String visualTemplateID, String templateFront, String wfMobileIDStepIdentityConfigId) {
        UserDataBase db = UserDataBase.getInstance(org, AppUtils.databaseHash(org, userId), context);
        frontImageDao = db.frontImageDao();
        return frontImageDao.countMatching(userId, org, visualTemplateID, templateFront, wfMobileIDStepIdentityConfigId);
    }

    /**
     * Returns whatever the DAO's getBackTemplate gives for this user, organization and visual
     * template ID.
     */
    public String getFrontImageValue(String userId, String org, String visualTemplateID) {
        UserDataBase db = UserDataBase.getInstance(org, AppUtils.databaseHash(org, userId), context);
        frontImageDao = db.frontImageDao();
        String data = frontImageDao.getBackTemplate(userId, org, visualTemplateID);
        return data;
    }

    /**
     * Sends the fields one by one to updateTemplate in the row owner's database.
     */
    public void saveFrontImage(IdentityFrontImageInfo data) {
        UserDataBase db = UserDataBase.getInstance(data.organizationName, AppUtils.databaseHash(data.organizationName, data.userId), context);
        frontImageDao = db.frontImageDao();
        frontImageDao.updateTemplate(data.userId, data.organizationName, data.visualTemplateID, data.templateFront,
                data.visualTemplateName, data.userName, data.isDownloaded, data.wfMobileIDStepIdentityConfigId);
    }

    public void saveFrontImages(IdentityFrontImageInfo... templateInfolist) {
        frontImageDao.insertAll(templateInfolist);
    }
}
