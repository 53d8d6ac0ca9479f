/*
 * Implements HistoryDao over a Room database for two tables, history_event and history_event_log,
 * using the same pattern for each. Varargs inserts run through an insertion adapter inside one
 * transaction. Keyed deletes and full clears run a shared prepared statement inside a transaction.
 * Reads map each cursor row into a new object. The constructor builds one adapter or shared
 * statement per write operation, all bound to the same database. Each method acquires and releases
 * its own statement, so callers need no setup or call order, and every call blocks the calling
 * thread.
 */
package app.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.telnozo.wallet.android.sdk.db.tables.HistoryEventInfo;
import com.telnozo.wallet.android.sdk.db.tables.LogHistoryInfo;

import java.util.ArrayList;

@SuppressWarnings({"unchecked", "deprecation"})
public final class HistoryEventDao implements HistoryDao{
  // Database that every helper below is bound to; it supplies the transactions and the queries
  // each method runs.
  public final RoomDatabase __db;

  public final HistoryEventInsertAdapter __insertionAdapterOfHistoryEventInfo;

  public final LogHistoryInsertAdapter __insertionAdapterOfLogHistoryInfo;

  // Shared statements are compiled once and handed out by acquire, so each use must be followed by
  // release or the cached statement stays taken.
  public final HistoryEventDeleteQuery __preparedStmtOfDeleteEvent;

  public final LogHistoryDeleteQuery __preparedStmtOfDeleteLogHistory;

  public final HistoryEventClearQuery __preparedStmtOfClearAllEvents;

  public final LogHistoryClearQuery __preparedStmtOfClearLog;

  public HistoryEventDao(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfHistoryEventInfo = new HistoryEventInsertAdapter(__db);
    this.__insertionAdapterOfLogHistoryInfo = new LogHistoryInsertAdapter(__db);
    this.__preparedStmtOfDeleteEvent = new HistoryEventDeleteQuery(__db);
    this.__preparedStmtOfDeleteLogHistory = new LogHistoryDeleteQuery(__db);
    this.__preparedStmtOfClearAllEvents = new HistoryEventClearQuery(__db);
    this.__preparedStmtOfClearLog = new LogHistoryClearQuery(__db);
  }

