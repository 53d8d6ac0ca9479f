/*
 * Declares storage for notification records, keyed by organization, user name and a key string,
 * with insert, lookups, deletes and an update. Its three default methods only rename calls:
 * getNotifications forwards to the lookup, saveNotification to update, and saveNotifications to
 * insert.
 */
package app.dao;

import com.telnozo.wallet.android.sdk.db.tables.NotificationsInfo;

import java.util.ArrayList;

public interface NotificationsDao {

    void insert(NotificationsInfo... change);

    void deleteByOrganizationAndUserName(String organization, String userName, String key);

    void deleteByKey(String key);

    void deleteByOrganization(String organization);

    void deleteByUserName(String organization, String userName);

    ArrayList<NotificationsInfo> getByOrganizationAndUserName(String organization, String userName, String key);

    ArrayList<NotificationsInfo> getAll();
    void update(String title, String body, String notificationInfo, String organization, String userName, String timeStamp, String category);

    /**
     * category is passed as the key argument of getByOrganizationAndUserName.
     */
    default ArrayList<NotificationsInfo> getNotifications(String organization, String userName, String category) {
        return getByOrganizationAndUserName(organization, userName, category);
    }

    /**
     * This forwards to update, not insert.
     */
    default void saveNotification(String title, String body, String notificationInfo, String organization, String userName, String timeStamp, String category) {
        update(title, body, notificationInfo, organization, userName, timeStamp, category);
    }

    default void saveNotifications(NotificationsInfo... notifications) {
        insert(notifications);
    }

}
