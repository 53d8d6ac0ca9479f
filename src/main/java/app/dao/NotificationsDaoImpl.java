/*
 * Implements NotificationsDao with Room over the notifications_info table. The constructor builds
 * an insert adapter and five reusable update and delete statements, held in final fields, and
 * every later call on the instance uses them. Each write checks that it is not inside a suspending
 * transaction, acquires its statement, binds the arguments in placeholder order and executes. It
 * commits only if execution returns. The two reads fill a pooled RoomSQLiteQuery, map each cursor
 * row into a new NotificationsInfo and return an ArrayList, which is empty when no row matches.
 * Both reads skip rows whose title is NULL.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.telnozo.wallet.android.sdk.db.tables.NotificationsInfo;

import java.util.ArrayList;

/**
 * Room-backed implementation of NotificationsDao over notifications_info. Each write runs in its
 * own transaction, and each shared statement is released in a finally block so it can be reused.
 */
public final class NotificationsDaoImpl implements NotificationsDao {
  /**
   * Supplies the transactions, the statement pool and the query execution for every method of this
   * class.
   */
  public final RoomDatabase __db;

  /**
   * Writes whole NotificationsInfo entities and is used only by insert.
   */
  public final NotificationInsertAdapter __insertAdapterOfNotificationsInfo;

  /**
   * Used only by deleteByOrganization, which binds a single value, notificationInfo, to it.
   */
  public final NotificationDeleteByInfoQuery __preparedStmtOfDeleteNotificationsByOrganization;

  /**
   * Used only by update, which binds seven values to it.
   */
  public final NotificationUpdateQuery __preparedStmtOfUpdateNotification;

  /**
   * Used only by deleteByUserName, which binds organization and then username.
   */
  public final NotificationDeleteByOrgUserQuery __preparedStmtOfDeleteNotificationsByUsername;

  /**
   * Used only by deleteByKey, which binds a single timeStamp.
   */
  public final NotificationDeleteByTimeQuery __preparedStmtOfDeleteNotification;

  /**
   * Used only by deleteByOrganizationAndUserName, which binds organization, username and category
   * in that order.
   */
  public final NotificationDeleteByCategoryQuery __preparedStmtOfDeleteNotificationsByOrganizationAndUsername;