  @Override
  public void insertHistoryEvents(final HistoryEventInfo... historyEventInfo) {
    // Throws if the thread is inside a Room suspending transaction, which this blocking call
    // cannot join.
    __db.assertNotSuspendingTransaction();
    // One transaction covers the whole batch: if any row fails the OR ABORT insert, the exception
    // skips setTransactionSuccessful and endTransaction rolls back the rows already inserted. An
    // empty call commits nothing.
    __db.beginTransaction();
    try {
      __insertionAdapterOfHistoryEventInfo.insert(historyEventInfo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertLogHistory(final LogHistoryInfo... logHistoryInfo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfLogHistoryInfo.insert(logHistoryInfo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteEvent(final String organizationName, final int id, final String userID) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteEvent.acquire();
    int _argIndex = 1;
    if (organizationName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, organizationName);
    }
    // Parameter indexes are 1-based and follow the order of the placeholders in
    // HistoryEventDeleteQuery: organization, Id, then userID.
    _argIndex = 2;
    _stmt.bindLong(_argIndex, id);
    _argIndex = 3;
    if (userID == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, userID);
    }
    // Binding happens before the transaction begins; only the delete itself runs inside it, so it
    // commits or rolls back as one unit.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Releasing in finally, after endTransaction, returns the shared statement for reuse even
      // when the delete throws.
      __preparedStmtOfDeleteEvent.release(_stmt);
    }
  }

  @Override
  public void deleteLogHistory(final String organizationName, final int id, final String userID) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteLogHistory.acquire();
    int _argIndex = 1;
    if (organizationName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, organizationName);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, id);
    _argIndex = 3;
    if (userID == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, userID);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteLogHistory.release(_stmt);
    }
  }

  @Override
  public void clearAllEvents() {
    __db.assertNotSuspendingTransaction();
    // acquire returns the cached compiled DELETE when no other call holds it, and otherwise builds
    // a new one.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearAllEvents.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearAllEvents.release(_stmt);
    }
  }

  @Override
  public void clearLog() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearLog.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearLog.release(_stmt);
    }
  }

  @NonNull
  @Override
  public ArrayList<HistoryEventInfo> getHistoryEvents() {
    // Columns are selected in a fixed order and read back below by positions 0 to 9, so the SELECT
    // list and the index reads must be changed together.
    final String _sql = "SELECT `history_event`.`Id` AS `Id`, `history_event`.`attributes` AS `attributes`, `history_event`.`userID` AS `userID`, `history_event`.`emailID` AS `emailID`, `history_event`.`timeStamp` AS `timeStamp`, `history_event`.`organizationName` AS `organizationName`, `history_event`.`temp1` AS `temp1`, `history_event`.`temp2` AS `temp2`, `history_event`.`temp3` AS `temp3`, `history_event`.`temp4` AS `temp4` FROM history_event";
    // Takes a pooled query object with zero bind arguments; it is released in finally and must not
    // be used after that.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // getCount presizes the list to the row count; an empty table yields an empty list, not
      // null.
      final ArrayList<HistoryEventInfo> _result = new ArrayList<HistoryEventInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final HistoryEventInfo _item;
        _item = new HistoryEventInfo();
        // Id is read with getInt without a null check, while every other column keeps SQL NULL as
        // Java null.
        _item.Id = _cursor.getInt(0);
        if (_cursor.isNull(1)) {
          _item.attributes = null;
        } else {
          _item.attributes = _cursor.getString(1);
        }
        if (_cursor.isNull(2)) {
          _item.userID = null;
        } else {
          _item.userID = _cursor.getString(2);
        }
        if (_cursor.isNull(3)) {
          _item.emailID = null;
        } else {
          _item.emailID = _cursor.getString(3);
        }
        if (_cursor.isNull(4)) {
          _item.timeStamp = null;
        } else {
          _item.timeStamp = _cursor.getString(4);
        }
        if (_cursor.isNull(5)) {
          _item.organizationName = null;
        } else {
          _item.organizationName = _cursor.getString(5);
        }
        if (_cursor.isNull(6)) {
          _item.temp1 = null;
        } else {
          _item.temp1 = _cursor.getString(6);
        }
        if (_cursor.isNull(7)) {
          _item.temp2 = null;
        } else {
          _item.temp2 = _cursor.getString(7);
        }
        if (_cursor.isNull(8)) {
          _item.temp3 = null;
        } else {
          _item.temp3 = _cursor.getString(8);
        }
        if (_cursor.isNull(9)) {
          _item.temp4 = null;
        } else {
          _item.temp4 = _cursor.getString(9);
        }
        _result.add(_item);
      }
      return (ArrayList<HistoryEventInfo>)_result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @NonNull
  @Override
  public ArrayList<LogHistoryInfo> getLogHistory() {
    // Same positional mapping as getHistoryEvents, except that column 4 is logFilePath and there
    // is no attributes column.
    final String _sql = "SELECT `history_event_log`.`Id` AS `Id`, `history_event_log`.`userID` AS `userID`, `history_event_log`.`emailID` AS `emailID`, `history_event_log`.`timeStamp` AS `timeStamp`, `history_event_log`.`logFilePath` AS `logFilePath`, `history_event_log`.`organizationName` AS `organizationName`, `history_event_log`.`temp1` AS `temp1`, `history_event_log`.`temp2` AS `temp2`, `history_event_log`.`temp3` AS `temp3`, `history_event_log`.`temp4` AS `temp4` FROM history_event_log";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final ArrayList<LogHistoryInfo> _result = new ArrayList<LogHistoryInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LogHistoryInfo _item;
        _item = new LogHistoryInfo();
        _item.Id = _cursor.getInt(0);
        if (_cursor.isNull(1)) {
          _item.userID = null;
        } else {
          _item.userID = _cursor.getString(1);
        }
        if (_cursor.isNull(2)) {
          _item.emailID = null;
        } else {
          _item.emailID = _cursor.getString(2);
        }
        if (_cursor.isNull(3)) {
          _item.timeStamp = null;
        } else {
          _item.timeStamp = _cursor.getString(3);
        }
        if (_cursor.isNull(4)) {
          _item.logFilePath = null;
        } else {
          _item.logFilePath = _cursor.getString(4);
        }
        if (_cursor.isNull(5)) {
          _item.organizationName = null;
        } else {
          _item.organizationName = _cursor.getString(5);
        }
        if (_cursor.isNull(6)) {
          _item.temp1 = null;
        } else {
          _item.temp1 = _cursor.getString(6);
        }
        if (_cursor.isNull(7)) {
          _item.temp2 = null;
        } else {
          _item.temp2 = _cursor.getString(7);
        }
        if (_cursor.isNull(8)) {
          _item.temp3 = null;
        } else {
          _item.temp3 = _cursor.getString(8);
        }
        if (_cursor.isNull(9)) {
          _item.temp4 = null;
        } else {
          _item.temp4 = _cursor.getString(9);
        }
        _result.add(_item);
      }
      return (ArrayList<LogHistoryInfo>)_result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int countLogs(final String timeStamp, final String userID) {
    final String _sql = "SELECT COUNT(*) FROM history_event_log WHERE timeStamp = ? AND userID = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (timeStamp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, timeStamp);
    }
    _argIndex = 2;
    if (userID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userID);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT(*) always yields one row; the else branch only guards an empty cursor by returning
      // 0.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
