package app.dao;

import com.telnozo.wallet.android.sdk.db.tables.UserBiometricsInfo;

import java.util.ArrayList;

/**
 * Data access for UserBiometricsInfo rows. Lookups and deletes take an organization name,
 * optionally together with a username.
 */
public interface UserBiometricsDao {

    void insert(UserBiometricsInfo... biometricsInfos);

    ArrayList findByUser(String organizationName, String username);

    void deleteByName(String organizationName);

    void update(String organizationName, String username, String category, String fingerPrint, String signature);

    void deleteByUser(String organizationName, String username);

    void deleteAll();

    default void insertBiometrics(UserBiometricsInfo... biometricsInfos) {
        insert(biometricsInfos);
    }
}