  public NotificationsDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfNotificationsInfo = new NotificationInsertAdapter(__db);
    new NotificationDeleteAllQuery(__db);
    this.__preparedStmtOfDeleteNotificationsByOrganization = new NotificationDeleteByInfoQuery(__db);
    this.__preparedStmtOfUpdateNotification = new NotificationUpdateQuery(__db);
    this.__preparedStmtOfDeleteNotificationsByUsername = new NotificationDeleteByOrgUserQuery(__db);
    this.__preparedStmtOfDeleteNotification = new NotificationDeleteByTimeQuery(__db);
    this.__preparedStmtOfDeleteNotificationsByOrganizationAndUsername = new NotificationDeleteByCategoryQuery(__db);
  }

  @Override
  public final void insert(final NotificationsInfo... arg0) {
    // Room throws here if a suspending transaction is open, because this blocking call would run
    // outside it.
    __db.assertNotSuspendingTransaction();
    // beginTransaction sits outside the try so that a failure to start a transaction never reaches
    // endTransaction for a transaction that was not begun.
    __db.beginTransaction();
    try {
      // Rows go through INSERT OR REPLACE, so an existing id overwrites that row. The single
      // transaction keeps the whole batch all-or-nothing.
      __insertAdapterOfNotificationsInfo.insert(arg0);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Binds organization to placeholder 1 and username to placeholder 2. A null argument is bound as
   * NULL rather than skipped, so each later placeholder keeps its index.
   */
  @Override
  public final void deleteByUserName(final String organization, final String username) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteNotificationsByUsername.acquire();
    int _argIndex = 1;
    // bindString does not accept null. Every nullable argument in this class is therefore tested
    // and bound with bindNull when it is null.
    if (organization == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, organization);
    }
    _argIndex = 2;
    if (username == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, username);
    }
    // The transaction starts only after binding. endTransaction runs before the statement is
    // released, even when execution throws.
    __db.beginTransaction();
    try {
      // The affected-row count is discarded, so a caller cannot tell whether any row was deleted.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteNotificationsByUsername.release(_stmt);
    }
  }

  /**
   * Binds seven values in this order: title, body, notificationInfo, timeStamp, organizationName,
   * username, category. For example, update("T", "B", "I", "Org1", "user1", "t1", "c") binds T, B,
   * I, t1, Org1, user1, c to placeholders 1 to 7.
   */
  @Override
  public final void update(final String title, final String body, final String notificationInfo,
      final String organizationName, final String username, final String timeStamp,
      final String category) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateNotification.acquire();
    int _argIndex = 1;
    if (title == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, title);
    }
    _argIndex = 2;
    if (body == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, body);
    }
    _argIndex = 3;
    if (notificationInfo == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, notificationInfo);
    }
    // Placeholder 4 is timeStamp in the SET list, so it is bound ahead of organizationName even
    // though it comes later among the parameters.
    _argIndex = 4;
    if (timeStamp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, timeStamp);
    }
    _argIndex = 5;
    if (organizationName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, organizationName);
    }
    _argIndex = 6;
    if (username == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, username);
    }
    _argIndex = 7;
    if (category == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, category);
    }
    // If executeUpdateDelete throws, setTransactionSuccessful is skipped and endTransaction rolls
    // back any partial change.
    __db.beginTransaction();
    try {
      // Zero matched rows ends the same way as any other count. A missing row is not reported to
      // the caller.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateNotification.release(_stmt);
    }
  }

  /**
   * Binds its single argument, notificationInfo, to placeholder 1 of the statement held in
   * __preparedStmtOfDeleteNotificationsByOrganization. A null argument is bound as NULL.
   */
  @Override
  public final void deleteByOrganization(final String notificationInfo) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteNotificationsByOrganization.acquire();
    int _argIndex = 1;
    if (notificationInfo == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, notificationInfo);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteNotificationsByOrganization.release(_stmt);
    }
  }

  /**
   * Binds organization, username and category to placeholders 1 to 3 of the statement held in
   * __preparedStmtOfDeleteNotificationsByOrganizationAndUsername. All three are passed through
   * even when null.
   */
  @Override
  public final void deleteByOrganizationAndUserName(final String organization, final String username,
      final String category) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteNotificationsByOrganizationAndUsername.acquire();
    int _argIndex = 1;
    if (organization == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, organization);
    }
    _argIndex = 2;
    if (username == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, username);
    }
    _argIndex = 3;
    if (category == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, category);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteNotificationsByOrganizationAndUsername.release(_stmt);
    }
  }

  /**
   * Binds the timeStamp to the single placeholder of the statement held in
   * __preparedStmtOfDeleteNotification. All rows that statement matches are removed together in
   * one transaction.
   */
  @Override
  public final void deleteByKey(final String timeStamp) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteNotification.acquire();
    int _argIndex = 1;
    if (timeStamp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, timeStamp);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteNotification.release(_stmt);
    }
  }

  /**
   * Selects rows whose organization and username equal the arguments ignoring case, whose category
   * matches exactly and whose title is not NULL. For example, arguments "Org1", "user1", "news"
   * match a row stored as "ORG1", "User1", "news", but not one whose category is "News".
   */
  @Override
  public final ArrayList getByOrganizationAndUserName(final String organization,
      final String username, final String category) {
    // A null argument is bound as NULL, and a comparison with NULL is never true in SQL. A null
    // organization, username or category therefore returns an empty list.
    final String _sql = "SELECT * FROM notifications_info WHERE Lower(organizationName) = Lower(?) AND Lower(username) = Lower(?) AND category = ? AND title IS NOT NULL";
    final int _argCount = 3;
    // The argument count passed to acquire must equal the three placeholders in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (organization == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, organization);
    }
    _argIndex = 2;
    if (username == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, username);
    }
    _argIndex = 3;
    if (category == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, category);
    }
    __db.assertNotSuspendingTransaction();
    // The cursor is read directly rather than copied first, and no cancellation signal is passed.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are looked up by name because SELECT * returns columns in table order. A missing
      // column throws instead of filling the wrong field.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfBody = CursorUtil.getColumnIndexOrThrow(_cursor, "body");
      final int _cursorIndexOfNotificationInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationInfo");
      final int _cursorIndexOfOrganizationName = CursorUtil.getColumnIndexOrThrow(_cursor, "organizationName");
      final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
      final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
      final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
      final int _cursorIndexOfExpireTime = CursorUtil.getColumnIndexOrThrow(_cursor, "expireTime");
      // getCount only sizes the list up front. Items are still added one per cursor step.
      final ArrayList _result = new ArrayList(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final NotificationsInfo _item;
        _item = new NotificationsInfo();
        // id is read without an isNull check, unlike the text columns that follow.
        _item.id = _cursor.getInt(_cursorIndexOfId);
        // Each text column is tested with isNull first, so a stored NULL leaves the field null
        // instead of being read with getString.
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _item.title = null;
        } else {
          _item.title = _cursor.getString(_cursorIndexOfTitle);
        }
        if (_cursor.isNull(_cursorIndexOfBody)) {
          _item.body = null;
        } else {
          _item.body = _cursor.getString(_cursorIndexOfBody);
        }
        if (_cursor.isNull(_cursorIndexOfNotificationInfo)) {
          _item.notificationInfo = null;
        } else {
          _item.notificationInfo = _cursor.getString(_cursorIndexOfNotificationInfo);
        }
        if (_cursor.isNull(_cursorIndexOfOrganizationName)) {
          _item.organizationName = null;
        } else {
          _item.organizationName = _cursor.getString(_cursorIndexOfOrganizationName);
        }
        if (_cursor.isNull(_cursorIndexOfUsername)) {
          _item.username = null;
        } else {
          _item.username = _cursor.getString(_cursorIndexOfUsername);
        }
        if (_cursor.isNull(_cursorIndexOfCategory)) {
          _item.category = null;
        } else {
          _item.category = _cursor.getString(_cursorIndexOfCategory);
        }
        if (_cursor.isNull(_cursorIndexOfTimeStamp)) {
          _item.timeStamp = null;
        } else {
          _item.timeStamp = _cursor.getString(_cursorIndexOfTimeStamp);
        }
        if (_cursor.isNull(_cursorIndexOfExpireTime)) {
          _item.expireTime = null;
        } else {
          _item.expireTime = _cursor.getString(_cursorIndexOfExpireTime);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor and the pooled query are released on every exit, including when mapping a row
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every row with a non-NULL title, with no filter on organization, user or category.
   * There is no ORDER BY, so the list comes back in whatever order SQLite yields.
   */
  @Override
  public final ArrayList getAll() {
    // The explicit aliases fix the column order, so the loop reads by position. Any change to the
    // select list must be matched in the indexes below.
    final String _sql = "SELECT `notifications_info`.`id` AS `id`, `notifications_info`.`title` AS `title`, `notifications_info`.`body` AS `body`, `notifications_info`.`notificationInfo` AS `notificationInfo`, `notifications_info`.`organizationName` AS `organizationName`, `notifications_info`.`username` AS `username`, `notifications_info`.`category` AS `category`, `notifications_info`.`timeStamp` AS `timeStamp`, `notifications_info`.`expireTime` AS `expireTime` FROM notifications_info WHERE title IS NOT NULL";
    // There are no placeholders, so nothing is bound before the query runs.
    final int _argCount = 0;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final ArrayList _result = new ArrayList(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final NotificationsInfo _item;
        _item = new NotificationsInfo();
        // Positions follow the select list: 0 id, 1 title, 2 body, 3 notificationInfo, 4
        // organizationName, 5 username, 6 category, 7 timeStamp, 8 expireTime.
        _item.id = _cursor.getInt(0);
        // A NULL column leaves the matching field null, the same way as in the filtered read.
        if (_cursor.isNull(1)) {
          _item.title = null;
        } else {
          _item.title = _cursor.getString(1);
        }
        if (_cursor.isNull(2)) {
          _item.body = null;
        } else {
          _item.body = _cursor.getString(2);
        }
        if (_cursor.isNull(3)) {
          _item.notificationInfo = null;
        } else {
          _item.notificationInfo = _cursor.getString(3);
        }
        if (_cursor.isNull(4)) {
          _item.organizationName = null;
        } else {
          _item.organizationName = _cursor.getString(4);
        }
        if (_cursor.isNull(5)) {
          _item.username = null;
        } else {
          _item.username = _cursor.getString(5);
        }
        if (_cursor.isNull(6)) {
          _item.category = null;
        } else {
          _item.category = _cursor.getString(6);
        }
        if (_cursor.isNull(7)) {
          _item.timeStamp = null;
        } else {
          _item.timeStamp = _cursor.getString(7);
        }
        if (_cursor.isNull(8)) {
          _item.expireTime = null;
        } else {
          _item.expireTime = _cursor.getString(8);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
