/*
 * Supplies a reusable delete of all notifications_info rows, whatever their category, for one
 * organization and user, bound in that order.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class NotificationDeleteByOrgUserQuery extends SharedSQLiteStatement {
  public NotificationDeleteByOrgUserQuery(RoomDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    // Lower() on both sides makes both name matches case-insensitive.
    final String _query = "DELETE FROM notifications_info WHERE Lower(organizationName) = Lower(?) AND Lower(username) = Lower(?)";
    return _query;
  }
}
