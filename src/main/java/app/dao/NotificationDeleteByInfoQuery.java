/*
 * Supplies a reusable delete that removes every notifications_info row whose notificationInfo
 * exactly equals the single bound argument.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class NotificationDeleteByInfoQuery extends SharedSQLiteStatement {
  public NotificationDeleteByInfoQuery(RoomDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    final String _query = "DELETE FROM notifications_info WHERE notificationInfo = ?";
    return _query;
  }
}
