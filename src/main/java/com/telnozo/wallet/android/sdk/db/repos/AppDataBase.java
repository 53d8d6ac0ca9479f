package com.telnozo.wallet.android.sdk.db.repos;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.dao.AppInfoDao;
import app.dao.BrandingInfoDao;
import app.dao.DeviceDao;
import app.dao.I18NDao;
import app.dao.KeyCloakOtpDao;
import app.dao.NotificationsDao;
import app.dao.OrganizationDao;
import app.dao.PinDao;
import app.dao.StepConfigDao;

import com.telnozo.wallet.android.sdk.services.constants.AppConstants;

/**
 * The app-wide database (organizations, gateways, PINs, OTP tokens, ...). AppDataBase_Impl holds
 * its schema. Callers query it from the UI thread too, so main-thread queries are allowed.
 */
public abstract class AppDataBase extends RoomDatabase {
    private static volatile AppDataBase INSTANCE;

    public abstract AppInfoDao appInfoDao();

    public abstract DeviceDao deviceDao();

    public abstract I18NDao i18nDao();

    public abstract PinDao pinDao();

    public abstract StepConfigDao stepConfigDao();

    public abstract BrandingInfoDao brandingInfoDao();

    public abstract OrganizationDao organizationDao();

    public abstract KeyCloakOtpDao keyCloakOtpDao();

    public abstract NotificationsDao notificationsDao();

    public static AppDataBase getInstance(Context context) {
        if (INSTANCE == null) {
            synchronized (AppDataBase.class) {
                if (INSTANCE == null) {
                    INSTANCE = Room.databaseBuilder(context.getApplicationContext(), AppDataBase.class,
                            AppConstants.DATABASE_NAME).allowMainThreadQueries().build();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Opens the file, which creates the tables on first use.
     */
    public void ensureCreated() {
        getOpenHelper().getWritableDatabase();
    }
}
