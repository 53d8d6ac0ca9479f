/*
 * Supplies a reusable update of title, body, notificationInfo and timeStamp on every matching
 * notifications_info row; expireTime is left unchanged.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class NotificationUpdateQuery extends SharedSQLiteStatement {
  public NotificationUpdateQuery(RoomDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    // Bind the four new values first, then organization and user, which match case-insensitively,
    // then category, which matches exactly.
    final String _query = "UPDATE notifications_info SET title = ?, body = ?, notificationInfo = ? , timeStamp = ?  WHERE Lower(organizationName) = Lower(?) AND Lower(username) = Lower(?) AND category = ?";
    return _query;
  }
}
