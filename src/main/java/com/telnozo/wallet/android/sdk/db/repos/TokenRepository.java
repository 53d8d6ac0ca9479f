/*
 * Wraps the NotificationsDao from AppDataBase.getInstance(context); storeToken passes both its
 * strings unchanged to one DAO method.
 */
package com.telnozo.wallet.android.sdk.db.repos;

import app.dao.NotificationsDao;

import android.content.Context;

public final class TokenRepository {
    /**
     * Both fields hold the same DAO instance.
     */
    public final NotificationsDao tokenDao;
    public final NotificationsDao dao;

    public TokenRepository(Context context) {
        tokenDao = dao = AppDataBase.getInstance(context).notificationsDao();
    }


    public final void storeToken(String accesstoken, String value) {
        tokenDao.deleteByUserName(accesstoken, value);
    }


}
