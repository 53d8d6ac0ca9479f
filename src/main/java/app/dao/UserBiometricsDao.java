package app.dao;

import com.telnozo.wallet.android.sdk.db.tables.UserBiometricsInfo;

import java.util.ArrayList;

/**
 * Data access for UserBiometricsInfo rows. Lookups and deletes take an organization name,
 * optionally together with the user id kept in position.
 */
public interface UserBiometricsDao {

    void insert(UserBiometricsInfo... biometricsInfos);

    ArrayList findByUser(String organizationName, String username);

    void deleteByName(String organizationName);

    void update(String type, String position, String format, String data, String organizationName);

    void deleteByUser(String position, String organizationName);

    void deleteAll();

    default void insertBiometrics(UserBiometricsInfo... biometricsInfos) {
        insert(biometricsInfos);
    }
}
