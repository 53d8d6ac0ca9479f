/*
 * Wraps the app database's deviceDao in the final field userDao, set at construction.
 */
package com.telnozo.wallet.android.sdk.db.repos;

import android.content.Context;

import app.dao.DeviceDao;

public final class UserDao {

    public final DeviceDao userDao;

    public UserDao(Context context) {
        userDao = AppDataBase.getInstance(context).deviceDao();
    }

}
