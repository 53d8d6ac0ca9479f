/*
 * Room database for one organization and user, whose getInstance caches a single instance per key
 * for as long as the process lives. The abstract DAO getters give access to that user's
 * credentials, profile, biometrics, attributes, templates, identity images and history.
 */
package com.telnozo.wallet.android.sdk.db.repos;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.dao.ConfiguredCredentialsTemplatesDao;
import app.dao.HistoryDao;
import app.dao.IdentityBackImageDao;
import app.dao.IdentityFrontDao;
import app.dao.TemplateDao;
import app.dao.UserAttributesDao;
import app.dao.UserBiometricsDao;
import app.dao.UserInfoDao;

import java.util.HashMap;
import java.util.Map;

/**
 * One database per organization and user. The key (AppUtils.databaseHash of both, also kept as
 * the organization's organizationId) names the file; UserDataBase_Impl holds the schema.
 */
public abstract class UserDataBase extends RoomDatabase {
    /**
     * Entries are never removed, and getInstance synchronizes on this map itself.
     */
    private static final Map<String, UserDataBase> INSTANCES = new HashMap<>();

    public abstract ConfiguredCredentialsTemplatesDao credentialDao();

    public abstract UserInfoDao userInfoDao();

    public abstract UserBiometricsDao userBiometricsDao();

    public abstract UserAttributesDao userAttributesDao();

    public abstract TemplateDao templateDao();

    public abstract IdentityFrontDao frontImageDao();

    public abstract IdentityBackImageDao backImageDao();

    public abstract HistoryDao historyDao();

    public static UserDataBase getInstance(String organizationName, String key, Context context) {
        synchronized (INSTANCES) {
            UserDataBase db = INSTANCES.get(key);
            if (db == null) {
                // The key is also the database file name, so repeated calls with one key share one
                // open instance instead of building a second one on the same file.
                db = Room.databaseBuilder(context.getApplicationContext(), UserDataBase.class, key)
                        .allowMainThreadQueries().build();
                INSTANCES.put(key, db);
            }
            return db;
        }
    }
}
