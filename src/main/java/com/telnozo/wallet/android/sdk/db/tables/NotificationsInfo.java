/*
 * Room entity for a notification's title, body, raw info string, category and organization, with
 * its timestamp and expiry kept as strings.
 */
package com.telnozo.wallet.android.sdk.db.tables;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity
public class NotificationsInfo {
    @PrimaryKey(autoGenerate = true)
    public int id;
    public String username;
    public String title;
    public String body;
    public String notificationInfo;
    public String organizationName;
    public String timeStamp;
    public String expireTime;
    public String category;
}
