/*
 * Supplies Room with a reusable statement, taking no arguments, that deletes every row of
 * notifications_info.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class NotificationDeleteAllQuery extends SharedSQLiteStatement {
  public NotificationDeleteAllQuery(RoomDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    final String _query = "DELETE FROM notifications_info";
    return _query;
  }
}
