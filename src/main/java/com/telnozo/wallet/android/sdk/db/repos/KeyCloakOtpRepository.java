/*
 * Wraps the KeyCloakOtpDao from AppDataBase.getInstance(context); each method passes its two
 * strings straight to one DAO method, and the lookup returns the DAO's list as is.
 */
package com.telnozo.wallet.android.sdk.db.repos;

import app.dao.KeyCloakOtpDao;

import android.content.Context;

import com.telnozo.wallet.android.sdk.db.tables.KeyCloakOtpInfo;

import java.util.List;

public final class KeyCloakOtpRepository {
    /**
     * All three DAO fields hold the same instance, assigned once in the constructor.
     */
    public final KeyCloakOtpDao keyCloakOtpDao;
    public final KeyCloakOtpDao otpDao;
    public final KeyCloakOtpDao dao;

    public KeyCloakOtpRepository(Context context) {
        keyCloakOtpDao = otpDao = dao = AppDataBase.getInstance(context).keyCloakOtpDao();
    }


    public final void saveKeyCloakOtp(String secret, String name) {
        keyCloakOtpDao.deleteBySecret(secret,name);
    }


    public final List<KeyCloakOtpInfo> getKeyCloakOtpInfo(String secret, String org) {
        return keyCloakOtpDao.getByOrganizationAndUserName(secret, org);
    }

}
