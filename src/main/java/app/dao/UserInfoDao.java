/*
 * Declares data access for UserInfo rows: raw ArrayList queries, single-value lookups, inserts,
 * updates and deletes. The default methods only forward to abstract methods, passing their
 * arguments through in the same positions, so their behaviour depends entirely on the
 * implementation.
 */
package app.dao;

import com.telnozo.wallet.android.sdk.db.tables.UserInfo;

import java.util.ArrayList;

public interface UserInfoDao {
    ArrayList getAll();

    ArrayList getAllByOrganization(String organization);

    ArrayList getAllRecords();

    ArrayList getAllWithDetails();

    ArrayList getTypeByOrganization(String organization, String Organization2);

    String getTableName();

    void update(String organizationName, String clientId, String scope, String redirectUri, String tenantName);

    /**
     * Fully positional, with many adjacent String and boolean parameters. A misordered call still
     * compiles, so follow the declared order.
     */
    void insertUserInfo(String organizationId, String redirectUri, String clientId, String responseType, String scope, String appId, String customUrlScheme, String issuerEnv, String tenantName, boolean isIdPSelected, String selectedIdPUrl, boolean isRecoveryEnabled, boolean isSSOEnabled, String recoveryEnv, boolean isTestModeEnabled, boolean isKeyAttestationEnabled, boolean isCanCachePin, String pinCacheDuration, String authenticationEndpoint, String baseUrl, boolean isRegistrationEnabled, String clientSecret);

    void deleteAll();

    void deleteByOrganization(String organizationName);

    void deleteByPositionAndOrganization(String position, String organizationName);

    boolean exists(String issuerName, String baseUrl);

    int countByOrganizationAndPosition(String organization, String position);

    void updateFlag(String organization, String clientId, boolean flag);

    void updateStatus(String clientId, String tenantName, boolean flag);

    void updateProfilePic(String id, String organizationName, String imageBase64);

    String getDataByKey(String key, String columnName);

    void insert(UserInfo... userInfos);

    void updateUserInfo(String organizationId, String organizationName, String clientId, String responseType, String scope, String appId, String customUrlScheme, String issuerEnv, String tenantName, boolean isIdPSelected, String selectedIdP, boolean isRecoveryEnabled, boolean isSSOEnabled, String recoveryEnv, boolean isTestModeEnabled, boolean isKeyAttestationEnabled, boolean isCanCachePin, String pinCacheDuration, String basicAuthorisation, String authorizationEndpoint, String baseUrl, String tokenEndpoint, String jwksUrl, String hostUrl, String apiKey);

    String getFieldValue(String columnName, String key);

    UserInfo getByOrganizationAndPosition(String organization, String position);

    String getSelectQuery();

    default String findTokenById(String id, String organizationName) {
        // id lands in getFieldValue's columnName slot and organizationName in its key slot.
        return getFieldValue(id, organizationName);
    }

    default String findKeyById(String id, String organizationName) {
        // Here id becomes getDataByKey's key and organizationName its columnName. This is the
        // reverse of how findTokenById's target names them.
        return getDataByKey(id, organizationName);
    }

    default void updateTokens(String id, String organizationName, String accessToken, String refreshToken, String encAESkey) {
        // Positional forwarding: id goes to organizationName, organizationName to clientId,
        // accessToken to scope, refreshToken to redirectUri and encAESkey to tenantName.
        update(id, organizationName, accessToken, refreshToken, encAESkey);
    }

    default int checkAvailability(String id, String organizationName) {
        // id is passed as organization and organizationName as position.
        return countByOrganizationAndPosition(id, organizationName);
    }

    default void insertUser(UserInfo user) {
        // Wraps the single user in a one-element varargs array for insert.
        insert(user);
    }
}
