/*
 * Exposes the app database's i18nDao as configDao, obtained once from AppDataBase.getInstance at
 * construction.
 */
package com.telnozo.wallet.android.sdk.db.repos;

import app.dao.I18NDao;

import android.content.Context;

public final class ConfigRepository {

    public final I18NDao configDao;

    public ConfigRepository(Context context) {
        configDao = AppDataBase.getInstance(context).i18nDao();
    }

}
