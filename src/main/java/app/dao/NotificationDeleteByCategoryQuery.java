/*
 * Supplies a reusable delete of the notifications_info rows for one organization, user and
 * category, bound in that order.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class NotificationDeleteByCategoryQuery extends SharedSQLiteStatement {
  public NotificationDeleteByCategoryQuery(RoomDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    // Names match case-insensitively, so "Org" equals "ORG"; category must match exactly.
    final String _query = "DELETE FROM notifications_info WHERE Lower(organizationName) = Lower(?) AND Lower(username) = Lower(?) AND category = ?";
    return _query;
  }
}
