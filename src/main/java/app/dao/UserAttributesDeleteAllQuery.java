/*
 * Supplies Room with a reusable statement, taking no arguments, that deletes every row of
 * userattributes_info.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UserAttributesDeleteAllQuery extends SharedSQLiteStatement {
  public UserAttributesDeleteAllQuery(RoomDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    final String _query = "DELETE FROM userattributes_info";
    return _query;
  }
}
