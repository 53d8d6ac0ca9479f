/*
 * Supplies a reusable delete of notifications_info rows whose timeStamp equals the bound value
 * exactly; it matches a single value, not a range.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class NotificationDeleteByTimeQuery extends SharedSQLiteStatement {
  public NotificationDeleteByTimeQuery(RoomDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    final String _query = "DELETE FROM notifications_info WHERE timeStamp = ?";
    return _query;
  }
}
