/*
 * Lets Room's insertion adapter write NotificationsInfo entities into notifications_info:
 * createQuery supplies the statement, and bind fills its nine placeholders from one entity, once
 * for each entity inserted. A new row replaces any existing row it conflicts with, so inserting an
 * entity with the same key again overwrites the stored row instead of failing.
 */
package app.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.telnozo.wallet.android.sdk.db.tables.NotificationsInfo;

public final class NotificationInsertAdapter extends EntityInsertionAdapter<NotificationsInfo> {
  public NotificationInsertAdapter(RoomDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    // nullif writes an id of 0 as NULL rather than 0; any other id is written as given.
    return "INSERT OR REPLACE INTO `notifications_info` (`id`,`title`,`body`,`notificationInfo`,`organizationName`,`username`,`category`,`timeStamp`,`expireTime`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
  }

  @Override
  public final void bind(SupportSQLiteStatement statement, NotificationsInfo entity) {
    // Placeholder indexes start at 1 and follow the column order in createQuery; each null string
    // field is bound explicitly as SQL NULL.
    statement.bindLong(1, entity.id);
    if (entity.title == null) {
      statement.bindNull(2);
    } else {
      statement.bindString(2, entity.title);
    }
    if (entity.body == null) {
      statement.bindNull(3);
    } else {
      statement.bindString(3, entity.body);
    }
    if (entity.notificationInfo == null) {
      statement.bindNull(4);
    } else {
      statement.bindString(4, entity.notificationInfo);
    }
    if (entity.organizationName == null) {
      statement.bindNull(5);
    } else {
      statement.bindString(5, entity.organizationName);
    }
    if (entity.username == null) {
      statement.bindNull(6);
    } else {
      statement.bindString(6, entity.username);
    }
    if (entity.category == null) {
      statement.bindNull(7);
    } else {
      statement.bindString(7, entity.category);
    }
    if (entity.timeStamp == null) {
      statement.bindNull(8);
    } else {
      statement.bindString(8, entity.timeStamp);
    }
    if (entity.expireTime == null) {
      statement.bindNull(9);
    } else {
      statement.bindString(9, entity.expireTime);
    }
  }
}
