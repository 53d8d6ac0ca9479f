package com.telnozo.wallet.android.sdk.db.repos;

import app.dao.PinDao;

import android.content.Context;

/**
 * Holds the PIN DAO of the shared AppDataBase under the name settingsDao.
 */
public final class SettingsRepository {

    public final PinDao settingsDao;

    public SettingsRepository(Context context) {
        settingsDao = AppDataBase.getInstance(context).pinDao();
        // The organization DAO is requested here, but its result is not kept.
        AppDataBase.getInstance(context).organizationDao();
    }


}
