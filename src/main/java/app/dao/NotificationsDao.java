package app.dao;

import com.telnozo.wallet.android.sdk.db.tables.NotificationsInfo;

import java.util.ArrayList;

/**
 * Unlike KeyCloakOtpDao, these methods take organization before userName. Keep argument order
 * consistent with that when calling them.
 */
public interface NotificationsDao {

    void insert(NotificationsInfo... change);

    void deleteByOrganizationAndUserName(String organization, String userName, String key);

    void deleteByKey(String key);

    void deleteByOrganization(String organization);

    void deleteByUserName(String organization, String userName);

    ArrayList<NotificationsInfo> getByOrganizationAndUserName(String organization, String userName, String key);

    ArrayList<NotificationsInfo> getAll();
    void update(String organization, String userName, String notificationType, String title, String body, String status, String timestamp);

}
